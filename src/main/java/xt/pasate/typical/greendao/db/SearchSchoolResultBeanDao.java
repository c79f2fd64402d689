/*
 * Maps SearchSchoolResultBean objects to the SEARCH_SCHOOL_RESULT_BEAN table through greenDAO's
 * AbstractDao, keyed by a nullable Long id beside one required TV text column. createTable and
 * dropTable create or remove the table. bindValues writes an entity's fields into a statement,
 * while readEntity and readKey read them back from a cursor. updateKeyAfterInsert records the id
 * SQLite assigned, and getKey and hasKey rely on that id afterwards. Every method uses the column
 * order id, then tv.
 */
package xt.pasate.typical.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.DaoSession;

import xt.pasate.typical.bean.SearchSchoolResultBean;

public class SearchSchoolResultBeanDao extends AbstractDao<SearchSchoolResultBean, Long> {

    public static final String TABLENAME = "SEARCH_SCHOOL_RESULT_BEAN";

    /**
     * Properties of entity SearchSchoolResultBean.
     */
    public static class Properties {
        /**
         * Ordinal 0 and 1 fix where each value sits relative to the cursor offset; id is flagged
         * as the primary key mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tv = new Property(1, String.class, "tv", false, "TV");
    }

    public SearchSchoolResultBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_SCHOOL_RESULT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TV\" TEXT NOT NULL );"); // 1: tv
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS, which succeeds even when the table is
        // missing; false makes dropping a missing table an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_SCHOOL_RESULT_BEAN\"";
        db.execSQL(sql);
    }

    // Binds the entity's values to a library statement
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, SearchSchoolResultBean entity) {
        // Starting from cleared bindings means a null id leaves parameter 1 as NULL, and SQLite
        // then picks the row id for the INTEGER PRIMARY KEY column.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // tv is bound at position 2 because bind indexes start at 1; the TV column rejects NULL,
        // so tv must be non-null here.
        stmt.bindString(2, entity.getTv());
    }

    // Binds the entity's values to an SQLite statement
    @Override
    public final void bindValues(SQLiteStatement stmt, SearchSchoolResultBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getTv());
    }

    // Reads the primary key from the cursor
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Builds an entity from the cursor row
    @Override
    public SearchSchoolResultBean readEntity(Cursor cursor, int offset) {
        // Columns are read starting at offset: with offset 2, id is column 2 and tv column 3; tv
        // has no null check because TV is NOT NULL.
        SearchSchoolResultBean entity = new SearchSchoolResultBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1) // tv
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchSchoolResultBean entity, int offset) {
        // Refills an already existing entity from the row, with the same column positions as the
        // constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTv(cursor.getString(offset + 1));
    }

    // Stores the row id assigned on insert
    @Override
    public final Long updateKeyAfterInsert(SearchSchoolResultBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    // Returns the entity's key, or null for a null entity
    @Override
    public Long getKey(SearchSchoolResultBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchSchoolResultBean entity) {
        // Calls getId directly, so entity must be non-null here, unlike getKey, which returns null
        // for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
