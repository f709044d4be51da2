/*
 * Holds one process-wide DownloadDB stored in the file bkll_database.db. init must run before
 * getDB. The first init builds the database, and later calls return the same instance and ignore
 * their Context.
 */
package com.zalvarix.comes.utils.download.db;

import android.content.Context;

import androidx.room.Room;

public class DownloadDBManager {
    private DownloadDB downloadDB;
    /**
     * Being volatile lets the double-checked locking in init publish a fully built instance to
     * other threads.
     */
    private static volatile DownloadDBManager instance;

    /**
     * Using the application context keeps the database independent of the lifetime of the Context
     * passed in. allowMainThreadQueries lets the blocking DAO calls run on the main thread without
     * Room throwing.
     */
    private DownloadDBManager(Context context) {
        //allowMainThreadQueries
        downloadDB = Room.databaseBuilder(context.getApplicationContext(), DownloadDB.class, "bkll_database.db")
                .allowMainThreadQueries().build();
    }

    public static DownloadDBManager init(Context context) {
        if (instance == null) {
            synchronized (DownloadDBManager.class) {
                if (instance == null)
                    instance = new DownloadDBManager(context);
            }
        }
        return instance;
    }

    /**
     * Reads instance directly, so calling this before init throws a NullPointerException.
     */
    public static DownloadDB getDB() {
        return instance.downloadDB;
    }
}
