/*
 * Declares the Room database at schema version 1, with BKLLDownloaderTable as its only entity. The
 * DAO is exposed through DownloadBKLLDao, and Converters is registered for type conversion.
 */
package com.zalvarix.comes.utils.download.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@Database(entities = DownloadBKLLTask.class, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class DownloadDB extends RoomDatabase {
    public abstract DownloadBKLLTaskDBDao DownloadBKLLDao();
}
