/*
 * Maps CourseSubjectEntity objects to rows of the COURSE_SUBJECT_ENTITY SQLite table for
 * greenDAO's AbstractDao, keyed by a nullable Long id in column _id. Each property's position in
 * Properties is shared by createTable's column order, by the bindValues methods (parameter =
 * position + 1) and by the readEntity methods (column = offset + position), so all of them must
 * change together. A null field goes to the database as SQL NULL and comes back as null. The id
 * SQLite assigns on insert is written back into the entity, after which getKey and hasKey report
 * it.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.CourseSubjectEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> CourseSubjectEntity
*      该类对应的table名称为COURSE_SUBJECT_ENTITY 
*/
public class CourseSubjectEntityDao extends AbstractDao<CourseSubjectEntity, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "COURSE_SUBJECT_ENTITY";

    /**
     * Properties of entity CourseSubjectEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * There are fourteen properties, at positions 0 to 13, and only Id is the primary key.
         * Unlike the package table, BEGIN_DATE comes before END_DATE here, so column positions
         * cannot be copied between the two DAOs.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The seven count fields at positions 1 to 7 are nullable Integer values. Nothing here
         * ties a count to its matching total, for example attendLessonCount to
         * totalLessonCountOfAll.
         */
        public final static Property AttendLessonCount = new Property(1, Integer.class, "attendLessonCount", false, "ATTEND_LESSON_COUNT");
        public final static Property CompletedWorkCount = new Property(2, Integer.class, "completedWorkCount", false, "COMPLETED_WORK_COUNT");
        public final static Property ParticipateMockExamCount = new Property(3, Integer.class, "participateMockExamCount", false, "PARTICIPATE_MOCK_EXAM_COUNT");
        public final static Property TotalLessonCountOfStarted = new Property(4, Integer.class, "totalLessonCountOfStarted", false, "TOTAL_LESSON_COUNT_OF_STARTED");
        public final static Property TotalLessonCountOfAll = new Property(5, Integer.class, "totalLessonCountOfAll", false, "TOTAL_LESSON_COUNT_OF_ALL");
        public final static Property TotalMockExamCount = new Property(6, Integer.class, "totalMockExamCount", false, "TOTAL_MOCK_EXAM_COUNT");
        public final static Property TotalWorkCount = new Property(7, Integer.class, "totalWorkCount", false, "TOTAL_WORK_COUNT");
        /**
         * SubjectId, like OrderDetailId at position 12, is a Long stored in a plain INTEGER column
         * with no foreign key or index declared.
         */
        public final static Property SubjectId = new Property(8, Long.class, "subjectId", false, "SUBJECT_ID");
        public final static Property BeginDate = new Property(9, String.class, "beginDate", false, "BEGIN_DATE");
        public final static Property EndDate = new Property(10, String.class, "endDate", false, "END_DATE");
        public final static Property SubjectName = new Property(11, String.class, "subjectName", false, "SUBJECT_NAME");
        public final static Property OrderDetailId = new Property(12, Long.class, "orderDetailId", false, "ORDER_DETAIL_ID");
        /**
         * TermNum is the last position, 13, so it binds to parameter 14 and is read from offset +
         * 13.
         */
        public final static Property TermNum = new Property(13, Integer.class, "termNum", false, "TERM_NUM");
    }


    public CourseSubjectEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CourseSubjectEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, CREATE TABLE IF NOT EXISTS leaves an existing table untouched;
        // with false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, a row inserted with a NULL id gets a
        // new id from SQLite that is larger than any used before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_SUBJECT_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"ATTEND_LESSON_COUNT\" INTEGER," + // 1: attendLessonCount
                "\"COMPLETED_WORK_COUNT\" INTEGER," + // 2: completedWorkCount
                "\"PARTICIPATE_MOCK_EXAM_COUNT\" INTEGER," + // 3: participateMockExamCount
                "\"TOTAL_LESSON_COUNT_OF_STARTED\" INTEGER," + // 4: totalLessonCountOfStarted
                "\"TOTAL_LESSON_COUNT_OF_ALL\" INTEGER," + // 5: totalLessonCountOfAll
                "\"TOTAL_MOCK_EXAM_COUNT\" INTEGER," + // 6: totalMockExamCount
                "\"TOTAL_WORK_COUNT\" INTEGER," + // 7: totalWorkCount
                "\"SUBJECT_ID\" INTEGER," + // 8: subjectId
                "\"BEGIN_DATE\" TEXT," + // 9: beginDate
                "\"END_DATE\" TEXT," + // 10: endDate
                "\"SUBJECT_NAME\" TEXT," + // 11: subjectName
                "\"ORDER_DETAIL_ID\" INTEGER," + // 12: orderDetailId
                "\"TERM_NUM\" INTEGER);"); // 13: termNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail; dropping discards
        // every stored subject row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_SUBJECT_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity to a compiled statement through greenDAO's Database wrapper. A field at
     * position p goes to parameter p + 1, so subjectName at position 11 binds to parameter 12.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseSubjectEntity entity) {
        // Clearing resets every parameter to NULL first. A field skipped below because it is null
        // is then written as NULL, not as a value kept from an earlier entity bound to the same
        // statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, letting the AUTOINCREMENT column pick the key on
        // insert; a set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Integer counts are widened to long by bindLong. A null count stays NULL rather than
        // becoming 0.
        Integer attendLessonCount = entity.getAttendLessonCount();
        if (attendLessonCount != null) {
            stmt.bindLong(2, attendLessonCount);
        }
 
        Integer completedWorkCount = entity.getCompletedWorkCount();
        if (completedWorkCount != null) {
            stmt.bindLong(3, completedWorkCount);
        }
 
        Integer participateMockExamCount = entity.getParticipateMockExamCount();
        if (participateMockExamCount != null) {
            stmt.bindLong(4, participateMockExamCount);
        }
 
        Integer totalLessonCountOfStarted = entity.getTotalLessonCountOfStarted();
        if (totalLessonCountOfStarted != null) {
            stmt.bindLong(5, totalLessonCountOfStarted);
        }
 
        Integer totalLessonCountOfAll = entity.getTotalLessonCountOfAll();
        if (totalLessonCountOfAll != null) {
            stmt.bindLong(6, totalLessonCountOfAll);
        }
 
        Integer totalMockExamCount = entity.getTotalMockExamCount();
        if (totalMockExamCount != null) {
            stmt.bindLong(7, totalMockExamCount);
        }
 
        Integer totalWorkCount = entity.getTotalWorkCount();
        if (totalWorkCount != null) {
            stmt.bindLong(8, totalWorkCount);
        }
 
        Long subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(9, subjectId);
        }
 
        // Dates are bound as unparsed TEXT; no format is checked here.
        String beginDate = entity.getBeginDate();
        if (beginDate != null) {
            stmt.bindString(10, beginDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(11, endDate);
        }
 
        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(12, subjectName);
        }
 
        Long orderDetailId = entity.getOrderDetailId();
        if (orderDetailId != null) {
            stmt.bindLong(13, orderDetailId);
        }
 
        Integer termNum = entity.getTermNum();
        if (termNum != null) {
            stmt.bindLong(14, termNum);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement.
     * Keep the two identical, or the same entity would be stored differently depending on which
     * statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseSubjectEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer attendLessonCount = entity.getAttendLessonCount();
        if (attendLessonCount != null) {
            stmt.bindLong(2, attendLessonCount);
        }
 
        Integer completedWorkCount = entity.getCompletedWorkCount();
        if (completedWorkCount != null) {
            stmt.bindLong(3, completedWorkCount);
        }
 
        Integer participateMockExamCount = entity.getParticipateMockExamCount();
        if (participateMockExamCount != null) {
            stmt.bindLong(4, participateMockExamCount);
        }
 
        Integer totalLessonCountOfStarted = entity.getTotalLessonCountOfStarted();
        if (totalLessonCountOfStarted != null) {
            stmt.bindLong(5, totalLessonCountOfStarted);
        }
 
        Integer totalLessonCountOfAll = entity.getTotalLessonCountOfAll();
        if (totalLessonCountOfAll != null) {
            stmt.bindLong(6, totalLessonCountOfAll);
        }
 
        Integer totalMockExamCount = entity.getTotalMockExamCount();
        if (totalMockExamCount != null) {
            stmt.bindLong(7, totalMockExamCount);
        }
 
        Integer totalWorkCount = entity.getTotalWorkCount();
        if (totalWorkCount != null) {
            stmt.bindLong(8, totalWorkCount);
        }
 
        Long subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(9, subjectId);
        }
 
        String beginDate = entity.getBeginDate();
        if (beginDate != null) {
            stmt.bindString(10, beginDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(11, endDate);
        }
 
        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(12, subjectName);
        }
 
        Long orderDetailId = entity.getOrderDetailId();
        if (orderDetailId != null) {
            stmt.bindLong(13, orderDetailId);
        }
 
        Integer termNum = entity.getTermNum();
        if (termNum != null) {
            stmt.bindLong(14, termNum);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset itself; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CourseSubjectEntity readEntity(Cursor cursor, int offset) {
        // Reads fourteen consecutive columns starting at offset: with offset 3, id comes from
        // column 3 and termNum from column 16. Each column is null-checked first because getLong
        // and getInt return primitives and cannot give null.
        CourseSubjectEntity entity = new CourseSubjectEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // attendLessonCount
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // completedWorkCount
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // participateMockExamCount
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // totalLessonCountOfStarted
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // totalLessonCountOfAll
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // totalMockExamCount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // totalWorkCount
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // subjectId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // beginDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // endDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // subjectName
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // orderDetailId
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // termNum
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseSubjectEntity entity, int offset) {
        // Overwrites every field of the given entity from the row, setting a field to null
        // wherever its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAttendLessonCount(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCompletedWorkCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setParticipateMockExamCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTotalLessonCountOfStarted(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTotalLessonCountOfAll(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTotalMockExamCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTotalWorkCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSubjectId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setBeginDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEndDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSubjectName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOrderDetailId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setTermNum(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
     }
    
    /**
     * Copies the row id assigned on insert into the entity, so hasKey turns true and later updates
     * or deletes by key reach this row.
     */
    @Override
    protected final Long updateKeyAfterInsert(CourseSubjectEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity not yet inserted.
     */
    @Override
    public Long getKey(CourseSubjectEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, a null entity here throws NullPointerException.
     */
    @Override
    public boolean hasKey(CourseSubjectEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
