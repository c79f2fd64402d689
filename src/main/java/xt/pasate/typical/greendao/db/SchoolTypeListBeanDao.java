/*
 * Persists SchoolTypeListBean entities, each a name plus a selection flag, in the
 * SCHOOL_TYPE_LIST_BEAN table. bindValues writes an entity's fields into parameters 1 to 3. The
 * readEntity overloads read them back from cursor columns offset to offset+2, either into a new
 * object or into an existing one. After an insert the new row id is written back to the entity as
 * its key.
 */
package xt.pasate.typical.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.DaoSession;

import xt.pasate.typical.bean.SchoolTypeListBean;

/**
 * DAO for table "SCHOOL_TYPE_LIST_BEAN".
*/
public class SchoolTypeListBeanDao extends AbstractDao<SchoolTypeListBean, Long> {

    /**
     * Must stay equal to the quoted name in createTable and dropTable, which repeat it rather than
     * use this constant.
     */
    public static final String TABLENAME = "SCHOOL_TYPE_LIST_BEAN";

    /**
     * Properties of entity SchoolTypeListBean.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property IsSelect = new Property(2, boolean.class, "isSelect", false, "IS_SELECT");
    }


    public SchoolTypeListBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no AUTOINCREMENT, so for a NULL id SQLite uses one more than the largest rowid
        // in the table, and a deleted top id can come back.
        db.execSQL("CREATE TABLE " + constraint + "\"SCHOOL_TYPE_LIST_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IS_SELECT\" INTEGER NOT NULL );"); // 2: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHOOL_TYPE_LIST_BEAN\"";
        db.execSQL(sql);
    }

    /** Binds the entity's column values to the statement. */
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, SchoolTypeListBean entity) {
        // Clears earlier bindings so that a null id or name, which is skipped below, is stored as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getIsSelect() ? 1L: 0L);
    }

    /** Binds the entity's column values to the SQLite statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, SchoolTypeListBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // true is stored as 1 and false as 0 in the NOT NULL IS_SELECT column.
        stmt.bindLong(3, entity.getIsSelect() ? 1L: 0L);
    }

    /** Reads the key column at the given offset. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads an entity from the cursor starting at the given offset. */
    @Override
    public SchoolTypeListBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity with id and name set to null when their columns are NULL, and a
        // stored IS_SELECT of 2, for instance, still gives true.
        SchoolTypeListBean entity = new SchoolTypeListBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getShort(offset + 2) != 0 // isSelect
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SchoolTypeListBean entity, int offset) {
        // Uses the same offsets as the constructor path, so the two readEntity overloads must
        // change together if a column is added.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsSelect(cursor.getShort(offset + 2) != 0);
    }
    
    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    public final Long updateKeyAfterInsert(SchoolTypeListBean entity, long rowId) {
        // The insert's rowId is the new _id, so it becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long getKey(SchoolTypeListBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SchoolTypeListBean entity) {
        // Expects a non-null entity, unlike getKey, and reports whether an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
