/*
 * Stores download tasks in a Room database with one table, `BKLLDownloaderTable`, keyed by (id,
 * fileType, userId) and carrying four single-column indexes. createOpenHelper wraps a
 * RoomOpenHelper delegate, which creates, drops and validates that schema, inside the open helper
 * that the configured factory builds. On open, the delegate records the database and starts the
 * invalidation tracker, which observes the same table. The DAO is built lazily, once per database
 * instance, and is shared across threads. clearAllTables empties the table inside a transaction,
 * then checkpoints the write-ahead log and vacuums.
 */
package com.zalvarix.comes.utils.download.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DownloadDB_Impl extends DownloadDB {
    /**
     * Null until the first DAO request; volatile so that the double-checked locking in
     * DownloadBKLLDao publishes a fully built DAO to other threads.
     */
    private volatile DownloadBKLLTaskDBDao _downloadBKLLTaskDBDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1; RoomOpenHelper checks the stored identity hash
        // against the expected one on open and calls this delegate to create, validate and open
        // the schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The composite primary key lets one id appear once per fileType per user, so id
                // "a" with fileType 1 and fileType 2 for userId 5 gives two distinct rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BKLLDownloaderTable` (`id` TEXT NOT NULL, `downloadSDKType` INTEGER NOT NULL, `fdId` INTEGER NOT NULL, `playBackId` TEXT, `URL` TEXT, `userId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `subjectName` TEXT, `fileName` TEXT, `fileType` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `finishSize` INTEGER NOT NULL, `playBackToken` TEXT, `teachUnitId` INTEGER NOT NULL, `quizzesGroupId` TEXT, PRIMARY KEY(`id`, `fileType`, `userId`))");
                _db.execSQL("CREATE  INDEX `index_BKLLDownloaderTable_userId` ON `BKLLDownloaderTable` (`userId`)");
                _db.execSQL("CREATE  INDEX `index_BKLLDownloaderTable_subjectId` ON `BKLLDownloaderTable` (`subjectId`)");
                _db.execSQL("CREATE  INDEX `index_BKLLDownloaderTable_fileType` ON `BKLLDownloaderTable` (`fileType`)");
                _db.execSQL("CREATE  INDEX `index_BKLLDownloaderTable_downloadStatus` ON `BKLLDownloaderTable` (`downloadStatus`)");
                // Row 42 of room_master_table holds the schema identity hash, which RoomOpenHelper
                // reads on later opens to detect a schema that no longer matches.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e47f93a4a283dca91880a66fcb52c116\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the entity table is dropped, and createAllTables recreates it with IF NOT
                // EXISTS, so the indexes must be gone with it for the later CREATE INDEX
                // statements to succeed.
                _db.execSQL("DROP TABLE IF EXISTS `BKLLDownloaderTable`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks stays null when no callbacks were registered, hence the guard before
                // the loop.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised so that both the tracker and
                // later queries run on this connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers before migrations run, as Room's pre-migrate step
                // requires.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Builds the expected description of the table and compares it with what
                // TableInfo.read finds on disk, so a migration that leaves a different schema
                // stops the open with an exception.
                final HashMap<String, TableInfo.Column> _columnsBKLLDownloaderTable = new HashMap<String, TableInfo.Column>(16);
                // The last argument is the column's 1-based position in the primary key, with 0
                // meaning not part of it: id 1, fileType 2 and userId 3 match PRIMARY KEY(`id`,
                // `fileType`, `userId`).
                _columnsBKLLDownloaderTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsBKLLDownloaderTable.put("downloadSDKType", new TableInfo.Column("downloadSDKType", "INTEGER", true, 0));
                _columnsBKLLDownloaderTable.put("fdId", new TableInfo.Column("fdId", "INTEGER", true, 0));
                _columnsBKLLDownloaderTable.put("playBackId", new TableInfo.Column("playBackId", "TEXT", false, 0));
                _columnsBKLLDownloaderTable.put("URL", new TableInfo.Column("URL", "TEXT", false, 0));
                _columnsBKLLDownloaderTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 3));
                _columnsBKLLDownloaderTable.put("subjectId", new TableInfo.Column("subjectId", "INTEGER", true, 0));
                _columnsBKLLDownloaderTable.put("subjectName", new TableInfo.Column("subjectName", "TEXT", false, 0));
                _columnsBKLLDownloaderTable.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
                _columnsBKLLDownloaderTable.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 2));
                _columnsBKLLDownloaderTable.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0));
                _columnsBKLLDownloaderTable.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0));
                _columnsBKLLDownloaderTable.put("finishSize", new TableInfo.Column("finishSize", "INTEGER", true, 0));
                _columnsBKLLDownloaderTable.put("playBackToken", new TableInfo.Column("playBackToken", "TEXT", false, 0));
                _columnsBKLLDownloaderTable.put("teachUnitId", new TableInfo.Column("teachUnitId", "INTEGER", true, 0));
                _columnsBKLLDownloaderTable.put("quizzesGroupId", new TableInfo.Column("quizzesGroupId", "TEXT", false, 0));
                // The table has no foreign keys, so the expected set is empty and the one read
                // from disk must be empty too.
                final HashSet<TableInfo.ForeignKey> _foreignKeysBKLLDownloaderTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBKLLDownloaderTable = new HashSet<TableInfo.Index>(4);
                _indicesBKLLDownloaderTable.add(new TableInfo.Index("index_BKLLDownloaderTable_userId", false, Arrays.asList("userId")));
                _indicesBKLLDownloaderTable.add(new TableInfo.Index("index_BKLLDownloaderTable_subjectId", false, Arrays.asList("subjectId")));
                _indicesBKLLDownloaderTable.add(new TableInfo.Index("index_BKLLDownloaderTable_fileType", false, Arrays.asList("fileType")));
                _indicesBKLLDownloaderTable.add(new TableInfo.Index("index_BKLLDownloaderTable_downloadStatus", false, Arrays.asList("downloadStatus")));
                final TableInfo _infoBKLLDownloaderTable = new TableInfo("BKLLDownloaderTable", _columnsBKLLDownloaderTable, _foreignKeysBKLLDownloaderTable, _indicesBKLLDownloaderTable);
                final TableInfo _existingBKLLDownloaderTable = TableInfo.read(_db, "BKLLDownloaderTable");
                // A mismatch in any column type, nullability, key position or index makes equals
                // false, and the message prints both the expected and the found layout.
                if (!_infoBKLLDownloaderTable.equals(_existingBKLLDownloaderTable)) {
                    throw new IllegalStateException("Migration didn't properly handle BKLLDownloaderTable(com.zalvarix.comes.utils.download.db.DownloadBKLLTask).\n"
                            + " Expected:\n" + _infoBKLLDownloaderTable + "\n"
                            + " Found:\n" + _existingBKLLDownloaderTable);
                }
            }
        }, "e47f93a4a283dca91880a66fcb52c116", "e4cf9bcd392e4c9ab4fbfded6db572af");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and only
        // `BKLLDownloaderTable` is watched for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BKLLDownloaderTable");
    }

    @Override
    public void clearAllTables() {
        // Fails fast on the main thread, because the delete, checkpoint and vacuum below all
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // setTransactionSuccessful is only reached when the DELETE succeeds; otherwise
            // endTransaction in the finally block rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `BKLLDownloaderTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a FULL checkpoint writes the write-ahead log back into
            // the main file, and VACUUM runs only when no outer transaction is still open, since
            // SQLite refuses to vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public DownloadBKLLTaskDBDao DownloadBKLLDao() {
        // Fast path without a lock; the null check is repeated inside the synchronized block so
        // that two racing threads cannot create two DAO instances.
        if (_downloadBKLLTaskDBDao != null) {
            return _downloadBKLLTaskDBDao;
        } else {
            synchronized(this) {
                if(_downloadBKLLTaskDBDao == null) {
                    _downloadBKLLTaskDBDao = new DownloadBKLLTaskDBDao_Impl(this);
                }
                return _downloadBKLLTaskDBDao;
            }
        }
    }
}
