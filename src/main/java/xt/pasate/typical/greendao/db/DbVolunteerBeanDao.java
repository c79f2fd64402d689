/*
 * Stores each DbVolunteerBean as one row of DB_VOLUNTEER_BEAN, whose LIST column holds the
 * entity's list of VolunteerSchoolBean.ListBean as text. The listConverter field turns the list
 * into a string when binding and back into a list when reading. Table DDL, parameter indices and
 * cursor offsets follow the order of Properties.
 */
package xt.pasate.typical.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import app.db.DaoSession;

import xt.pasate.typical.bean.B_Converter;
import xt.pasate.typical.bean.DbVolunteerBean;
import xt.pasate.typical.bean.VolunteerSchoolBean;

/**
 * DAO for table "DB_VOLUNTEER_BEAN".
*/
public class DbVolunteerBeanDao extends AbstractDao<DbVolunteerBean, Long> {

    public static final String TABLENAME = "DB_VOLUNTEER_BEAN";

    /**
     * Properties of entity DbVolunteerBean.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as String because that is the column type, while the entity itself holds a List
         * and listConverter bridges the two.
         */
        public final static Property List = new Property(1, String.class, "list", false, "LIST");
    }

    /**
     * One converter instance serves every bind and read on this DAO, so the text it writes must be
     * accepted by its own decode step for stored rows to load.
     */
    public final B_Converter listConverter = new B_Converter();

    public DbVolunteerBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id without AUTOINCREMENT means a NULL id on insert takes the next rowid, and the
        // numbers of deleted rows at the top may be reused.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_VOLUNTEER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LIST\" TEXT);"); // 1: list
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_VOLUNTEER_BEAN\"";
        db.execSQL(sql);
    }

    /** Binds the entity's column values to the statement. */
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, DbVolunteerBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null list is never passed to the converter: parameter 2 stays unbound and the column
        // is stored as NULL. An empty list is not null, so it does go through the converter.
        List<VolunteerSchoolBean.ListBean> list = entity.getList();
        if (list != null) {
            stmt.bindString(2, listConverter.convertToDatabaseValue(list));
        }
    }

    /** Binds the entity's column values to the SQLite statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, DbVolunteerBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        List<VolunteerSchoolBean.ListBean> list = entity.getList();
        if (list != null) {
            stmt.bindString(2, listConverter.convertToDatabaseValue(list));
        }
    }

    /** Reads the key column at the given offset. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads an entity from the cursor starting at the given offset. */
    @Override
    public DbVolunteerBean readEntity(Cursor cursor, int offset) {
        DbVolunteerBean entity = new DbVolunteerBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 1)) // list
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DbVolunteerBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setList(cursor.isNull(offset + 1) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 1)));
    }
    
    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    public final Long updateKeyAfterInsert(DbVolunteerBean entity, long rowId) {
        // Copies the rowid of the new row into the entity, since _id is that rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long getKey(DbVolunteerBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbVolunteerBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
