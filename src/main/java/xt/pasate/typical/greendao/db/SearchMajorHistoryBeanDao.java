/*
 * Maps SearchMajorHistoryBean objects to the SEARCH_MAJOR_HISTORY_BEAN table through greenDAO's
 * AbstractDao, with a nullable Long id as primary key and one required WORD text column.
 * createTable and dropTable manage the table itself. bindValues fills write statements from an
 * entity in column order, and readEntity and readKey rebuild entities or keys from cursor rows.
 * After an insert, updateKeyAfterInsert copies the new row id into the entity, so key lookups work
 * from then on.
 */
package xt.pasate.typical.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.DaoSession;

import xt.pasate.typical.bean.SearchMajorHistoryBean;

public class SearchMajorHistoryBeanDao extends AbstractDao<SearchMajorHistoryBean, Long> {

    public static final String TABLENAME = "SEARCH_MAJOR_HISTORY_BEAN";

    /**
     * Properties of entity SearchMajorHistoryBean.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 give each column's position relative to the cursor offset, and the true
         * flag makes id the primary key stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Word = new Property(1, String.class, "word", false, "WORD");
    }

    public SearchMajorHistoryBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Passing true yields CREATE TABLE IF NOT EXISTS, so calling this when the table already
        // exists is harmless; passing false makes that call fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_MAJOR_HISTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WORD\" TEXT NOT NULL );"); // 1: word
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_MAJOR_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    // Binds the entity's values to a library statement
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, SearchMajorHistoryBean entity) {
        // Clearing resets all parameters to NULL, so an entity without an id does not reuse an id
        // left over from an earlier binding, and SQLite generates one on insert.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // word goes to parameter 2 because bind positions start at 1, and the WORD column is NOT
        // NULL, so a null word cannot be stored.
        stmt.bindString(2, entity.getWord());
    }

    // Binds the entity's values to an SQLite statement
    @Override
    public final void bindValues(SQLiteStatement stmt, SearchMajorHistoryBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getWord());
    }

    // Reads the primary key from the cursor
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Builds an entity from the cursor row
    @Override
    public SearchMajorHistoryBean readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset: with offset 0, id is column 0 and word column 1.
        // Only id is checked for NULL, since WORD is declared NOT NULL.
        SearchMajorHistoryBean entity = new SearchMajorHistoryBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1) // word
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchMajorHistoryBean entity, int offset) {
        // Overwrites the fields of an existing object from the row instead of allocating a new
        // one, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWord(cursor.getString(offset + 1));
    }

    // Stores the row id assigned on insert
    @Override
    public final Long updateKeyAfterInsert(SearchMajorHistoryBean entity, long rowId) {
        // The returned rowId is also stored on the entity, so getKey reports it and hasKey turns
        // true after the insert.
        entity.setId(rowId);
        return rowId;
    }

    // Returns the entity's key, or null for a null entity
    @Override
    public Long getKey(SearchMajorHistoryBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchMajorHistoryBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
