/*
 * Maps NotifyEntity objects to the NOTIFY_ENTITY SQLite table for greenDAO's AbstractDao, which
 * calls these overrides when it inserts, loads and refreshes entities. createTable and dropTable
 * issue the schema statements. bindValues writes an entity's fields into a prepared insert by
 * 1-based index, and readEntity reads them back from a cursor by 0-based offset.
 * updateKeyAfterInsert then stores the generated row id in the entity. Column order _id,
 * MESSAGE_TYPE, UN_READNUM, REMARK, LAST_MESSAGE_SEND_TIME is shared by the Properties ordinals,
 * the CREATE TABLE text, the bind indexes and the cursor offsets. REMARK is the only nullable data
 * column.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.NotifyEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> NotifyEntity
*      该类对应的table名称为NOTIFY_ENTITY 
*/
public class NotifyEntityDao extends AbstractDao<NotifyEntity, Long> {

    /**
     * Has to match the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "NOTIFY_ENTITY";

    /**
     * Properties of entity NotifyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary-key property; its Long type lets an unsaved entity carry a
         * null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageType = new Property(1, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property UnReadnum = new Property(2, int.class, "unReadnum", false, "UN_READNUM");
        /**
         * Stored as TEXT without NOT NULL, so it is the one data column that may hold NULL.
         */
        public final static Property Remark = new Property(3, String.class, "remark", false, "REMARK");
        public final static Property LastMessageSendTime = new Property(4, long.class, "lastMessageSendTime", false, "LAST_MESSAGE_SEND_TIME");
    }


    public NotifyEntityDao(DaoConfig config) {
        super(config);
    }
    
    public NotifyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS "NOTIFY_ENTITY" (...), which is a
        // no-op when the table exists; false fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"MESSAGE_TYPE\" INTEGER NOT NULL," + // 1: messageType
                "\"UN_READNUM\" INTEGER NOT NULL," + // 2: unReadnum
                "\"REMARK\" TEXT," + // 3: remark
                "\"LAST_MESSAGE_SEND_TIME\" INTEGER NOT NULL);"); // 4: lastMessageSendTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotifyEntity entity) {
        // Resets all parameters to NULL so that the id and remark slots, skipped below when null,
        // are stored as NULL rather than reusing values bound for a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMessageType());
        stmt.bindLong(3, entity.getUnReadnum());
 
        // A null remark is left unbound and therefore stored as NULL, matching the isNull check in
        // readEntity.
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
        stmt.bindLong(5, entity.getLastMessageSendTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotifyEntity entity) {
        // Mirrors the DatabaseStatement overload above for Android's SQLiteStatement; both must
        // bind the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMessageType());
        stmt.bindLong(3, entity.getUnReadnum());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(4, remark);
        }
        stmt.bindLong(5, entity.getLastMessageSendTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL, otherwise its long value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NotifyEntity readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so with offset 2 the remark comes from column 5 and
        // the send time from column 6; only id and remark get a null check, since the other
        // columns are NOT NULL.
        NotifyEntity entity = new NotifyEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // messageType
            cursor.getInt(offset + 2), // unReadnum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark
            cursor.getLong(offset + 4) // lastMessageSendTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NotifyEntity entity, int offset) {
        // Overwrites every field of an existing instance, using the same mapping as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageType(cursor.getInt(offset + 1));
        entity.setUnReadnum(cursor.getInt(offset + 2));
        entity.setRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastMessageSendTime(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NotifyEntity entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so later updates and deletes can find
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NotifyEntity entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotifyEntity entity) {
        // Requires a non-null entity, unlike getKey; true once an id has been set or assigned on
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the library change entities after creation, as updateKeyAfterInsert and the
        // in-place readEntity do.
        return true;
    }
    
}
