/*
 * Maps SessionEntity objects to the SESSION_ENTITY SQLite table for greenDAO's AbstractDao, which
 * invokes these overrides when it saves or loads entities. createTable and dropTable handle the
 * schema. On insert, bindValues puts the five fields into a prepared statement and
 * updateKeyAfterInsert writes the generated row id back. On load, readKey and readEntity read the
 * same five columns from a cursor at a given offset. The column order _id, SESSION_ID,
 * SESSION_TYPE, MESSAGE_ID, UNREAD_COUNT is shared by the Properties ordinals, the table
 * definition, the 1-based bind indexes and the 0-based cursor offsets.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.imentity.SessionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> SessionEntity
*      该类对应的table名称为SESSION_ENTITY 
*/
public class SessionEntityDao extends AbstractDao<SessionEntity, Long> {

    /**
     * Keep equal to the quoted name used by createTable and dropTable.
     */
    public static final String TABLENAME = "SESSION_ENTITY";

    /**
     * Properties of entity SessionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Sole primary-key property, mapped to _id; being Long, it can be null for an unsaved
         * entity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SessionId = new Property(1, int.class, "sessionId", false, "SESSION_ID");
        public final static Property SessionType = new Property(2, int.class, "sessionType", false, "SESSION_TYPE");
        /**
         * messageId is the only long data field here; the rest are int and read back with getInt.
         */
        public final static Property MessageId = new Property(3, long.class, "messageId", false, "MESSAGE_ID");
        public final static Property UnreadCount = new Property(4, int.class, "unreadCount", false, "UNREAD_COUNT");
    }


    public SessionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SessionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS so an existing table is left in place; false makes a second
        // create fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"SESSION_ID\" INTEGER NOT NULL," + // 1: sessionId
                "\"SESSION_TYPE\" INTEGER NOT NULL," + // 2: sessionType
                "\"MESSAGE_ID\" INTEGER NOT NULL," + // 3: messageId
                "\"UNREAD_COUNT\" INTEGER NOT NULL);"); // 4: unreadCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS "SESSION_ENTITY", which does nothing if the
        // table is gone; false errors instead.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionEntity entity) {
        // Sets all parameters to NULL first, so an unsaved entity's skipped id slot reaches SQLite
        // as NULL and AUTOINCREMENT assigns one, rather than carrying an id from a previous bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each field binds at its column position plus one, e.g. unreadCount at column 4 goes to
        // index 5.
        stmt.bindLong(2, entity.getSessionId());
        stmt.bindLong(3, entity.getSessionType());
        stmt.bindLong(4, entity.getMessageId());
        stmt.bindLong(5, entity.getUnreadCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSessionId());
        stmt.bindLong(3, entity.getSessionType());
        stmt.bindLong(4, entity.getMessageId());
        stmt.bindLong(5, entity.getUnreadCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // null when the _id column is NULL, otherwise its value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SessionEntity readEntity(Cursor cursor, int offset) {
        // Columns are offset-relative: with offset 5, sessionId is read from column 6 and
        // unreadCount from column 9. The four NOT NULL columns skip the null check.
        SessionEntity entity = new SessionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sessionId
            cursor.getInt(offset + 2), // sessionType
            cursor.getLong(offset + 3), // messageId
            cursor.getInt(offset + 4) // unreadCount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SessionEntity entity, int offset) {
        // Refills an existing instance using the same column mapping as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.getInt(offset + 1));
        entity.setSessionType(cursor.getInt(offset + 2));
        entity.setMessageId(cursor.getLong(offset + 3));
        entity.setUnreadCount(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SessionEntity entity, long rowId) {
        // Writes SQLite's assigned row id into the entity, so hasKey is true from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SessionEntity entity) {
        // Null entity returns null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SessionEntity entity) {
        // Requires a non-null entity, unlike getKey; a null id means the row has not been inserted
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the library to modify instances after construction, as the key write-back and
        // in-place readEntity do.
        return true;
    }
    
}
