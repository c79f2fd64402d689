package xt.pasate.typical.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.DaoSession;

import xt.pasate.typical.bean.ScopeBean;

/**
 * DAO for table "SCOPE_BEAN".
*/
public class ScopeBeanDao extends AbstractDao<ScopeBean, Long> {

    public static final String TABLENAME = "SCOPE_BEAN";

    /**
     * Properties of entity ScopeBean.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must follow the column order in createTable; bind indexes are the
         * ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Impact = new Property(1, int.class, "impact", false, "IMPACT");
        public final static Property Stable = new Property(2, int.class, "stable", false, "STABLE");
    }


    public ScopeBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both value columns are NOT NULL ints, so every field but the id is always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"SCOPE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IMPACT\" INTEGER NOT NULL ," + // 1: impact
                "\"STABLE\" INTEGER NOT NULL );"); // 2: stable
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCOPE_BEAN\"";
        db.execSQL(sql);
    }

    /** Binds the entity's column values to the statement. */
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ScopeBean entity) {
        // Clearing matters for the id: when it is null slot 1 is skipped and would otherwise keep
        // the last bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id lets SQLite assign the row id on insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getImpact());
        stmt.bindLong(3, entity.getStable());
    }

    /** Binds the entity's column values to the SQLite statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, ScopeBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getImpact());
        stmt.bindLong(3, entity.getStable());
    }

    /** Reads the key column at the given offset. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads an entity from the cursor starting at the given offset. */
    @Override
    public ScopeBean readEntity(Cursor cursor, int offset) {
        // IMPACT and STABLE are NOT NULL, so they are read without null checks.
        ScopeBean entity = new ScopeBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // impact
            cursor.getInt(offset + 2) // stable
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ScopeBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImpact(cursor.getInt(offset + 1));
        entity.setStable(cursor.getInt(offset + 2));
    }
    
    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    public final Long updateKeyAfterInsert(ScopeBean entity, long rowId) {
        // Puts the row id from the insert on the entity, e.g. 3, and returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long getKey(ScopeBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ScopeBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
