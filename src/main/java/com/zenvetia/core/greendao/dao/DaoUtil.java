/*
 * Lazily builds the greenDAO master and session over one SQLite file and hands out the session,
 * the wrapped Database and the raw SQLiteDatabase. Each of those getters first makes sure the
 * session exists. Opening the master runs the open helper, whose onUpgrade migrates the listed
 * tables when the stored schema version differs. injectTestDB can replace both static objects
 * before or after first use.
 */
package com.zenvetia.core.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetia.app.ChatMessageEntityDao;
import com.zenvetia.app.ConsultSessionEntityDao;
import com.zenvetia.app.DaoMaster;
import com.zenvetia.app.DaoSession;
import com.zenvetia.app.DownloadCoursewareEntityDao;
import com.zenvetia.app.DownloadIndexEntityDao;
import com.zenvetia.app.ExamAnswerStoreEntityDao;
import com.zenvetia.app.GroupMemberEntityDao;
import com.zenvetia.app.MessageEntityDao;
import com.zenvetia.app.MessageExtraEntityDao;
import com.zenvetia.app.MessageWarnEntityDao;
import com.zenvetia.app.SessionEntityDao;
import com.zenvetia.app.UserInfoEntityDao;
import com.zenvetia.app.VideoPlayDataEntityDao;
import com.zenvetia.app.VodDownLoadMyEntityDao;
import com.zenvetia.core.utils.Utils;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Holds one process-wide DaoMaster and DaoSession over ZenvetiaApp.db. Both are static and created
 * on first use.
 */
public class DaoUtil {
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    public static final String DB_NAME = "ZenvetiaApp.db";
    /**
     * Assigned only by getDatebase, so it stays null until that method runs.
     */
    public static Database db;

    public static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            DaoMaster.OpenHelper helper = new ZenvetiaOpenHelper(context,
                    DB_NAME, null);
            // getWritableDb opens the file and, on a version change, runs onUpgrade before this
            // assignment completes.
            daoMaster = new DaoMaster(helper.getWritableDb());
        }
        return daoMaster;
    }

    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }

        // These QueryBuilder flags are global and are set again on every call in debuggable
        // builds, even after other code cleared them.
        if (Utils.isApkDebugable(context)) {
            QueryBuilder.LOG_SQL = true;
            QueryBuilder.LOG_VALUES = true;
        }

        return daoSession;
    }

    public static Database getDatebase(Context context) {
        getDaoSession(context);
        db = daoMaster.getDatabase();
        return db;
    }

    /**
     * Later getters return these objects instead of opening the file, because both null checks
     * then fail.
     */
    public static void injectTestDB(DaoMaster mDaoMaster, DaoSession mDaoSession){
        daoMaster = mDaoMaster;
        daoSession = mDaoSession;

    }

    public static SQLiteDatabase getSQLiteDatabase(Context context) {

        getDaoSession(context);
        // The cast relies on the master wrapping a platform SQLite database, which is what the
        // helper's getWritableDb provides.
        return (SQLiteDatabase) daoMaster.getDatabase().getRawDatabase();
    }

    /**
     * 版本管理(DB升级)
     */
    private static class ZenvetiaOpenHelper extends DaoMaster.OpenHelper {
        ZenvetiaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // MigrationHelper receives each of these DAO classes; a table left off this list is
            // not passed to the migration.
            MigrationHelper.getInstance().migrate(db, VodDownLoadMyEntityDao.class, DownloadIndexEntityDao.class,
                    VideoPlayDataEntityDao.class, DownloadCoursewareEntityDao.class, ExamAnswerStoreEntityDao.class
                    , SessionEntityDao.class, ConsultSessionEntityDao.class, ChatMessageEntityDao.class
                    , MessageEntityDao.class, MessageExtraEntityDao.class, GroupMemberEntityDao.class,
                    UserInfoEntityDao.class,MessageWarnEntityDao.class);
            // A fresh DaoMaster over the upgrading db is built here because the static daoMaster
            // is still unassigned while getWritableDb runs.
            MigrationTablePatchHelper.getInstance().migMessageEntity(new DaoMaster(db).newSession(), oldVersion, newVersion);
        }
    }
}
