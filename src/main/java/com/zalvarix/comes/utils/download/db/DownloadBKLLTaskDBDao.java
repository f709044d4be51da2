/*
 * Declares the Room operations on BKLLDownloaderTable: a batch insert that replaces rows with a
 * matching (id, fileType, userId) key, a delete by that key, and a listing of all rows for one
 * user.
 */
package com.zalvarix.comes.utils.download.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DownloadBKLLTaskDBDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDownloads(List<DownloadBKLLTask> downloadBKLLTasks);

    @Delete
    void deleteDownload(DownloadBKLLTask downloadBKLLTask);

    @Query("SELECT * FROM  BKLLDownloaderTable WHERE userId = :userId")
    List<DownloadBKLLTask> getDownloadAll(int userId);

}
