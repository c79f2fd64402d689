/*
 * Maps CityBean objects to rows of the CITY_BEAN table through greenDAO's AbstractDao. The static
 * methods create or drop the table, the bindValues overloads copy an entity's fields into
 * statement parameters, and the readEntity overloads copy a cursor row back. Column order in
 * Properties, the CREATE TABLE text, the bind indices and the cursor offsets must stay in step.
 */
package xt.pasate.typical.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.DaoSession;

import xt.pasate.typical.bean.CityBean;

/**
 * DAO for table "CITY_BEAN".
*/
public class CityBeanDao extends AbstractDao<CityBean, Long> {

    public static final String TABLENAME = "CITY_BEAN";

    /**
     * Properties of entity CityBean.
     */
    public static class Properties {
        /**
         * Each ordinal is a column position: it is bound at ordinal+1 and read at offset+ordinal,
         * so Area_id (ordinal 1) is parameter 2 and cursor column offset+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Area_id = new Property(1, int.class, "area_id", false, "AREA_ID");
        public final static Property Level = new Property(2, int.class, "level", false, "LEVEL");
        public final static Property Area_name = new Property(3, String.class, "area_name", false, "AREA_NAME");
        public final static Property IsSelect = new Property(4, boolean.class, "isSelect", false, "IS_SELECT");
    }


    public CityBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, an alias for SQLite's rowid, so a NULL id on
        // insert gets a new value that is not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AREA_ID\" INTEGER NOT NULL ," + // 1: area_id
                "\"LEVEL\" INTEGER NOT NULL ," + // 2: level
                "\"AREA_NAME\" TEXT," + // 3: area_name
                "\"IS_SELECT\" INTEGER NOT NULL );"); // 4: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_BEAN\"";
        db.execSQL(sql);
    }

    /** Binds the entity's column values to the statement. */
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CityBean entity) {
        // Bindings persist on a statement, so clearing first makes each parameter skipped below,
        // such as a null id or area_name, go in as NULL instead of an earlier entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getArea_id());
        stmt.bindLong(3, entity.getLevel());
 
        String area_name = entity.getArea_name();
        if (area_name != null) {
            stmt.bindString(4, area_name);
        }
        // The boolean becomes 1 or 0 in the INTEGER column, and readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(5, entity.getIsSelect() ? 1L: 0L);
    }

    /** Binds the entity's column values to the SQLite statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, CityBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getArea_id());
        stmt.bindLong(3, entity.getLevel());
 
        String area_name = entity.getArea_name();
        if (area_name != null) {
            stmt.bindString(4, area_name);
        }
        stmt.bindLong(5, entity.getIsSelect() ? 1L: 0L);
    }

    /** Reads the key column at the given offset. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads an entity from the cursor starting at the given offset. */
    @Override
    public CityBean readEntity(Cursor cursor, int offset) {
        CityBean entity = new CityBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // area_id
            cursor.getInt(offset + 2), // level
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // area_name
            cursor.getShort(offset + 4) != 0 // isSelect
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CityBean entity, int offset) {
        // Refreshes an existing instance in place with the same offsets as the constructor path,
        // so both readEntity overloads must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArea_id(cursor.getInt(offset + 1));
        entity.setLevel(cursor.getInt(offset + 2));
        entity.setArea_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsSelect(cursor.getShort(offset + 4) != 0);
    }
    
    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    public final Long updateKeyAfterInsert(CityBean entity, long rowId) {
        // Because _id aliases the rowid, the rowId from the insert is the row's key, and storing
        // it lets later update and delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long getKey(CityBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CityBean entity) {
        // Unlike getKey this dereferences entity directly, so it expects a non-null entity, and it
        // returns false while the id is still null, for example before updateKeyAfterInsert has
        // filled it in.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
