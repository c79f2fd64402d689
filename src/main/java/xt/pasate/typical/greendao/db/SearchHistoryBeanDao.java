/*
 * Maps SearchHistoryBean objects to rows of the SEARCH_HISTORY_BEAN table through greenDAO's
 * AbstractDao, keyed by a nullable Long id. The static createTable and dropTable set the table up
 * or remove it. The two bindValues overloads copy an entity into a write statement, while
 * readEntity and readKey turn a cursor row back into an entity or its key. updateKeyAfterInsert
 * closes the loop by storing the generated id. Every method relies on the same column order: id
 * first, tv second.
 */
package xt.pasate.typical.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.DaoSession;

import xt.pasate.typical.bean.SearchHistoryBean;

public class SearchHistoryBeanDao extends AbstractDao<SearchHistoryBean, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_BEAN";

    /**
     * Properties of entity SearchHistoryBean.
     */
    public static class Properties {
        /**
         * The leading number is the property's ordinal, matching the cursor positions offset + 0
         * and offset + 1 used below, and true marks id as the primary key held in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tv = new Property(1, String.class, "tv", false, "TV");
    }

    public SearchHistoryBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true a repeated call leaves an existing table untouched; with false a
        // second call fails because the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TV\" TEXT NOT NULL );"); // 1: tv
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    // Binds the entity's values to a library statement
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, SearchHistoryBean entity) {
        // Clearing first leaves every parameter NULL, so a null id leaves slot 1 unbound and
        // SQLite assigns a fresh row id to the INTEGER PRIMARY KEY column.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based, so tv is parameter 2 here but cursor column offset + 1 when
        // read; TV is NOT NULL, so tv must be set for the write to succeed.
        stmt.bindString(2, entity.getTv());
    }

    // Binds the entity's values to an SQLite statement
    @Override
    public final void bindValues(SQLiteStatement stmt, SearchHistoryBean entity) {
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
    public SearchHistoryBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row: with offset 3, id comes from
        // column 3 and tv from column 4; tv skips the null check because its column is NOT NULL.
        SearchHistoryBean entity = new SearchHistoryBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1) // tv
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTv(cursor.getString(offset + 1));
    }

    // Stores the row id assigned on insert
    @Override
    public final Long updateKeyAfterInsert(SearchHistoryBean entity, long rowId) {
        // Writing the generated id into the entity lets getKey and hasKey find this row for later
        // updates or deletes.
        entity.setId(rowId);
        return rowId;
    }

    // Returns the entity's key, or null for a null entity
    @Override
    public Long getKey(SearchHistoryBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistoryBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
