/*
 * Maps stored exam answers between ExamAnswerStoreEntity objects and the EXAM_ANSWER_STORE_ENTITY
 * table through greenDAO's AbstractDao. The Properties ordinals fix one column order, and every
 * method relies on it. createTable and dropTable build and remove the schema. The two bindValues
 * overloads copy an entity into 1-based statement slots for writes. readKey and the two readEntity
 * overloads read the same columns back from a cursor starting at a given offset. After an insert,
 * updateKeyAfterInsert stores the new row id in the entity, and getKey and hasKey then report it.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.ExamAnswerStoreEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> ExamAnswerStoreEntity
*      该类对应的table名称为EXAM_ANSWER_STORE_ENTITY 
*/
public class ExamAnswerStoreEntityDao extends AbstractDao<ExamAnswerStoreEntity, Long> {

    /**
     * Must stay equal to the quoted table name that createTable and dropTable put in their SQL.
     */
    public static final String TABLENAME = "EXAM_ANSWER_STORE_ENTITY";

    /**
     * Properties of entity ExamAnswerStoreEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is both the cursor column offset used by readEntity and one less than the
         * bind slot used by bindValues, so Id at 0 binds at slot 1. The flag true marks it as the
         * primary key stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StudentId = new Property(1, int.class, "studentId", false, "STUDENT_ID");
        public final static Property RecordId = new Property(2, int.class, "recordId", false, "RECORD_ID");
        public final static Property QuestionId = new Property(3, int.class, "questionId", false, "QUESTION_ID");
        public final static Property QuestionType = new Property(4, String.class, "questionType", false, "QUESTION_TYPE");
        public final static Property QuestionSubId = new Property(5, int.class, "questionSubId", false, "QUESTION_SUB_ID");
        public final static Property Answer = new Property(6, String.class, "answer", false, "ANSWER");
        public final static Property AnswerTime = new Property(7, int.class, "answerTime", false, "ANSWER_TIME");
        public final static Property Sequence = new Property(8, int.class, "sequence", false, "SEQUENCE");
        /**
         * Boxed types such as Integer and Long map to nullable columns, which bindValues may leave
         * unbound and readEntity may read back as null. Primitive int columns are declared NOT
         * NULL and are always bound.
         */
        public final static Property Favorite = new Property(9, Integer.class, "favorite", false, "FAVORITE");
        public final static Property TotalTime = new Property(10, Long.class, "totalTime", false, "TOTAL_TIME");
        public final static Property CanAnswer = new Property(11, Integer.class, "canAnswer", false, "CAN_ANSWER");
        public final static Property AnsweredCount = new Property(12, Integer.class, "answeredCount", false, "ANSWERED_COUNT");
        /**
         * A primitive boolean held in an INTEGER NOT NULL column as 1 or 0.
         */
        public final static Property HasPush = new Property(13, boolean.class, "hasPush", false, "HAS_PUSH");
    }


    /**
     * Without a session only the base class is set up, and this DAO keeps no session of its own.
     */
    public ExamAnswerStoreEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class, and no field here stores it.
     */
    public ExamAnswerStoreEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the prefix "IF NOT EXISTS " keeps an existing table and its
        // rows. When false the prefix is empty, and SQLite raises an error if the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order matches the Properties ordinals. NOT NULL is set on exactly the columns
        // whose entity fields are primitives, so adding a field means updating this list,
        // Properties, both bindValues overloads and both readEntity overloads together.
        db.execSQL("CREATE TABLE " + constraint + "\"EXAM_ANSWER_STORE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"STUDENT_ID\" INTEGER NOT NULL," + // 1: studentId
                "\"RECORD_ID\" INTEGER NOT NULL," + // 2: recordId
                "\"QUESTION_ID\" INTEGER NOT NULL," + // 3: questionId
                "\"QUESTION_TYPE\" TEXT," + // 4: questionType
                "\"QUESTION_SUB_ID\" INTEGER NOT NULL," + // 5: questionSubId
                "\"ANSWER\" TEXT," + // 6: answer
                "\"ANSWER_TIME\" INTEGER NOT NULL," + // 7: answerTime
                "\"SEQUENCE\" INTEGER NOT NULL," + // 8: sequence
                "\"FAVORITE\" INTEGER," + // 9: favorite
                "\"TOTAL_TIME\" INTEGER," + // 10: totalTime
                "\"CAN_ANSWER\" INTEGER," + // 11: canAnswer
                "\"ANSWERED_COUNT\" INTEGER," + // 12: answeredCount
                "\"HAS_PUSH\" INTEGER NOT NULL);"); // 13: hasPush
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXAM_ANSWER_STORE_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills the prepared insert or update statement in Properties order, so slot n takes the
     * property whose ordinal is n-1, e.g. studentId with ordinal 1 goes to slot 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ExamAnswerStoreEntity entity) {
        // The statement is reused from one entity to the next. Clearing first turns every slot
        // back to NULL, so a field that is null now does not keep the value bound for the previous
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, slot 1 stays NULL, and SQLite gives the AUTOINCREMENT "_id" column a
        // fresh row id. updateKeyAfterInsert then writes that id back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStudentId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getQuestionId());
 
        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(5, questionType);
        }
        stmt.bindLong(6, entity.getQuestionSubId());
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(7, answer);
        }
        stmt.bindLong(8, entity.getAnswerTime());
        stmt.bindLong(9, entity.getSequence());
 
        Integer favorite = entity.getFavorite();
        if (favorite != null) {
            stmt.bindLong(10, favorite);
        }
 
        Long totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindLong(11, totalTime);
        }
 
        Integer canAnswer = entity.getCanAnswer();
        if (canAnswer != null) {
            stmt.bindLong(12, canAnswer);
        }
 
        Integer answeredCount = entity.getAnsweredCount();
        if (answeredCount != null) {
            stmt.bindLong(13, answeredCount);
        }
        // true is stored as 1L and false as 0L.
        stmt.bindLong(14, entity.getHasPush() ? 1L: 0L);
    }

    /**
     * Does the same binding for Android's SQLiteStatement. Its slot numbers and null checks must
     * stay identical to the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExamAnswerStoreEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStudentId());
        stmt.bindLong(3, entity.getRecordId());
        stmt.bindLong(4, entity.getQuestionId());
 
        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(5, questionType);
        }
        stmt.bindLong(6, entity.getQuestionSubId());
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(7, answer);
        }
        stmt.bindLong(8, entity.getAnswerTime());
        stmt.bindLong(9, entity.getSequence());
 
        Integer favorite = entity.getFavorite();
        if (favorite != null) {
            stmt.bindLong(10, favorite);
        }
 
        Long totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindLong(11, totalTime);
        }
 
        Integer canAnswer = entity.getCanAnswer();
        if (canAnswer != null) {
            stmt.bindLong(12, canAnswer);
        }
 
        Integer answeredCount = entity.getAnsweredCount();
        if (answeredCount != null) {
            stmt.bindLong(13, answeredCount);
        }
        stmt.bindLong(14, entity.getHasPush() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0. A NULL there gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExamAnswerStoreEntity readEntity(Cursor cursor, int offset) {
        // Arguments are passed in the constructor's parameter order, reading columns offset + 0
        // through offset + 13. For example, with offset 5, hasPush comes from column 18. Nullable
        // columns are checked with isNull first so they come back as null. NOT NULL columns are
        // read directly as primitives.
        ExamAnswerStoreEntity entity = new ExamAnswerStoreEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // studentId
            cursor.getInt(offset + 2), // recordId
            cursor.getInt(offset + 3), // questionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // questionType
            cursor.getInt(offset + 5), // questionSubId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // answer
            cursor.getInt(offset + 7), // answerTime
            cursor.getInt(offset + 8), // sequence
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // favorite
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // totalTime
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // canAnswer
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // answeredCount
            cursor.getShort(offset + 13) != 0 // hasPush
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, using the same offsets and
     * null rules as the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, ExamAnswerStoreEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStudentId(cursor.getInt(offset + 1));
        entity.setRecordId(cursor.getInt(offset + 2));
        entity.setQuestionId(cursor.getInt(offset + 3));
        entity.setQuestionType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQuestionSubId(cursor.getInt(offset + 5));
        entity.setAnswer(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAnswerTime(cursor.getInt(offset + 7));
        entity.setSequence(cursor.getInt(offset + 8));
        entity.setFavorite(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setTotalTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setCanAnswer(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setAnsweredCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setHasPush(cursor.getShort(offset + 13) != 0);
     }
    
    /**
     * The SQLite row id returned by the insert is stored as the entity's id and returned as its
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ExamAnswerStoreEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExamAnswerStoreEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExamAnswerStoreEntity entity) {
        // Unlike getKey, this calls getId directly, so it needs a non-null entity. It returns
        // false until an insert or a read has set the id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks this entity as mutable, matching the setters the in-place
        // readEntity calls for every column.
        return true;
    }
    
}
