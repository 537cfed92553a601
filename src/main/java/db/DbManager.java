/*
 * Holds one greenDAO session over the app database. It is built from the current App and rebuilt
 * whenever App.get returns a different instance.
 */
package db;

import com.a3733.gamebox.app.App;
import com.a3733.gamebox.bean.local.DaoMaster;
import com.a3733.gamebox.bean.local.DaoSession;

/** One greenDAO session over the app's SQLite database; null until the App exists. */
public class DbManager {

    private static final String DB_NAME = "gamebox.db";
    private static DbManager instance;

    private final App app;
    private final DaoSession daoSession;

    private DbManager(App app) {
        this.app = app;
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(app, DB_NAME);
        // The database is opened writable here, so the OpenHelper creates or upgrades the schema
        // during the first getInstance call, on the caller's thread.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * synchronized, so two first callers cannot each build a session over the same file.
     */
    public static synchronized DbManager getInstance() {
        App app = App.get();
        if (app == null) {
            return null;
        }
        // A new App (a new process, or a new test) gets its own session.
        if (instance == null || instance.app != app) {
            instance = new DbManager(app);
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
