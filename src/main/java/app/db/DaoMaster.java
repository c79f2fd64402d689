/*
 * Ties the greenDAO schema, version 7, to its eleven table DAOs. It creates and drops every table,
 * opens the SQLite database through an open helper, and builds sessions. The constructor registers
 * each DAO class so that its table config lands in daoConfigMap. newSession passes that map to a
 * DaoSession, which builds the actual DAO objects. DevOpenHelper handles an upgrade by dropping
 * every table and recreating it, so stored rows are lost.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import xt.pasate.typical.greendao.db.CityBeanDao;
import xt.pasate.typical.greendao.db.CityListBeanDao;
import xt.pasate.typical.greendao.db.DbVolunteerBeanDao;
import xt.pasate.typical.greendao.db.NatureListBeanDao;
import xt.pasate.typical.greendao.db.SchoolLevelBeanDao;
import xt.pasate.typical.greendao.db.SchoolTypeListBeanDao;
import xt.pasate.typical.greendao.db.ScopeBeanDao;
import xt.pasate.typical.greendao.db.SearchHistoryBeanDao;
import xt.pasate.typical.greendao.db.SearchMajorHistoryBeanDao;
import xt.pasate.typical.greendao.db.SearchSchoolResultBeanDao;
import xt.pasate.typical.greendao.db.SubjectBeanDao;

/**
 * Master of DAO (schema version 7): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper. Raising this number makes Android call onUpgrade on an existing
     * database, which in DevOpenHelper wipes all tables.
     */
    public static final int SCHEMA_VERSION = 7;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, as onCreate passes, the CREATE statements have no IF NOT EXISTS
        // guard, so a table that already exists makes creation fail.
        CityBeanDao.createTable(db, ifNotExists);
        CityListBeanDao.createTable(db, ifNotExists);
        DbVolunteerBeanDao.createTable(db, ifNotExists);
        NatureListBeanDao.createTable(db, ifNotExists);
        SchoolLevelBeanDao.createTable(db, ifNotExists);
        SchoolTypeListBeanDao.createTable(db, ifNotExists);
        ScopeBeanDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        SearchMajorHistoryBeanDao.createTable(db, ifNotExists);
        SearchSchoolResultBeanDao.createTable(db, ifNotExists);
        SubjectBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, as onUpgrade passes, tables that are not present are skipped instead
        // of causing an error.
        CityBeanDao.dropTable(db, ifExists);
        CityListBeanDao.dropTable(db, ifExists);
        DbVolunteerBeanDao.dropTable(db, ifExists);
        NatureListBeanDao.dropTable(db, ifExists);
        SchoolLevelBeanDao.dropTable(db, ifExists);
        SchoolTypeListBeanDao.dropTable(db, ifExists);
        ScopeBeanDao.dropTable(db, ifExists);
        SearchHistoryBeanDao.dropTable(db, ifExists);
        SearchMajorHistoryBeanDao.dropTable(db, ifExists);
        SearchSchoolResultBeanDao.dropTable(db, ifExists);
        SubjectBeanDao.dropTable(db, ifExists);
    }
    
    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {
        public BaseOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Called by the helper only when the database file is first created.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }

        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
    }

    /**
     * WARNING: Drops all tables on upgrade!
     */
    public static class DevOpenHelper extends BaseOpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Recreating right after the drop leaves empty tables at the new schema version.
            onCreate(db);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
    }

    /**
     * Wraps a plain Android database in greenDAO's Database interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration reads a DAO's table info into daoConfigMap. A DAO left out here has no
        // entry, so DaoSession's lookup for it would fail.
        registerDaoClass(CityBeanDao.class);
        registerDaoClass(CityListBeanDao.class);
        registerDaoClass(DbVolunteerBeanDao.class);
        registerDaoClass(NatureListBeanDao.class);
        registerDaoClass(SchoolLevelBeanDao.class);
        registerDaoClass(SchoolTypeListBeanDao.class);
        registerDaoClass(ScopeBeanDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
        registerDaoClass(SearchMajorHistoryBeanDao.class);
        registerDaoClass(SearchSchoolResultBeanDao.class);
        registerDaoClass(SubjectBeanDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches loaded entities by key within the session, so repeated loads of one
        // row return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope type; IdentityScopeType.None turns off that entity
        // cache.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
