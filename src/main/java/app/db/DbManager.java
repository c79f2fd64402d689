/*
 * Keeps one process-wide DaoMaster and DaoSession for the record database, both created lazily on
 * first use. setContext must be called before the first getDaoSession or getDaoMaster, because the
 * open helper is built from that context.
 */
package app.db;

import android.content.Context;

/**
 *
 * 数据库管理类
 **/


public class DbManager {
    public static volatile DbManager instance = new DbManager();

    public Context context;

    public DaoMaster daoMaster;
    public DaoSession daoSession;

    public DbManager() {
        init();
    }

    public static DbManager getInstance() {
        return instance;
    }

    public void init() {}

    public void setContext(Context context) {
        this.context = context;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            // Made once and reused, so later calls return the same session and share its entity
            // cache.
            daoSession = daoMaster.newSession();
        }

        return daoSession;
    }

    /**
     * 取得DaoMaster
     *
     * @return DaoMaster
     */
    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            // Opens the file named "RECORD_DB" through DevOpenHelper, so a schema version bump
            // empties it.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                    "RECORD_DB", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }
}
