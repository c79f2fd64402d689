package xt.pasate.typical.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import l.b.b.a_2;
import l.b.b.f_2;

import app.db.DaoSession;

import xt.pasate.typical.bean.B_Converter;
import xt.pasate.typical.bean.DbVolunteerBean;
import xt.pasate.typical.bean.VolunteerSchoolBean;

/**
 * DAO for table "DB_VOLUNTEER_BEAN".
*/
public class DbVolunteerBeanDao extends a_2<DbVolunteerBean, Long> {

    public static final String TABLENAME = "DB_VOLUNTEER_BEAN";

    /**
     * Properties of entity DbVolunteerBean.
     */
    public static class Properties {
        public final static f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        /**
         * The whole list is held in one TEXT column; listConverter turns it to and from a string.
         */
        public final static f_2 List = new f_2(1, String.class, "list", false, "LIST");
    }

    /**
     * One converter instance serves every bind and read on this DAO.
     */
    public final B_Converter listConverter = new B_Converter();

    public DbVolunteerBeanDao(l.b.b.i.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(l.b.b.g.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only two columns: the key and the serialized list.
        db.a("CREATE TABLE " + constraint + "\"DB_VOLUNTEER_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LIST\" TEXT);"); // 1: list
    }

    /** Drops the underlying database table. */
    public static void dropTable(l.b.b.g.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_VOLUNTEER_BEAN\"";
        db.a(sql);
    }

    /** Binds the entity's column values to the statement. */
    @Override
    public final void a(l.b.b.g.c_2 stmt, DbVolunteerBean entity) {
        // Cleared first since a null id or list is skipped; otherwise a reused statement would
        // keep the last entity's values.
        stmt.a();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        List<VolunteerSchoolBean.ListBean> list = entity.getList();
        // A null list stays a NULL column and is never passed to the converter.
        if (list != null) {
            stmt.a(2, listConverter.convertToDatabaseValue(list));
        }
    }

    /** Binds the entity's column values to the SQLite statement. */
    @Override
    public final void a(SQLiteStatement stmt, DbVolunteerBean entity) {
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
    public Long b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads an entity from the cursor starting at the given offset. */
    @Override
    public DbVolunteerBean a(Cursor cursor, int offset) {
        // A NULL LIST column reads back as a null list without calling the converter, so null
        // survives a round trip.
        DbVolunteerBean entity = new DbVolunteerBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 1)) // list
        );
        return entity;
    }
    
    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    public final Long a(DbVolunteerBean entity, long rowId) {
        // Sets the key SQLite assigned on insert and returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long d(DbVolunteerBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
