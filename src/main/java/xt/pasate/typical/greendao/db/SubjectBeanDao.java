/*
 * Maps SubjectBean objects to the SUBJECT_BEAN table through greenDAO's AbstractDao, covering
 * seven columns: a nullable Long id key, two NOT NULL integers, a NOT NULL boolean flag and three
 * nullable text fields. createTable and dropTable manage the table. The bindValues overloads write
 * an entity into a statement, skipping null strings, while the readEntity overloads and readKey
 * rebuild it from a cursor. updateKeyAfterInsert stores the new id after an insert. All these
 * methods share one column order, from id at position 0 to major_id at 6, and any change to it
 * must be made in every method together.
 */
package xt.pasate.typical.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.DaoSession;

import xt.pasate.typical.bean.SubjectBean;

public class SubjectBeanDao extends AbstractDao<SubjectBean, Long> {

    public static final String TABLENAME = "SUBJECT_BEAN";

    /**
     * Properties of entity SubjectBean.
     */
    public static class Properties {
        /**
         * Each ordinal, 0 to 6, is the column's position relative to the cursor offset in
         * readEntity, and only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * INDEX and SELECT are SQL keywords, so they only work as column names because every
         * identifier in createTable is wrapped in double quotes.
         */
        public final static Property Index = new Property(1, int.class, "index", false, "INDEX");
        public final static Property Major_name = new Property(2, String.class, "major_name", false, "MAJOR_NAME");
        public final static Property Parent_id = new Property(3, int.class, "parent_id", false, "PARENT_ID");
        public final static Property Tag = new Property(4, String.class, "tag", false, "TAG");
        public final static Property Select = new Property(5, boolean.class, "select", false, "SELECT");
        public final static Property Major_id = new Property(6, String.class, "major_id", false, "MAJOR_ID");
    }

    public SubjectBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL columns hold the primitive fields index, parent_id and select, which cannot
        // be null in Java; the TEXT columns without NOT NULL hold the String fields, which can.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBJECT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INDEX\" INTEGER NOT NULL ," + // 1: index
                "\"MAJOR_NAME\" TEXT," + // 2: major_name
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 3: parent_id
                "\"TAG\" TEXT," + // 4: tag
                "\"SELECT\" INTEGER NOT NULL ," + // 5: select
                "\"MAJOR_ID\" TEXT);"); // 6: major_id
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBJECT_BEAN\"";
        db.execSQL(sql);
    }

    // Binds the entity's values to a library statement
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, SubjectBean entity) {
        // Clearing first is what leaves a skipped parameter as NULL; without it a null major_name,
        // tag or major_id would keep the value bound for a previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind positions are 1-based, one above the ordinal: index has ordinal 1 and binds at 2,
        // major_id has ordinal 6 and binds at 7.
        stmt.bindLong(2, entity.getIndex());

        String major_name = entity.getMajor_name();
        if (major_name != null) {
            stmt.bindString(3, major_name);
        }
        stmt.bindLong(4, entity.getParent_id());

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(5, tag);
        }
        // The boolean is stored as an integer: true binds 1 and false binds 0, which fits the NOT
        // NULL INTEGER SELECT column.
        stmt.bindLong(6, entity.getSelect() ? 1L : 0L);

        String major_id = entity.getMajor_id();
        if (major_id != null) {
            stmt.bindString(7, major_id);
        }
    }

    // Binds the entity's values to an SQLite statement
    @Override
    public final void bindValues(SQLiteStatement stmt, SubjectBean entity) {
        // Same mapping as the overload above, for a plain Android SQLiteStatement; both must
        // change together if a column is added.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIndex());

        String major_name = entity.getMajor_name();
        if (major_name != null) {
            stmt.bindString(3, major_name);
        }
        stmt.bindLong(4, entity.getParent_id());

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(5, tag);
        }
        stmt.bindLong(6, entity.getSelect() ? 1L : 0L);

        String major_id = entity.getMajor_id();
        if (major_id != null) {
            stmt.bindString(7, major_id);
        }
    }

    // Reads the primary key from the cursor
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Builds an entity from the cursor row
    @Override
    public SubjectBean readEntity(Cursor cursor, int offset) {
        // The nullable text columns are checked with isNull and mapped to Java null, while the int
        // columns are read directly because they are NOT NULL. With offset 0, major_name is column
        // 2 and tag column 4.
        SubjectBean entity = new SubjectBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // index
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // major_name
                cursor.getInt(offset + 3), // parent_id
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tag
                cursor.getShort(offset + 5) != 0, // select
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // major_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SubjectBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIndex(cursor.getInt(offset + 1));
        entity.setMajor_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParent_id(cursor.getInt(offset + 3));
        entity.setTag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any non-zero stored value reads as true: 1 gives true, 0 gives false, and a stored 2
        // would also give true.
        entity.setSelect(cursor.getShort(offset + 5) != 0);
        entity.setMajor_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    // Stores the row id assigned on insert
    @Override
    public final Long updateKeyAfterInsert(SubjectBean entity, long rowId) {
        // Storing the generated id lets getKey return it and hasKey report true, so later updates
        // target this row.
        entity.setId(rowId);
        return rowId;
    }

    // Returns the entity's key, or null for a null entity
    @Override
    public Long getKey(SubjectBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubjectBean entity) {
        // entity must be non-null, since getId is called without the null check that getKey
        // performs.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
