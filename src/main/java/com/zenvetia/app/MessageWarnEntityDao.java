/*
 * Maps MessageWarnEntity objects to rows of the MESSAGE_WARN_ENTITY SQLite table for the greenDAO
 * library, which calls these overrides through its AbstractDao base. The static createTable and
 * dropTable run the schema statements. On writes the library calls bindValues to fill a prepared
 * insert statement, then updateKeyAfterInsert to copy the new row id into the entity. On reads it
 * calls readKey and readEntity, which take columns from a cursor starting at a given offset. The
 * column order _id, GROUP_ID, MSG_CONTENT_TYPE, MSG_ID is shared by the Properties ordinals, the
 * CREATE TABLE text, the 1-based bind indexes and the 0-based cursor offsets, so all four must
 * change together.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.imentity.MessageWarnEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> MessageWarnEntity
*      该类对应的table名称为MESSAGE_WARN_ENTITY 
*/
public class MessageWarnEntityDao extends AbstractDao<MessageWarnEntity, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable below.
     */
    public static final String TABLENAME = "MESSAGE_WARN_ENTITY";

    /**
     * Properties of entity MessageWarnEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is also cursor offset 0 and bind index 1; only this property is flagged as the
         * primary key, it maps to SQLite's _id column and is typed Long so it can be null before
         * insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, long.class, "groupId", false, "GROUP_ID");
        public final static Property MsgContentType = new Property(2, int.class, "msgContentType", false, "MSG_CONTENT_TYPE");
        public final static Property MsgId = new Property(3, long.class, "msgId", false, "MSG_ID");
    }


    public MessageWarnEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MessageWarnEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false, creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_WARN_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"GROUP_ID\" INTEGER NOT NULL," + // 1: groupId
                "\"MSG_CONTENT_TYPE\" INTEGER NOT NULL," + // 2: msgContentType
                "\"MSG_ID\" INTEGER NOT NULL);"); // 3: msgId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "MESSAGE_WARN_ENTITY", which does nothing on a
        // missing table; false makes a missing table an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_WARN_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageWarnEntity entity) {
        // Clearing first sets every parameter to NULL, so the id slot skipped below for an unsaved
        // entity goes in as NULL, letting AUTOINCREMENT pick the row id, instead of a value left
        // by an earlier use of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());
        // The int is widened to long for binding and read back with getInt.
        stmt.bindLong(3, entity.getMsgContentType());
        stmt.bindLong(4, entity.getMsgId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageWarnEntity entity) {
        // Same bindings as the DatabaseStatement overload above but on Android's SQLiteStatement;
        // keep both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getMsgContentType());
        stmt.bindLong(4, entity.getMsgId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageWarnEntity readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row: with offset 4, id
        // comes from column 4 and msgId from column 7. The three NOT NULL columns are read without
        // a null check.
        MessageWarnEntity entity = new MessageWarnEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // groupId
            cursor.getInt(offset + 2), // msgContentType
            cursor.getLong(offset + 3) // msgId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageWarnEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getLong(offset + 1));
        entity.setMsgContentType(cursor.getInt(offset + 2));
        entity.setMsgId(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageWarnEntity entity, long rowId) {
        // rowId is the id SQLite assigned on insert; writing it back makes hasKey true for this
        // entity afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageWarnEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageWarnEntity entity) {
        // Unlike getKey, expects a non-null entity; a null id means the entity has not been stored
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the library instances can be changed after creation, which the key write-back and
        // the in-place readEntity rely on.
        return true;
    }
    
}
