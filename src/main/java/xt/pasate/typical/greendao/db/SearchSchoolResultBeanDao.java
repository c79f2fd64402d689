package xt.pasate.typical.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import l.b.b.a_2;
import l.b.b.f_2;

import app.db.DaoSession;

import xt.pasate.typical.bean.SearchSchoolResultBean;

public class SearchSchoolResultBeanDao extends a_2<SearchSchoolResultBean, Long> {

    /**
     * Must stay equal to the quoted table name in the SQL below.
     */
    public static final String TABLENAME = "SEARCH_SCHOOL_RESULT_BEAN";

    /**
     * Properties of entity SearchSchoolResultBean.
     */
    public static class Properties {
        public final static f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 maps to cursor offset + 1 and bind position 2; keep it in step with the column
         * order in createTable.
         */
        public final static f_2 Tv = new f_2(1, String.class, "tv", false, "TV");
    }

    public SearchSchoolResultBeanDao(l.b.b.i.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(l.b.b.g.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.a("CREATE TABLE " + constraint + "\"SEARCH_SCHOOL_RESULT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TV\" TEXT NOT NULL );"); // 1: tv
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(l.b.b.g.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_SCHOOL_RESULT_BEAN\"";
        db.a(sql);
    }

    // Binds the entity's values to a library statement
    @Override
    public final void a(l.b.b.g.c_2 stmt, SearchSchoolResultBean entity) {
        stmt.a();

        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
        stmt.a(2, entity.getTv());
    }

    // Binds the entity's values to an SQLite statement
    @Override
    public final void a(SQLiteStatement stmt, SearchSchoolResultBean entity) {
        // Clearing first keeps an id bound for an earlier entity from being reused when this
        // entity's id is null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // With no id bound, SQLite assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }
        // bindString throws on null, matching the NOT NULL TV column, so tv must be filled in.
        stmt.bindString(2, entity.getTv());
    }

    // Reads the primary key from the cursor
    @Override
    public Long b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Builds an entity from the cursor row
    @Override
    public SearchSchoolResultBean a(Cursor cursor, int offset) {
        SearchSchoolResultBean entity = new SearchSchoolResultBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1) // tv
        );
        return entity;
    }

    // Stores the row id assigned on insert
    @Override
    public final Long a(SearchSchoolResultBean entity, long rowId) {
        // The assigned rowid is stored on the entity so it can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    // Returns the entity's key, or null for a null entity
    @Override
    public Long d(SearchSchoolResultBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
