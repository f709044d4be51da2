/*
 * Maps VideoPlayDataEntity objects to rows of the VIDEO_PLAY_DATA_ENTITY SQLite table through
 * greenDAO's AbstractDao, keyed by a Long id stored in the _id column. Properties fixes each
 * field's ordinal and column name, and createTable declares the columns in that same order. The
 * bindValues overloads write fields to 1-based statement parameters (ordinal plus one), and
 * readKey and the readEntity methods read them back from 0-based cursor columns shifted by an
 * offset. A null field is left unbound on write and comes back as null on read. After an insert,
 * updateKeyAfterInsert copies the generated row id into the entity.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.VideoPlayDataEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> VideoPlayDataEntity
*      该类对应的table名称为VIDEO_PLAY_DATA_ENTITY 
*/
public class VideoPlayDataEntityDao extends AbstractDao<VideoPlayDataEntity, Long> {

    /**
     * Must match the quoted table name written into createTable and dropTable; changing only one
     * of them points the DAO at a different table than the one created.
     */
    public static final String TABLENAME = "VIDEO_PLAY_DATA_ENTITY";

    /**
     * Properties of entity VideoPlayDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key; every ordinal here must equal
         * its cursor offset in readEntity and its bind index minus one, so reordering entries
         * requires changing all three places together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property PlayPosition = new Property(2, Integer.class, "playPosition", false, "PLAY_POSITION");
        public final static Property Period = new Property(3, Integer.class, "period", false, "PERIOD");
        public final static Property PlayTotalTime = new Property(4, Integer.class, "playTotalTime", false, "PLAY_TOTAL_TIME");
        public final static Property WatchTime = new Property(5, Long.class, "watchTime", false, "WATCH_TIME");
        public final static Property TotalTime = new Property(6, Integer.class, "totalTime", false, "TOTAL_TIME");
        public final static Property CourseName = new Property(7, String.class, "courseName", false, "COURSE_NAME");
        public final static Property SubjectsName = new Property(8, String.class, "subjectsName", false, "SUBJECTS_NAME");
        public final static Property TeacherUnitId = new Property(9, String.class, "teacherUnitId", false, "TEACHER_UNIT_ID");
        public final static Property QuizzesGroupId = new Property(10, String.class, "quizzesGroupId", false, "QUIZZES_GROUP_ID");
        public final static Property LiveProvider = new Property(11, String.class, "liveProvider", false, "LIVE_PROVIDER");
        public final static Property IsTraining = new Property(12, String.class, "isTraining", false, "IS_TRAINING");
        /**
         * Declared Boolean but stored in an INTEGER column as 0 or 1, converted in bindValues and
         * readEntity.
         */
        public final static Property IsMakeUp = new Property(13, Boolean.class, "isMakeUp", false, "IS_MAKE_UP");
        public final static Property TeacherName = new Property(14, String.class, "teacherName", false, "TEACHER_NAME");
        /**
         * The column string must stay spelled exactly as in createTable, since queries built from
         * this Property use it verbatim.
         */
        public final static Property CraetTime = new Property(15, String.class, "craetTime", false, "CRAET_TIME");
        public final static Property CourseTime = new Property(16, String.class, "courseTime", false, "COURSE_TIME");
        public final static Property PdfUrl = new Property(17, String.class, "pdfUrl", false, "PDF_URL");
    }


    public VideoPlayDataEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also receives the DaoSession, handed on to AbstractDao together with the
     * config.
     */
    public VideoPlayDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // against a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the order readEntity relies on; _id as INTEGER PRIMARY KEY
        // AUTOINCREMENT lets SQLite assign the id when the insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_PLAY_DATA_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COURSE_ID\" TEXT," + // 1: courseId
                "\"PLAY_POSITION\" INTEGER," + // 2: playPosition
                "\"PERIOD\" INTEGER," + // 3: period
                "\"PLAY_TOTAL_TIME\" INTEGER," + // 4: playTotalTime
                "\"WATCH_TIME\" INTEGER," + // 5: watchTime
                "\"TOTAL_TIME\" INTEGER," + // 6: totalTime
                "\"COURSE_NAME\" TEXT," + // 7: courseName
                "\"SUBJECTS_NAME\" TEXT," + // 8: subjectsName
                "\"TEACHER_UNIT_ID\" TEXT," + // 9: teacherUnitId
                "\"QUIZZES_GROUP_ID\" TEXT," + // 10: quizzesGroupId
                "\"LIVE_PROVIDER\" TEXT," + // 11: liveProvider
                "\"IS_TRAINING\" TEXT," + // 12: isTraining
                "\"IS_MAKE_UP\" INTEGER," + // 13: isMakeUp
                "\"TEACHER_NAME\" TEXT," + // 14: teacherName
                "\"CRAET_TIME\" TEXT," + // 15: craetTime
                "\"COURSE_TIME\" TEXT," + // 16: courseTime
                "\"PDF_URL\" TEXT);"); // 17: pdfUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_PLAY_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoPlayDataEntity entity) {
        // Clearing first makes a field skipped below for being null go in as NULL, instead of
        // keeping a value bound earlier on the same statement.
        stmt.clearBindings();
 
        // A null id stays unbound, so the insert stores NULL in _id and SQLite generates the key,
        // later copied back by updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        // Integer values are widened to long for bindLong; for example playPosition 90 binds 90L
        // at index 3.
        Integer playPosition = entity.getPlayPosition();
        if (playPosition != null) {
            stmt.bindLong(3, playPosition);
        }
 
        Integer period = entity.getPeriod();
        if (period != null) {
            stmt.bindLong(4, period);
        }
 
        Integer playTotalTime = entity.getPlayTotalTime();
        if (playTotalTime != null) {
            stmt.bindLong(5, playTotalTime);
        }
 
        // watchTime is already a Long, so it binds without widening at index 6, matching ordinal
        // 5.
        Long watchTime = entity.getWatchTime();
        if (watchTime != null) {
            stmt.bindLong(6, watchTime);
        }
 
        Integer totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindLong(7, totalTime);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(8, courseName);
        }
 
        String subjectsName = entity.getSubjectsName();
        if (subjectsName != null) {
            stmt.bindString(9, subjectsName);
        }
 
        String teacherUnitId = entity.getTeacherUnitId();
        if (teacherUnitId != null) {
            stmt.bindString(10, teacherUnitId);
        }
 
        String quizzesGroupId = entity.getQuizzesGroupId();
        if (quizzesGroupId != null) {
            stmt.bindString(11, quizzesGroupId);
        }
 
        String liveProvider = entity.getLiveProvider();
        if (liveProvider != null) {
            stmt.bindString(12, liveProvider);
        }
 
        String isTraining = entity.getIsTraining();
        if (isTraining != null) {
            stmt.bindString(13, isTraining);
        }
 
        Boolean isMakeUp = entity.getIsMakeUp();
        if (isMakeUp != null) {
            // Booleans become 1L for true and 0L for false; for example isMakeUp false binds 0 at
            // index 14.
            stmt.bindLong(14, isMakeUp ? 1L: 0L);
        }
 
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(15, teacherName);
        }
 
        String craetTime = entity.getCraetTime();
        if (craetTime != null) {
            stmt.bindString(16, craetTime);
        }
 
        String courseTime = entity.getCourseTime();
        if (courseTime != null) {
            stmt.bindString(17, courseTime);
        }
 
        String pdfUrl = entity.getPdfUrl();
        if (pdfUrl != null) {
            // Index 18 is the last parameter, matching the highest ordinal 17 plus one.
            stmt.bindString(18, pdfUrl);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for the Android SQLiteStatement type; both must
     * bind the same fields at the same indexes or the two paths would write rows differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoPlayDataEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        Integer playPosition = entity.getPlayPosition();
        if (playPosition != null) {
            stmt.bindLong(3, playPosition);
        }
 
        Integer period = entity.getPeriod();
        if (period != null) {
            stmt.bindLong(4, period);
        }
 
        Integer playTotalTime = entity.getPlayTotalTime();
        if (playTotalTime != null) {
            stmt.bindLong(5, playTotalTime);
        }
 
        Long watchTime = entity.getWatchTime();
        if (watchTime != null) {
            stmt.bindLong(6, watchTime);
        }
 
        Integer totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindLong(7, totalTime);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(8, courseName);
        }
 
        String subjectsName = entity.getSubjectsName();
        if (subjectsName != null) {
            stmt.bindString(9, subjectsName);
        }
 
        String teacherUnitId = entity.getTeacherUnitId();
        if (teacherUnitId != null) {
            stmt.bindString(10, teacherUnitId);
        }
 
        String quizzesGroupId = entity.getQuizzesGroupId();
        if (quizzesGroupId != null) {
            stmt.bindString(11, quizzesGroupId);
        }
 
        String liveProvider = entity.getLiveProvider();
        if (liveProvider != null) {
            stmt.bindString(12, liveProvider);
        }
 
        String isTraining = entity.getIsTraining();
        if (isTraining != null) {
            stmt.bindString(13, isTraining);
        }
 
        Boolean isMakeUp = entity.getIsMakeUp();
        if (isMakeUp != null) {
            stmt.bindLong(14, isMakeUp ? 1L: 0L);
        }
 
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(15, teacherName);
        }
 
        String craetTime = entity.getCraetTime();
        if (craetTime != null) {
            stmt.bindString(16, craetTime);
        }
 
        String courseTime = entity.getCourseTime();
        if (courseTime != null) {
            stmt.bindString(17, courseTime);
        }
 
        String pdfUrl = entity.getPdfUrl();
        if (pdfUrl != null) {
            stmt.bindString(18, pdfUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset plus 0; a non-zero offset lets the row be read when this entity's
        // columns start later in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoPlayDataEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order exactly, and each column is tested with
        // isNull first, so an SQL NULL becomes a Java null instead of the 0 or empty value the
        // typed getters give.
        VideoPlayDataEntity entity = new VideoPlayDataEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // playPosition
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // period
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // playTotalTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // watchTime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // totalTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // courseName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // subjectsName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // teacherUnitId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // quizzesGroupId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // liveProvider
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // isTraining
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isMakeUp
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // teacherName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // craetTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // courseTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // pdfUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoPlayDataEntity entity, int offset) {
        // Refreshes an existing object in place rather than creating one, setting every field
        // including id from the same column offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlayPosition(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPeriod(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPlayTotalTime(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setWatchTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setTotalTime(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCourseName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubjectsName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTeacherUnitId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setQuizzesGroupId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLiveProvider(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsTraining(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Any non-zero stored value reads as true; for example 1 gives true, 0 gives false and
        // NULL gives null.
        entity.setIsMakeUp(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setTeacherName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCraetTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCourseTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPdfUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoPlayDataEntity entity, long rowId) {
        // rowId is the value returned by the insert; storing it in the entity lets later update,
        // delete or refresh calls locate the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoPlayDataEntity entity) {
        // Accepts a null entity and then returns null rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(VideoPlayDataEntity entity) {
        // Dereferences entity directly, so the caller must pass a non-null entity; a true result
        // means the object already carries a row id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this entity may be updated and refreshed,
        // not only inserted and read.
        return true;
    }
    
}
