/*
 * Maps per-message file details between MessageExtraEntity objects and the SQLite table
 * MESSAGE_EXTRA_ENTITY through greenDAO's AbstractDao. The primary key is messageId in the first
 * column, supplied by the caller and never generated. bindValues writes 11 parameters in column
 * order, and the readEntity overloads read them back from offset+0 through offset+10. Unlike
 * MessageEntityDao, this DAO holds no session and does not override attachEntity. The Properties
 * ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets have to change
 * together.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.imentity.MessageExtraEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> MessageExtraEntity
*      该类对应的table名称为MESSAGE_EXTRA_ENTITY 
*/
public class MessageExtraEntityDao extends AbstractDao<MessageExtraEntity, Long> {

    /**
     * createTable and dropTable repeat this name literally, so a rename must be made there as
     * well.
     */
    public static final String TABLENAME = "MESSAGE_EXTRA_ENTITY";

    /**
     * Properties of entity MessageExtraEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primitive long key has ordinal 0, so it is read at offset+0 and bound at parameter
         * 1. Being primitive, it is never null.
         */
        public final static Property MessageId = new Property(0, long.class, "messageId", true, "MESSAGE_ID");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileType = new Property(2, int.class, "fileType", false, "FILE_TYPE");
        public final static Property FileStatus = new Property(3, int.class, "fileStatus", false, "FILE_STATUS");
        public final static Property FileSize = new Property(4, int.class, "fileSize", false, "FILE_SIZE");
        public final static Property FileUrl = new Property(5, String.class, "fileUrl", false, "FILE_URL");
        public final static Property LocalPath = new Property(6, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property TeacherScore = new Property(7, int.class, "teacherScore", false, "TEACHER_SCORE");
        public final static Property FileLength = new Property(8, int.class, "fileLength", false, "FILE_LENGTH");
        public final static Property FrameUrl = new Property(9, String.class, "frameUrl", false, "FRAME_URL");
        public final static Property Remark = new Property(10, String.class, "remark", false, "REMARK");
    }


    public MessageExtraEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MessageExtraEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MESSAGE_ID is an INTEGER PRIMARY KEY with no AUTOINCREMENT, which makes it the SQLite
        // rowid. Each row's id comes from the entity, and a repeated id breaks the primary key
        // constraint on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_EXTRA_ENTITY\" (" +
                "\"MESSAGE_ID\" INTEGER PRIMARY KEY NOT NULL," + // 0: messageId
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"FILE_TYPE\" INTEGER NOT NULL," + // 2: fileType
                "\"FILE_STATUS\" INTEGER NOT NULL," + // 3: fileStatus
                "\"FILE_SIZE\" INTEGER NOT NULL," + // 4: fileSize
                "\"FILE_URL\" TEXT," + // 5: fileUrl
                "\"LOCAL_PATH\" TEXT," + // 6: localPath
                "\"TEACHER_SCORE\" INTEGER NOT NULL," + // 7: teacherScore
                "\"FILE_LENGTH\" INTEGER NOT NULL," + // 8: fileLength
                "\"FRAME_URL\" TEXT," + // 9: frameUrl
                "\"REMARK\" TEXT);"); // 10: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_EXTRA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageExtraEntity entity) {
        // The reused statement is cleared first, so each skipped null string below goes in as
        // NULL.
        stmt.clearBindings();
        // The key is always bound. Nothing on this path creates an id, so the entity must carry
        // its messageId before it is inserted.
        stmt.bindLong(1, entity.getMessageId());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
        // The int fields are always bound, matching their NOT NULL columns, so a field never set
        // is stored as 0 rather than NULL.
        stmt.bindLong(3, entity.getFileType());
        stmt.bindLong(4, entity.getFileStatus());
        stmt.bindLong(5, entity.getFileSize());
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(6, fileUrl);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(7, localPath);
        }
        stmt.bindLong(8, entity.getTeacherScore());
        stmt.bindLong(9, entity.getFileLength());
 
        String frameUrl = entity.getFrameUrl();
        if (frameUrl != null) {
            stmt.bindString(10, frameUrl);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            // The last parameter, 11, matches ordinal 10. New columns must continue from here in
            // both overloads.
            stmt.bindString(11, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageExtraEntity entity) {
        // A copy of the DatabaseStatement overload for the platform SQLiteStatement. Keep the two
        // identical so both paths write the same values.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMessageId());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
        stmt.bindLong(3, entity.getFileType());
        stmt.bindLong(4, entity.getFileStatus());
        stmt.bindLong(5, entity.getFileSize());
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(6, fileUrl);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(7, localPath);
        }
        stmt.bindLong(8, entity.getTeacherScore());
        stmt.bindLong(9, entity.getFileLength());
 
        String frameUrl = entity.getFrameUrl();
        if (frameUrl != null) {
            stmt.bindString(10, frameUrl);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(11, remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block. There is no null check because
        // MESSAGE_ID is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public MessageExtraEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. For example, with offset 3, frameUrl is read from column
        // 12, which is offset plus ordinal 9. Only the TEXT columns are checked with isNull.
        MessageExtraEntity entity = new MessageExtraEntity( //
            cursor.getLong(offset + 0), // messageId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.getInt(offset + 2), // fileType
            cursor.getInt(offset + 3), // fileStatus
            cursor.getInt(offset + 4), // fileSize
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // localPath
            cursor.getInt(offset + 7), // teacherScore
            cursor.getInt(offset + 8), // fileLength
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // frameUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // remark
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageExtraEntity entity, int offset) {
        // Overwrites every field of an existing instance, including the key, in the same order as
        // the constructor form.
        entity.setMessageId(cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileType(cursor.getInt(offset + 2));
        entity.setFileStatus(cursor.getInt(offset + 3));
        entity.setFileSize(cursor.getInt(offset + 4));
        entity.setFileUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocalPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTeacherScore(cursor.getInt(offset + 7));
        entity.setFileLength(cursor.getInt(offset + 8));
        entity.setFrameUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRemark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageExtraEntity entity, long rowId) {
        // rowId is ignored. Since MESSAGE_ID is the rowid alias, it already equals the bound
        // messageId, so the entity needs no change.
        return entity.getMessageId();
    }
    
    @Override
    public Long getKey(MessageExtraEntity entity) {
        if(entity != null) {
            // A null entity yields null, and otherwise the primitive id is boxed and is never
            // null.
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageExtraEntity entity) {
        // A primitive key is always present, so whether an entity is new cannot be told from it.
        // Any call that reaches hasKey for this DAO gets this exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class refresh an existing MessageExtraEntity in place through the
        // three-argument readEntity.
        return true;
    }
    
}
