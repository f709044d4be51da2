/*
 * Stores download records in one SQLite table with one row per id, through a single shared helper.
 * getInstance creates the helper on first use with the application context. save writes or
 * replaces a row, getAllId and getDownInfos read rows back, and delete drops one. destroy closes
 * the database and forgets the instance, so the next getInstance opens a new one. getInstance is
 * synchronized on the class and every other method on the instance, so calls from different
 * threads run one at a time.
 */
package com.zalrerex.sdk.offline.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback downloads kept in SQLite, so the list survives a restart.
 */
public class DBManager extends SQLiteOpenHelper {
    private static final String TABLE = "playback_download";

    public static DBManager instance;

    public static synchronized DBManager getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context means the helper doesn't hold an Activity alive
            // after it finishes.
            instance = new DBManager(context.getApplicationContext());
        }
        return instance;
    }

    private DBManager(Context context) {
        // Gives the database file name and schema version 1; SQLiteOpenHelper calls onUpgrade when
        // the version number is raised.
        super(context, "zalrerex_playback_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is the primary key, a second save with the same id replaces the row rather
        // than adding another.
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, token TEXT, title TEXT, urls TEXT, total_size INTEGER, duration INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void save(FileInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", info.id);
        values.put("token", info.Token);
        values.put("title", info.title);
        values.put("urls", info.urls);
        values.put("total_size", info.totalSize);
        values.put("duration", info.duration);
        // CONFLICT_REPLACE deletes any row with the same id and inserts this one, so save both
        // adds and updates.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void delete(String id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
    }

    public synchronized List<String> getAllId() {
        List<String> ids = new ArrayList<>();
        // try-with-resources closes the cursor even if an exception is thrown. No ORDER BY is
        // given, so the ids come back in no set order.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    public synchronized FileInfo getDownInfos(String id) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "id = ?", new String[]{id}, null, null, null)) {
            // An id with no row returns null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            FileInfo info = new FileInfo();
            // Columns are looked up by name, and getColumnIndexOrThrow throws if the table lacks
            // one.
            info.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
            info.Token = cursor.getString(cursor.getColumnIndexOrThrow("token"));
            info.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            info.urls = cursor.getString(cursor.getColumnIndexOrThrow("urls"));
            info.totalSize = cursor.getLong(cursor.getColumnIndexOrThrow("total_size"));
            info.duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
            return info;
        }
    }

    public synchronized void destroy() {
        // Clearing instance after close means a later getInstance builds a fresh helper instead of
        // returning a closed one.
        close();
        instance = null;
    }
}
