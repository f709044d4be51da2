package com.melsanor.melsanor_live_sdk.offline.entity;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One video file of an offline live, as stored in the task table: id is its URL without the query.
 */
public class TaskInfo {
    public String id;
    public String liveId;
    public String url;
    public double duration;

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("live_id", liveId);
        values.put("url", url);
        values.put("duration", duration);
        return values;
    }

    public static TaskInfo fromCursor(Cursor cursor) {
        TaskInfo info = new TaskInfo();
        info.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
        info.liveId = cursor.getString(cursor.getColumnIndexOrThrow("live_id"));
        info.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        info.duration = cursor.getDouble(cursor.getColumnIndexOrThrow("duration"));
        return info;
    }
}
