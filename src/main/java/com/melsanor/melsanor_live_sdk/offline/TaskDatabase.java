/*
 * Stores one row per video file of an offline live in a single table filtered by live id, so the
 * tasks of a live can be listed again later. Every access method is synchronized on the helper, so
 * reads and writes from different threads do not interleave. queryTaskIds builds on queryTasks,
 * and delete uses it to check the rows are gone.
 */
package com.melsanor.melsanor_live_sdk.offline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melsanor.melsanor_live_sdk.offline.entity.TaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The video files of every offline live, kept in SQLite so a download can be resumed and its
 * state rebuilt after the app restarts.
 */
class TaskDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "melsanor_live_offline.db";
    private static final String TABLE = "task_info";

    TaskDatabase(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or unique constraint, so inserting the same file twice leaves two rows
        // with the same id.
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT, live_id TEXT, url TEXT, duration REAL)");
    }

    /**
     * The schema is at version 1, so there is no older version to migrate from.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    synchronized void insert(ContentValues values) {
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * True when the live's rows are gone, also when it had none.
     */
    synchronized boolean delete(String liveId) {
        getWritableDatabase().delete(TABLE, "live_id = ?", new String[]{liveId});
        // Re-reads the live's ids after deleting rather than relying on the delete count.
        return queryTaskIds(liveId).isEmpty();
    }

    synchronized List<TaskInfo> queryTasks(String liveId) {
        List<TaskInfo> tasks = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "live_id = ?", new String[]{liveId}, null, null, null)) {
            while (cursor.moveToNext()) {
                tasks.add(TaskInfo.fromCursor(cursor));
            }
        }
        return tasks;
    }

    synchronized List<String> queryTaskIds(String liveId) {
        List<String> ids = new ArrayList<>();
        for (TaskInfo task : queryTasks(liveId)) {
            ids.add(task.id);
        }
        return ids;
    }
}
