/*
 * Keeps one database handle for the whole process: the first getInstance call opens it through a
 * helper built on MyAppliction.mContext, so that context must be set before then.
 */
package mireto.chiyu.data.greendao;

import mireto.chiyu.MyAppliction;

/**
 * Opens the app's database once; sessions are handed out from it.
 */
public class GreenDaoManager {
    private static final String DB_NAME = "chiyu-db";
    private static GreenDaoManager mInstance;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(MyAppliction.mContext, DB_NAME, null);
        mDaoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * synchronized so two threads cannot each build a manager and open the database twice.
     */
    public static synchronized GreenDaoManager getInstance() {
        if (mInstance == null) {
            mInstance = new GreenDaoManager();
        }
        return mInstance;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

    //每次返回新的session，不带上一次的缓存
    public DaoSession getNewSession() {
        // Replaces the stored session, so later getSession calls also return this new one.
        mDaoSession = mDaoMaster.newSession();
        return mDaoSession;
    }
}
