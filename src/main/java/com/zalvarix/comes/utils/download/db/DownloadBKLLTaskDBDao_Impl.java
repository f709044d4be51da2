/*
 * Implements DownloadBKLLTaskDBDao on a RoomDatabase with plain SQL statements. The constructor
 * builds one insertion adapter and one deletion adapter, and each pairs an SQL string with a bind
 * method that copies DownloadBKLLTask fields into numbered placeholders. insertDownloads and
 * deleteDownload run those adapters inside a transaction. getDownloadAll runs a one-argument
 * SELECT and maps each cursor row back through the entity's setters. All three calls block the
 * calling thread until the database work ends.
 */
package com.zalvarix.comes.utils.download.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DownloadBKLLTaskDBDao_Impl implements DownloadBKLLTaskDBDao {
  /**
   * The single database handle shared by both adapters and by the query.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDownloadBKLLTask;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownloadBKLLTask;

  public DownloadBKLLTaskDBDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE matches the REPLACE conflict strategy. A row with the same id, fileType
    // and userId is removed, and the new row is written in its place.
    this.__insertionAdapterOfDownloadBKLLTask = new EntityInsertionAdapter<DownloadBKLLTask>(__db) {
      @Override
      public String createQuery() {
        // The column order here differs from the field order: playBackToken is 14, ahead of
        // teachUnitId at 15 and quizzesGroupId at 16. The bind indexes below must follow this
        // list, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `BKLLDownloaderTable`(`id`,`downloadSDKType`,`fdId`,`playBackId`,`URL`,`userId`,`subjectId`,`subjectName`,`fileName`,`fileType`,`downloadStatus`,`totalSize`,`finishSize`,`playBackToken`,`teachUnitId`,`quizzesGroupId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadBKLLTask value) {
        // When a nullable String field is null, it is bound with bindNull instead of bindString,
        // so it is stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // All int and long fields go through bindLong, and int values widen to long without loss.
        stmt.bindLong(2, value.getDownloadSDKType());
        stmt.bindLong(3, value.getFdId());
        if (value.getPlayBackId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlayBackId());
        }
        if (value.getURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getURL());
        }
        stmt.bindLong(6, value.getUserId());
        stmt.bindLong(7, value.getSubjectId());
        if (value.getSubjectName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubjectName());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFileName());
        }
        stmt.bindLong(10, value.getFileType());
        stmt.bindLong(11, value.getDownloadStatus());
        stmt.bindLong(12, value.getTotalSize());
        stmt.bindLong(13, value.getFinishSize());
        if (value.getPlayBackToken() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPlayBackToken());
        }
        stmt.bindLong(15, value.getTeachUnitId());
        if (value.getQuizzesGroupId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getQuizzesGroupId());
        }
      }
    };
    // The delete matches on the three key columns only, so the other fields of the passed task
    // play no part. A task whose key matches no row deletes nothing.
    this.__deletionAdapterOfDownloadBKLLTask = new EntityDeletionOrUpdateAdapter<DownloadBKLLTask>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BKLLDownloaderTable` WHERE `id` = ? AND `fileType` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadBKLLTask value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getFileType());
        stmt.bindLong(3, value.getUserId());
      }
    };
  }

  @Override
  public void insertDownloads(List<DownloadBKLLTask> downloadBKLLTasks) {
    // Confirms the call is not made inside a suspending transaction before the database is used
    // with blocking calls.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If any bind or insert throws,
    // setTransactionSuccessful is skipped, and endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadBKLLTask.insert(downloadBKLLTasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDownload(DownloadBKLLTask downloadBKLLTask) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the three key values from the task and executes the DELETE.
      __deletionAdapterOfDownloadBKLLTask.handle(downloadBKLLTask);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DownloadBKLLTask> getDownloadAll(int userId) {
    // The single placeholder is bound at index 1 with the requested user id.
    final String _sql = "SELECT * FROM  BKLLDownloaderTable WHERE userId = ?";
    // acquire hands out a pooled statement sized for one argument. The finally block must release
    // it so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved once by name before the loop. getColumnIndexOrThrow throws
      // if the table lacks a named column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDownloadSDKType = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSDKType");
      final int _cursorIndexOfFdId = CursorUtil.getColumnIndexOrThrow(_cursor, "fdId");
      final int _cursorIndexOfPlayBackId = CursorUtil.getColumnIndexOrThrow(_cursor, "playBackId");
      final int _cursorIndexOfURL = CursorUtil.getColumnIndexOrThrow(_cursor, "URL");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfFinishSize = CursorUtil.getColumnIndexOrThrow(_cursor, "finishSize");
      final int _cursorIndexOfPlayBackToken = CursorUtil.getColumnIndexOrThrow(_cursor, "playBackToken");
      final int _cursorIndexOfTeachUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "teachUnitId");
      final int _cursorIndexOfQuizzesGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "quizzesGroupId");
      // The list is presized to the row count. A user with no rows gets an empty list, not null.
      final List<DownloadBKLLTask> _result = new ArrayList<DownloadBKLLTask>(_cursor.getCount());
      // Each row yields a new task. Every column is read with the getter that matches its field
      // type: getString, getInt or getLong.
      while(_cursor.moveToNext()) {
        final DownloadBKLLTask _item;
        _item = new DownloadBKLLTask();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpDownloadSDKType;
        _tmpDownloadSDKType = _cursor.getInt(_cursorIndexOfDownloadSDKType);
        _item.setDownloadSDKType(_tmpDownloadSDKType);
        final int _tmpFdId;
        _tmpFdId = _cursor.getInt(_cursorIndexOfFdId);
        _item.setFdId(_tmpFdId);
        final String _tmpPlayBackId;
        _tmpPlayBackId = _cursor.getString(_cursorIndexOfPlayBackId);
        _item.setPlayBackId(_tmpPlayBackId);
        final String _tmpURL;
        _tmpURL = _cursor.getString(_cursorIndexOfURL);
        _item.setURL(_tmpURL);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpSubjectId;
        _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
        _item.setSubjectId(_tmpSubjectId);
        final String _tmpSubjectName;
        _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
        _item.setSubjectName(_tmpSubjectName);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final int _tmpDownloadStatus;
        _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        _item.setDownloadStatus(_tmpDownloadStatus);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.setTotalSize(_tmpTotalSize);
        final long _tmpFinishSize;
        _tmpFinishSize = _cursor.getLong(_cursorIndexOfFinishSize);
        _item.setFinishSize(_tmpFinishSize);
        final String _tmpPlayBackToken;
        _tmpPlayBackToken = _cursor.getString(_cursorIndexOfPlayBackToken);
        _item.setPlayBackToken(_tmpPlayBackToken);
        final int _tmpTeachUnitId;
        _tmpTeachUnitId = _cursor.getInt(_cursorIndexOfTeachUnitId);
        _item.setTeachUnitId(_tmpTeachUnitId);
        final String _tmpQuizzesGroupId;
        _tmpQuizzesGroupId = _cursor.getString(_cursorIndexOfQuizzesGroupId);
        _item.setQuizzesGroupId(_tmpQuizzesGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally happens even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
