/*
 * Persists CityListBean entities in the CITY_LIST_BEAN table with four columns: id, name, pinyin
 * and the selection flag. On writes, bindValues puts an entity into statement parameters 1 to 4.
 * On reads, readEntity either builds a new CityListBean from a cursor row or fills an existing one
 * at the same column offsets. After an insert, updateKeyAfterInsert stores the row id in the
 * entity so it can be updated or deleted by key.
 */
package xt.pasate.typical.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.DaoSession;

import xt.pasate.typical.bean.CityListBean;

/**
 * DAO for table "CITY_LIST_BEAN".
*/
public class CityListBeanDao extends AbstractDao<CityListBean, Long> {

    public static final String TABLENAME = "CITY_LIST_BEAN";

    /**
     * Properties of entity CityListBean.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Pinyin = new Property(2, String.class, "pinyin", false, "PINYIN");
        /**
         * isSelect is a primitive boolean, so its column is NOT NULL and is read with getShort
         * rather than behind a null check.
         */
        public final static Property IsSelect = new Property(3, boolean.class, "isSelect", false, "IS_SELECT");
    }


    public CityListBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike the CITY_BEAN table, _id here has no AUTOINCREMENT, so for a NULL id SQLite picks
        // one more than the largest current rowid and may reuse the number of a deleted last row.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_LIST_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PINYIN\" TEXT," + // 2: pinyin
                "\"IS_SELECT\" INTEGER NOT NULL );"); // 3: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_LIST_BEAN\"";
        db.execSQL(sql);
    }

    /** Binds the entity's column values to the statement. */
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CityListBean entity) {
        // Clearing first means a null id, name or pinyin, which is simply not bound, is stored as
        // NULL rather than left over from the last entity bound to this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
        // Stored as 1 for true and 0 for false, and since IS_SELECT is NOT NULL this value is
        // bound for every entity.
        stmt.bindLong(4, entity.getIsSelect() ? 1L: 0L);
    }

    /** Binds the entity's column values to the SQLite statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, CityListBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
        stmt.bindLong(4, entity.getIsSelect() ? 1L: 0L);
    }

    /** Reads the key column at the given offset. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads an entity from the cursor starting at the given offset. */
    @Override
    public CityListBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order id, name, pinyin, isSelect: NULL text columns
        // become null fields, and isSelect is true for any nonzero stored value.
        CityListBean entity = new CityListBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pinyin
            cursor.getShort(offset + 3) != 0 // isSelect
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CityListBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsSelect(cursor.getShort(offset + 3) != 0);
    }
    
    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    public final Long updateKeyAfterInsert(CityListBean entity, long rowId) {
        // The rowId returned by the insert equals _id because an INTEGER PRIMARY KEY column
        // aliases the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long getKey(CityListBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CityListBean entity) {
        // Dereferences entity without a check, so callers must pass a non-null entity, and it
        // returns false until an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
