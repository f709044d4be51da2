/*
 * Maps VodDownLoadMyEntity objects to rows of one SQLite table and back, on top of greenDAO's
 * AbstractDao with a Long primary key. Four places describe the same 37 columns in the same order:
 * the Properties ordinals, the column list in createTable, the 1-based parameter indices in both
 * bindValues overloads, and the cursor positions in both readEntity methods. A column that is
 * added or moved must therefore be changed in all of them together. On insert or update the base
 * class calls bindValues to fill a prepared statement, and on load it calls readKey and readEntity
 * with the offset where this table's columns start in the cursor. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VOD_DOWN_LOAD_MY_ENTITY".
*/
public class VodDownLoadMyEntityDao extends AbstractDao<VodDownLoadMyEntity, Long> {

    /**
     * Bare, unquoted table name. createTable and dropTable spell the same name as a quoted literal
     * instead of using this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "VOD_DOWN_LOAD_MY_ENTITY";

    /**
     * Properties of entity VodDownLoadMyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the cursor position relative to offset and is one less than
         * the statement parameter index. Only Id is flagged as the key, and its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownLoadId = new Property(1, String.class, "downLoadId", false, "DOWN_LOAD_ID");
        public final static Property DownLoadUrl = new Property(2, String.class, "downLoadUrl", false, "DOWN_LOAD_URL");
        public final static Property UUID = new Property(3, String.class, "UUID", false, "UUID");
        public final static Property NStatus = new Property(4, Integer.class, "nStatus", false, "N_STATUS");
        /**
         * nLength and nPercent are the only primitive-typed properties (long and int). That is why
         * their columns are NOT NULL and why they are bound and read without null checks.
         */
        public final static Property NLength = new Property(5, long.class, "nLength", false, "N_LENGTH");
        public final static Property NPercent = new Property(6, int.class, "nPercent", false, "N_PERCENT");
        public final static Property NReserved1 = new Property(7, Integer.class, "nReserved1", false, "N_RESERVED1");
        public final static Property NReserved2 = new Property(8, Integer.class, "nReserved2", false, "N_RESERVED2");
        public final static Property SReserved3 = new Property(9, String.class, "sReserved3", false, "S_RESERVED3");
        public final static Property SReserved4 = new Property(10, String.class, "sReserved4", false, "S_RESERVED4");
        public final static Property SAddTime = new Property(11, String.class, "sAddTime", false, "S_ADD_TIME");
        public final static Property VodSubject = new Property(12, String.class, "vodSubject", false, "VOD_SUBJECT");
        public final static Property NStopStatus = new Property(13, Integer.class, "nStopStatus", false, "N_STOP_STATUS");
        /**
         * SiteId and UserId are Long, so they are read back with getLong, while the Integer fields
         * are read with getInt.
         */
        public final static Property SiteId = new Property(14, Long.class, "siteId", false, "SITE_ID");
        public final static Property UserId = new Property(15, Long.class, "userId", false, "USER_ID");
        public final static Property ConnectSvr = new Property(16, String.class, "connectSvr", false, "CONNECT_SVR");
        public final static Property NickName = new Property(17, String.class, "nickName", false, "NICK_NAME");
        public final static Property CoursePackageName = new Property(18, String.class, "coursePackageName", false, "COURSE_PACKAGE_NAME");
        public final static Property LocalPath = new Property(19, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property Token = new Property(20, String.class, "token", false, "TOKEN");
        public final static Property LiveProvider = new Property(21, String.class, "liveProvider", false, "LIVE_PROVIDER");
        public final static Property CourseId = new Property(22, String.class, "courseId", false, "COURSE_ID");
        /**
         * SQLite has no boolean column type, so this property, WhetherVideoDownload and IsMakeUp
         * are kept as INTEGER 0 or 1.
         */
        public final static Property IsOpen = new Property(23, Boolean.class, "isOpen", false, "IS_OPEN");
        public final static Property TotalNumber = new Property(24, String.class, "totalNumber", false, "TOTAL_NUMBER");
        public final static Property TotalTime = new Property(25, Integer.class, "totalTime", false, "TOTAL_TIME");
        public final static Property IsCourseNum = new Property(26, String.class, "isCourseNum", false, "IS_COURSE_NUM");
        public final static Property IsTraining = new Property(27, String.class, "isTraining", false, "IS_TRAINING");
        public final static Property VideoLDownloadLink = new Property(28, String.class, "videoLDownloadLink", false, "VIDEO_LDOWNLOAD_LINK");
        public final static Property SignalDownloadlink = new Property(29, String.class, "signalDownloadlink", false, "SIGNAL_DOWNLOADLINK");
        public final static Property WhetherVideoDownload = new Property(30, Boolean.class, "whetherVideoDownload", false, "WHETHER_VIDEO_DOWNLOAD");
        public final static Property SignalFilePath = new Property(31, String.class, "signalFilePath", false, "SIGNAL_FILE_PATH");
        public final static Property VideoSizes = new Property(32, Long.class, "videoSizes", false, "VIDEO_SIZES");
        public final static Property IsMakeUp = new Property(33, Boolean.class, "isMakeUp", false, "IS_MAKE_UP");
        public final static Property TeacherName = new Property(34, String.class, "teacherName", false, "TEACHER_NAME");
        public final static Property ReadTime = new Property(35, String.class, "readTime", false, "READ_TIME");
        /**
         * Ordinal 36 is the last of the 37 columns and corresponds to parameter 37 in bindValues.
         */
        public final static Property CourseTime = new Property(36, String.class, "courseTime", false, "COURSE_TIME");
    }


    /**
     * Builds the DAO without a session, from a config that carries the database and table
     * metadata.
     */
    public VodDownLoadMyEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also hands the session to the base class.
     */
    public VodDownLoadMyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the table name. With ifNotExists false,
        // the statement fails if the table already exists instead of being skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names are double-quoted so SQLite reads each one as an identifier. _id is INTEGER
        // PRIMARY KEY and therefore the rowid alias, which is what lets updateKeyAfterInsert use
        // the returned row id as the key. AUTOINCREMENT also keeps ids of deleted rows from being
        // handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"VOD_DOWN_LOAD_MY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DOWN_LOAD_ID\" TEXT," + // 1: downLoadId
                "\"DOWN_LOAD_URL\" TEXT," + // 2: downLoadUrl
                "\"UUID\" TEXT," + // 3: UUID
                "\"N_STATUS\" INTEGER," + // 4: nStatus
                "\"N_LENGTH\" INTEGER NOT NULL ," + // 5: nLength
                "\"N_PERCENT\" INTEGER NOT NULL ," + // 6: nPercent
                "\"N_RESERVED1\" INTEGER," + // 7: nReserved1
                "\"N_RESERVED2\" INTEGER," + // 8: nReserved2
                "\"S_RESERVED3\" TEXT," + // 9: sReserved3
                "\"S_RESERVED4\" TEXT," + // 10: sReserved4
                "\"S_ADD_TIME\" TEXT," + // 11: sAddTime
                "\"VOD_SUBJECT\" TEXT," + // 12: vodSubject
                "\"N_STOP_STATUS\" INTEGER," + // 13: nStopStatus
                "\"SITE_ID\" INTEGER," + // 14: siteId
                "\"USER_ID\" INTEGER," + // 15: userId
                "\"CONNECT_SVR\" TEXT," + // 16: connectSvr
                "\"NICK_NAME\" TEXT," + // 17: nickName
                "\"COURSE_PACKAGE_NAME\" TEXT," + // 18: coursePackageName
                "\"LOCAL_PATH\" TEXT," + // 19: localPath
                "\"TOKEN\" TEXT," + // 20: token
                "\"LIVE_PROVIDER\" TEXT," + // 21: liveProvider
                "\"COURSE_ID\" TEXT," + // 22: courseId
                "\"IS_OPEN\" INTEGER," + // 23: isOpen
                "\"TOTAL_NUMBER\" TEXT," + // 24: totalNumber
                "\"TOTAL_TIME\" INTEGER," + // 25: totalTime
                "\"IS_COURSE_NUM\" TEXT," + // 26: isCourseNum
                "\"IS_TRAINING\" TEXT," + // 27: isTraining
                "\"VIDEO_LDOWNLOAD_LINK\" TEXT," + // 28: videoLDownloadLink
                "\"SIGNAL_DOWNLOADLINK\" TEXT," + // 29: signalDownloadlink
                "\"WHETHER_VIDEO_DOWNLOAD\" INTEGER," + // 30: whetherVideoDownload
                "\"SIGNAL_FILE_PATH\" TEXT," + // 31: signalFilePath
                "\"VIDEO_SIZES\" INTEGER," + // 32: videoSizes
                "\"IS_MAKE_UP\" INTEGER," + // 33: isMakeUp
                "\"TEACHER_NAME\" TEXT," + // 34: teacherName
                "\"READ_TIME\" TEXT," + // 35: readTime
                "\"COURSE_TIME\" TEXT);"); // 36: courseTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false, execSQL raises an
        // error for a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOD_DOWN_LOAD_MY_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills the 37 parameters of a prepared insert or update statement from the entity. The
     * parameter index is the property ordinal + 1 because SQLite parameters are 1-based, so id
     * goes to 1 and courseTime to 37. Null wrapper fields are not bound at all.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VodDownLoadMyEntity entity) {
        // Statements are reused, and null fields are skipped rather than bound. Without this
        // clear, a null field would keep the value bound for the previous entity. After clearing,
        // every parameter left unbound is NULL.
        stmt.clearBindings();
 
        // Each field is read once through its getter into a local, so the null check and the bind
        // see the same value.
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String downLoadId = entity.getDownLoadId();
        if (downLoadId != null) {
            stmt.bindString(2, downLoadId);
        }
 
        String downLoadUrl = entity.getDownLoadUrl();
        if (downLoadUrl != null) {
            stmt.bindString(3, downLoadUrl);
        }
 
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(4, UUID);
        }
 
        Integer nStatus = entity.getNStatus();
        if (nStatus != null) {
            // The Integer is unboxed and widened to long, since SQLite stores every integer width
            // in the same INTEGER storage class.
            stmt.bindLong(5, nStatus);
        }
        // These two primitives cannot be null, so they are always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(6, entity.getNLength());
        stmt.bindLong(7, entity.getNPercent());
 
        Integer nReserved1 = entity.getNReserved1();
        if (nReserved1 != null) {
            stmt.bindLong(8, nReserved1);
        }
 
        Integer nReserved2 = entity.getNReserved2();
        if (nReserved2 != null) {
            stmt.bindLong(9, nReserved2);
        }
 
        String sReserved3 = entity.getSReserved3();
        if (sReserved3 != null) {
            stmt.bindString(10, sReserved3);
        }
 
        String sReserved4 = entity.getSReserved4();
        if (sReserved4 != null) {
            stmt.bindString(11, sReserved4);
        }
 
        String sAddTime = entity.getSAddTime();
        if (sAddTime != null) {
            stmt.bindString(12, sAddTime);
        }
 
        String vodSubject = entity.getVodSubject();
        if (vodSubject != null) {
            stmt.bindString(13, vodSubject);
        }
 
        Integer nStopStatus = entity.getNStopStatus();
        if (nStopStatus != null) {
            stmt.bindLong(14, nStopStatus);
        }
 
        Long siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindLong(15, siteId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(16, userId);
        }
 
        String connectSvr = entity.getConnectSvr();
        if (connectSvr != null) {
            stmt.bindString(17, connectSvr);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(18, nickName);
        }
 
        String coursePackageName = entity.getCoursePackageName();
        if (coursePackageName != null) {
            stmt.bindString(19, coursePackageName);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(20, localPath);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(21, token);
        }
 
        String liveProvider = entity.getLiveProvider();
        if (liveProvider != null) {
            stmt.bindString(22, liveProvider);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(23, courseId);
        }
 
        Boolean isOpen = entity.getIsOpen();
        if (isOpen != null) {
            // Booleans become 1 or 0. readEntity turns any non-zero value back into true, so 1
            // reads as true and 0 as false.
            stmt.bindLong(24, isOpen ? 1L: 0L);
        }
 
        String totalNumber = entity.getTotalNumber();
        if (totalNumber != null) {
            stmt.bindString(25, totalNumber);
        }
 
        Integer totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindLong(26, totalTime);
        }
 
        String isCourseNum = entity.getIsCourseNum();
        if (isCourseNum != null) {
            stmt.bindString(27, isCourseNum);
        }
 
        String isTraining = entity.getIsTraining();
        if (isTraining != null) {
            stmt.bindString(28, isTraining);
        }
 
        String videoLDownloadLink = entity.getVideoLDownloadLink();
        if (videoLDownloadLink != null) {
            stmt.bindString(29, videoLDownloadLink);
        }
 
        String signalDownloadlink = entity.getSignalDownloadlink();
        if (signalDownloadlink != null) {
            stmt.bindString(30, signalDownloadlink);
        }
 
        Boolean whetherVideoDownload = entity.getWhetherVideoDownload();
        if (whetherVideoDownload != null) {
            stmt.bindLong(31, whetherVideoDownload ? 1L: 0L);
        }
 
        String signalFilePath = entity.getSignalFilePath();
        if (signalFilePath != null) {
            stmt.bindString(32, signalFilePath);
        }
 
        Long videoSizes = entity.getVideoSizes();
        if (videoSizes != null) {
            stmt.bindLong(33, videoSizes);
        }
 
        Boolean isMakeUp = entity.getIsMakeUp();
        if (isMakeUp != null) {
            stmt.bindLong(34, isMakeUp ? 1L: 0L);
        }
 
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(35, teacherName);
        }
 
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(36, readTime);
        }
 
        String courseTime = entity.getCourseTime();
        if (courseTime != null) {
            // courseTime takes the last parameter, 37. A new column means a new bind here, in the
            // SQLiteStatement overload, in createTable and in both readEntity methods.
            stmt.bindString(37, courseTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but against Android's own SQLiteStatement.
     * The two must stay identical, because a row may be written through either one.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VodDownLoadMyEntity entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must end up
        // NULL, not holding the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String downLoadId = entity.getDownLoadId();
        if (downLoadId != null) {
            stmt.bindString(2, downLoadId);
        }
 
        String downLoadUrl = entity.getDownLoadUrl();
        if (downLoadUrl != null) {
            stmt.bindString(3, downLoadUrl);
        }
 
        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(4, UUID);
        }
 
        Integer nStatus = entity.getNStatus();
        if (nStatus != null) {
            stmt.bindLong(5, nStatus);
        }
        // The primitive fields are bound unconditionally here as well, matching the NOT NULL
        // columns.
        stmt.bindLong(6, entity.getNLength());
        stmt.bindLong(7, entity.getNPercent());
 
        Integer nReserved1 = entity.getNReserved1();
        if (nReserved1 != null) {
            stmt.bindLong(8, nReserved1);
        }
 
        Integer nReserved2 = entity.getNReserved2();
        if (nReserved2 != null) {
            stmt.bindLong(9, nReserved2);
        }
 
        String sReserved3 = entity.getSReserved3();
        if (sReserved3 != null) {
            stmt.bindString(10, sReserved3);
        }
 
        String sReserved4 = entity.getSReserved4();
        if (sReserved4 != null) {
            stmt.bindString(11, sReserved4);
        }
 
        String sAddTime = entity.getSAddTime();
        if (sAddTime != null) {
            stmt.bindString(12, sAddTime);
        }
 
        String vodSubject = entity.getVodSubject();
        if (vodSubject != null) {
            stmt.bindString(13, vodSubject);
        }
 
        Integer nStopStatus = entity.getNStopStatus();
        if (nStopStatus != null) {
            stmt.bindLong(14, nStopStatus);
        }
 
        Long siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindLong(15, siteId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(16, userId);
        }
 
        String connectSvr = entity.getConnectSvr();
        if (connectSvr != null) {
            stmt.bindString(17, connectSvr);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(18, nickName);
        }
 
        String coursePackageName = entity.getCoursePackageName();
        if (coursePackageName != null) {
            stmt.bindString(19, coursePackageName);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(20, localPath);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(21, token);
        }
 
        String liveProvider = entity.getLiveProvider();
        if (liveProvider != null) {
            stmt.bindString(22, liveProvider);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(23, courseId);
        }
 
        Boolean isOpen = entity.getIsOpen();
        if (isOpen != null) {
            // Same 1/0 boolean encoding as the other overload, so both paths store identical
            // values.
            stmt.bindLong(24, isOpen ? 1L: 0L);
        }
 
        String totalNumber = entity.getTotalNumber();
        if (totalNumber != null) {
            stmt.bindString(25, totalNumber);
        }
 
        Integer totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindLong(26, totalTime);
        }
 
        String isCourseNum = entity.getIsCourseNum();
        if (isCourseNum != null) {
            stmt.bindString(27, isCourseNum);
        }
 
        String isTraining = entity.getIsTraining();
        if (isTraining != null) {
            stmt.bindString(28, isTraining);
        }
 
        String videoLDownloadLink = entity.getVideoLDownloadLink();
        if (videoLDownloadLink != null) {
            stmt.bindString(29, videoLDownloadLink);
        }
 
        String signalDownloadlink = entity.getSignalDownloadlink();
        if (signalDownloadlink != null) {
            stmt.bindString(30, signalDownloadlink);
        }
 
        Boolean whetherVideoDownload = entity.getWhetherVideoDownload();
        if (whetherVideoDownload != null) {
            stmt.bindLong(31, whetherVideoDownload ? 1L: 0L);
        }
 
        String signalFilePath = entity.getSignalFilePath();
        if (signalFilePath != null) {
            stmt.bindString(32, signalFilePath);
        }
 
        Long videoSizes = entity.getVideoSizes();
        if (videoSizes != null) {
            stmt.bindLong(33, videoSizes);
        }
 
        Boolean isMakeUp = entity.getIsMakeUp();
        if (isMakeUp != null) {
            stmt.bindLong(34, isMakeUp ? 1L: 0L);
        }
 
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(35, teacherName);
        }
 
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(36, readTime);
        }
 
        String courseTime = entity.getCourseTime();
        if (courseTime != null) {
            stmt.bindString(37, courseTime);
        }
    }

    /**
     * Reads only the primary key, which sits at position offset + 0. isNull is checked first, so a
     * NULL there comes back as a null key rather than as a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VodDownLoadMyEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, reading each field from position offset + ordinal.
        // With offset 0, nLength comes from position 5; if this table's columns start at position
        // 10 of the cursor, it comes from 15. Arguments are positional, so their order must match
        // the constructor's parameter order exactly. Nullable columns go through isNull so NULL
        // becomes null, while nLength and nPercent are read directly because their columns are NOT
        // NULL.
        VodDownLoadMyEntity entity = new VodDownLoadMyEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // downLoadId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // downLoadUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // UUID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // nStatus
            cursor.getLong(offset + 5), // nLength
            cursor.getInt(offset + 6), // nPercent
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // nReserved1
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // nReserved2
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sReserved3
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sReserved4
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sAddTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // vodSubject
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // nStopStatus
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // siteId
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // userId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // connectSvr
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // nickName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // coursePackageName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // localPath
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // token
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // liveProvider
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // courseId
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // isOpen
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // totalNumber
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // totalTime
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // isCourseNum
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // isTraining
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // videoLDownloadLink
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // signalDownloadlink
            cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0, // whetherVideoDownload
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // signalFilePath
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // videoSizes
            cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0, // isMakeUp
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // teacherName
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // readTime
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36) // courseTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VodDownLoadMyEntity entity, int offset) {
        // Refills an existing instance instead of creating one, using the same positions and null
        // handling as the other readEntity. Every field is overwritten, including ones that become
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownLoadId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownLoadUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUUID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // Read without a null check, relying on the NOT NULL constraint on N_LENGTH and N_PERCENT.
        entity.setNLength(cursor.getLong(offset + 5));
        entity.setNPercent(cursor.getInt(offset + 6));
        entity.setNReserved1(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setNReserved2(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSReserved3(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSReserved4(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSAddTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVodSubject(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNStopStatus(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSiteId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setUserId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setConnectSvr(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNickName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCoursePackageName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLocalPath(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setToken(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLiveProvider(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCourseId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // getShort(...) != 0 decodes the 0/1 booleans written by bindValues. Any other non-zero
        // value, such as 2, also reads as true.
        entity.setIsOpen(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setTotalNumber(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTotalTime(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setIsCourseNum(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIsTraining(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setVideoLDownloadLink(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSignalDownloadlink(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setWhetherVideoDownload(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setSignalFilePath(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setVideoSizes(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setIsMakeUp(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        entity.setTeacherName(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setReadTime(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setCourseTime(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VodDownLoadMyEntity entity, long rowId) {
        // rowId is the SQLite row id of the new row, and because _id is INTEGER PRIMARY KEY it
        // equals the key. It is written into the entity and returned as the key, so rowId 42 sets
        // id to 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VodDownLoadMyEntity entity) {
        // Tolerates a null entity and returns null for it. An entity whose id is null also yields
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VodDownLoadMyEntity entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument. true means
        // the entity already carries an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Declares entities of this type updateable. Consistent with that, updateKeyAfterInsert
        // and the three-argument readEntity both write into existing instances through their
        // setters.
        return true;
    }
    
}
