/*
 * Persists ExamPaperEntity objects in the EXAM_PAPER_ENTITY table through greenDAO's AbstractDao.
 * Every column except the auto-assigned key is a NOT NULL primitive, so writes bind all values and
 * reads need a null check only for the id. The Properties ordinals set the shared order: cursor
 * offsets match them, and bind slots are one higher. After an insert the new row id is written
 * back into the entity.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.ExamPaperEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> ExamPaperEntity
*      该类对应的table名称为EXAM_PAPER_ENTITY 
*/
public class ExamPaperEntityDao extends AbstractDao<ExamPaperEntity, Long> {

    public static final String TABLENAME = "EXAM_PAPER_ENTITY";

    /**
     * Properties of entity ExamPaperEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecordId = new Property(1, int.class, "recordId", false, "RECORD_ID");
        /**
         * Unlike the nullable totalTime of the answer store, this one is a primitive long in a NOT
         * NULL column.
         */
        public final static Property TotalTime = new Property(2, long.class, "totalTime", false, "TOTAL_TIME");
        public final static Property AnsweredCount = new Property(3, int.class, "answeredCount", false, "ANSWERED_COUNT");
        public final static Property JumpQuestionIndex = new Property(4, int.class, "jumpQuestionIndex", false, "JUMP_QUESTION_INDEX");
    }


    public ExamPaperEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ExamPaperEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the Properties ordinals. With ifNotExists false, SQLite raises an error
        // if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"EXAM_PAPER_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"RECORD_ID\" INTEGER NOT NULL," + // 1: recordId
                "\"TOTAL_TIME\" INTEGER NOT NULL," + // 2: totalTime
                "\"ANSWERED_COUNT\" INTEGER NOT NULL," + // 3: answeredCount
                "\"JUMP_QUESTION_INDEX\" INTEGER NOT NULL);"); // 4: jumpQuestionIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXAM_PAPER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExamPaperEntity entity) {
        // Clearing resets every slot to NULL. This matters here only for slot 1, because all the
        // other slots are bound on every call.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, so SQLite assigns the next AUTOINCREMENT value.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRecordId());
        // bindLong takes the long directly. The int fields around it widen to long.
        stmt.bindLong(3, entity.getTotalTime());
        stmt.bindLong(4, entity.getAnsweredCount());
        stmt.bindLong(5, entity.getJumpQuestionIndex());
    }

    /**
     * Binds the same slots for Android's SQLiteStatement and must match the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExamPaperEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRecordId());
        stmt.bindLong(3, entity.getTotalTime());
        stmt.bindLong(4, entity.getAnsweredCount());
        stmt.bindLong(5, entity.getJumpQuestionIndex());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExamPaperEntity readEntity(Cursor cursor, int offset) {
        // Only the id goes through isNull. The four NOT NULL columns at offset + 1 to offset + 4
        // are read straight into primitives.
        ExamPaperEntity entity = new ExamPaperEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // recordId
            cursor.getLong(offset + 2), // totalTime
            cursor.getInt(offset + 3), // answeredCount
            cursor.getInt(offset + 4) // jumpQuestionIndex
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExamPaperEntity entity, int offset) {
        // Refills an existing entity from the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.getInt(offset + 1));
        entity.setTotalTime(cursor.getLong(offset + 2));
        entity.setAnsweredCount(cursor.getInt(offset + 3));
        entity.setJumpQuestionIndex(cursor.getInt(offset + 4));
     }
    
    /**
     * Stores the row id that SQLite assigned to the insert as the entity's id.
     */
    @Override
    protected final Long updateKeyAfterInsert(ExamPaperEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExamPaperEntity entity) {
        // Returns null for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExamPaperEntity entity) {
        // Needs a non-null entity. It is false until the id has been set by an insert or a read.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // The entity has setters for all columns, as the in-place readEntity shows.
        return true;
    }
    
}
