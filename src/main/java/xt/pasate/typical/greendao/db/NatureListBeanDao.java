/*
 * Maps NatureListBean entities, which hold a name, an int value and a selection flag, onto the
 * NATURE_LIST_BEAN table. The static methods manage the table, bindValues writes an entity into
 * statement parameters 1 to 4, and the readEntity overloads rebuild or refresh an entity from a
 * cursor row at a given offset. updateKeyAfterInsert closes the loop by writing the inserted row
 * id back into the entity.
 */
package xt.pasate.typical.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.DaoSession;

import xt.pasate.typical.bean.NatureListBean;

/**
 * DAO for table "NATURE_LIST_BEAN".
*/
public class NatureListBeanDao extends AbstractDao<NatureListBean, Long> {

    public static final String TABLENAME = "NATURE_LIST_BEAN";

    /**
     * Properties of entity NatureListBean.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Value is a primitive int, so its column is NOT NULL and it is bound and read without a
         * null check.
         */
        public final static Property Value = new Property(2, int.class, "value", false, "VALUE");
        public final static Property IsSelect = new Property(3, boolean.class, "isSelect", false, "IS_SELECT");
    }


    public NatureListBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id keeps SQLite from handing out the id of a deleted row again, at the
        // cost of the extra sequence bookkeeping SQLite keeps for such keys.
        db.execSQL("CREATE TABLE " + constraint + "\"NATURE_LIST_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"VALUE\" INTEGER NOT NULL ," + // 2: value
                "\"IS_SELECT\" INTEGER NOT NULL );"); // 3: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NATURE_LIST_BEAN\"";
        db.execSQL(sql);
    }

    /** Binds the entity's column values to the statement. */
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, NatureListBean entity) {
        // Clearing first matters because id and name are bound only when non-null, so an unbound
        // parameter then reads as NULL instead of a value from a previous bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getValue());
        // The flag goes in as 1 or 0; on read, getShort(...) != 0 maps 1 back to true and 0 to
        // false.
        stmt.bindLong(4, entity.getIsSelect() ? 1L: 0L);
    }

    /** Binds the entity's column values to the SQLite statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, NatureListBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getValue());
        stmt.bindLong(4, entity.getIsSelect() ? 1L: 0L);
    }

    /** Reads the key column at the given offset. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads an entity from the cursor starting at the given offset. */
    @Override
    public NatureListBean readEntity(Cursor cursor, int offset) {
        // Cursor columns start at offset, so with offset 0 the id is column 0, name 1, value 2 and
        // isSelect 3, and a larger offset shifts all four.
        NatureListBean entity = new NatureListBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // value
            cursor.getShort(offset + 3) != 0 // isSelect
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NatureListBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.getInt(offset + 2));
        entity.setIsSelect(cursor.getShort(offset + 3) != 0);
    }
    
    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    public final Long updateKeyAfterInsert(NatureListBean entity, long rowId) {
        // _id aliases the rowid, so the rowId from the insert is stored as the key and returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long getKey(NatureListBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NatureListBean entity) {
        // Expects a non-null entity and reports false while its id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
