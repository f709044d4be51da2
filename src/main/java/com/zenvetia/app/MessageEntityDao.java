/*
 * Maps chat messages between MessageEntity objects and the SQLite table MESSAGE_ENTITY through
 * greenDAO's AbstractDao. The primary key is the caller-supplied messageId, stored at column
 * ordinal 6 rather than first, so key reads use offset+6 and inserts never produce a new key.
 * bindValues writes 23 parameters in column order, and the readEntity overloads read them back at
 * offset+0 through offset+22. Each entity the base class attaches is also handed the DaoSession
 * this DAO was built with. The Properties ordinals, the CREATE TABLE column order, the bind
 * indexes and the cursor offsets must always change together.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.imentity.MessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> MessageEntity
*      该类对应的table名称为MESSAGE_ENTITY 
*/
public class MessageEntityDao extends AbstractDao<MessageEntity, Long> {

    /**
     * The CREATE and DROP statements below write this name out literally, so a rename has to reach
     * them too.
     */
    public static final String TABLENAME = "MESSAGE_ENTITY";

    /**
     * Properties of entity MessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 here belongs to an ordinary column, not the key. Code that assumes the key is
         * the first column would read fromImId instead.
         */
        public final static Property FromImId = new Property(0, int.class, "fromImId", false, "FROM_IM_ID");
        public final static Property ToImId = new Property(1, int.class, "toImId", false, "TO_IM_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property ContentType = new Property(3, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property SendStatus = new Property(4, int.class, "sendStatus", false, "SEND_STATUS");
        public final static Property MessageType = new Property(5, int.class, "messageType", false, "MESSAGE_TYPE");
        /**
         * The key is the primitive long messageId, marked with true. Because it is primitive it
         * can never be null, which is why hasKey cannot tell new entities from stored ones.
         */
        public final static Property MessageId = new Property(6, long.class, "messageId", true, "MESSAGE_ID");
        public final static Property LocalId = new Property(7, int.class, "localId", false, "LOCAL_ID");
        public final static Property MessageTime = new Property(8, String.class, "messageTime", false, "MESSAGE_TIME");
        public final static Property LocalPath = new Property(9, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property FromAppUserId = new Property(10, int.class, "fromAppUserId", false, "FROM_APP_USER_ID");
        public final static Property ToAppUserId = new Property(11, int.class, "toAppUserId", false, "TO_APP_USER_ID");
        public final static Property SingleChatType = new Property(12, int.class, "singleChatType", false, "SINGLE_CHAT_TYPE");
        public final static Property OrderId = new Property(13, int.class, "orderId", false, "ORDER_ID");
        public final static Property ConsultId = new Property(14, int.class, "consultId", false, "CONSULT_ID");
        public final static Property FromSource = new Property(15, int.class, "fromSource", false, "FROM_SOURCE");
        public final static Property FromName = new Property(16, String.class, "fromName", false, "FROM_NAME");
        public final static Property ToName = new Property(17, String.class, "toName", false, "TO_NAME");
        public final static Property FromPortrait = new Property(18, String.class, "fromPortrait", false, "FROM_PORTRAIT");
        public final static Property FromIdentity = new Property(19, int.class, "fromIdentity", false, "FROM_IDENTITY");
        public final static Property ToIdentity = new Property(20, int.class, "toIdentity", false, "TO_IDENTITY");
        public final static Property RealName = new Property(21, String.class, "realName", false, "REAL_NAME");
        public final static Property GroupIdentity = new Property(22, int.class, "groupIdentity", false, "GROUP_IDENTITY");
    }

    /**
     * Set only by the two-argument constructor and handed to each entity in attachEntity.
     */
    private DaoSession daoSession;


    /**
     * With this constructor daoSession stays null, so attached entities receive null from
     * __setDaoSession.
     */
    public MessageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Keeps the session so attachEntity can pass it on. The base constructor is given the same
        // session separately.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, an INTEGER PRIMARY KEY column is an alias for the rowid. There is no
        // AUTOINCREMENT, so each insert must bind its own MESSAGE_ID, and inserting an id already
        // present breaks the primary key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_ENTITY\" (" +
                "\"FROM_IM_ID\" INTEGER NOT NULL," + // 0: fromImId
                "\"TO_IM_ID\" INTEGER NOT NULL," + // 1: toImId
                "\"CONTENT\" TEXT," + // 2: content
                "\"CONTENT_TYPE\" INTEGER NOT NULL," + // 3: contentType
                "\"SEND_STATUS\" INTEGER NOT NULL," + // 4: sendStatus
                "\"MESSAGE_TYPE\" INTEGER NOT NULL," + // 5: messageType
                "\"MESSAGE_ID\" INTEGER PRIMARY KEY NOT NULL," + // 6: messageId
                "\"LOCAL_ID\" INTEGER NOT NULL," + // 7: localId
                "\"MESSAGE_TIME\" TEXT," + // 8: messageTime
                "\"LOCAL_PATH\" TEXT," + // 9: localPath
                "\"FROM_APP_USER_ID\" INTEGER NOT NULL," + // 10: fromAppUserId
                "\"TO_APP_USER_ID\" INTEGER NOT NULL," + // 11: toAppUserId
                "\"SINGLE_CHAT_TYPE\" INTEGER NOT NULL," + // 12: singleChatType
                "\"ORDER_ID\" INTEGER NOT NULL," + // 13: orderId
                "\"CONSULT_ID\" INTEGER NOT NULL," + // 14: consultId
                "\"FROM_SOURCE\" INTEGER NOT NULL," + // 15: fromSource
                "\"FROM_NAME\" TEXT," + // 16: fromName
                "\"TO_NAME\" TEXT," + // 17: toName
                "\"FROM_PORTRAIT\" TEXT," + // 18: fromPortrait
                "\"FROM_IDENTITY\" INTEGER NOT NULL," + // 19: fromIdentity
                "\"TO_IDENTITY\" INTEGER NOT NULL," + // 20: toIdentity
                "\"REAL_NAME\" TEXT," + // 21: realName
                "\"GROUP_IDENTITY\" INTEGER NOT NULL);"); // 22: groupIdentity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageEntity entity) {
        // Clearing first ensures that any nullable string skipped below is bound as NULL, not left
        // over from the previous entity on this reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFromImId());
        stmt.bindLong(2, entity.getToImId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getContentType());
        stmt.bindLong(5, entity.getSendStatus());
        stmt.bindLong(6, entity.getMessageType());
        // The key is always bound, at parameter 7, which is ordinal 6 plus one. It comes straight
        // from the entity and is never generated.
        stmt.bindLong(7, entity.getMessageId());
        stmt.bindLong(8, entity.getLocalId());
 
        String messageTime = entity.getMessageTime();
        if (messageTime != null) {
            stmt.bindString(9, messageTime);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(10, localPath);
        }
        stmt.bindLong(11, entity.getFromAppUserId());
        stmt.bindLong(12, entity.getToAppUserId());
        stmt.bindLong(13, entity.getSingleChatType());
        stmt.bindLong(14, entity.getOrderId());
        stmt.bindLong(15, entity.getConsultId());
        stmt.bindLong(16, entity.getFromSource());
 
        String fromName = entity.getFromName();
        if (fromName != null) {
            stmt.bindString(17, fromName);
        }
 
        String toName = entity.getToName();
        if (toName != null) {
            stmt.bindString(18, toName);
        }
 
        String fromPortrait = entity.getFromPortrait();
        if (fromPortrait != null) {
            stmt.bindString(19, fromPortrait);
        }
        stmt.bindLong(20, entity.getFromIdentity());
        stmt.bindLong(21, entity.getToIdentity());
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(22, realName);
        }
        // The last parameter, 23, matches ordinal 22. A new column added to the table must
        // continue this numbering in both overloads.
        stmt.bindLong(23, entity.getGroupIdentity());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        // Mirrors the DatabaseStatement overload parameter for parameter. The two must stay in
        // sync so both statement types write the same row.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFromImId());
        stmt.bindLong(2, entity.getToImId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getContentType());
        stmt.bindLong(5, entity.getSendStatus());
        stmt.bindLong(6, entity.getMessageType());
        stmt.bindLong(7, entity.getMessageId());
        stmt.bindLong(8, entity.getLocalId());
 
        String messageTime = entity.getMessageTime();
        if (messageTime != null) {
            stmt.bindString(9, messageTime);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(10, localPath);
        }
        stmt.bindLong(11, entity.getFromAppUserId());
        stmt.bindLong(12, entity.getToAppUserId());
        stmt.bindLong(13, entity.getSingleChatType());
        stmt.bindLong(14, entity.getOrderId());
        stmt.bindLong(15, entity.getConsultId());
        stmt.bindLong(16, entity.getFromSource());
 
        String fromName = entity.getFromName();
        if (fromName != null) {
            stmt.bindString(17, fromName);
        }
 
        String toName = entity.getToName();
        if (toName != null) {
            stmt.bindString(18, toName);
        }
 
        String fromPortrait = entity.getFromPortrait();
        if (fromPortrait != null) {
            stmt.bindString(19, fromPortrait);
        }
        stmt.bindLong(20, entity.getFromIdentity());
        stmt.bindLong(21, entity.getToIdentity());
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(22, realName);
        }
        stmt.bindLong(23, entity.getGroupIdentity());
    }

    @Override
    protected final void attachEntity(MessageEntity entity) {
        // The base class records the entity first, and then the session is injected so the entity
        // can use this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column sits at ordinal 6, so for a row starting at cursor offset 4 the key is
        // read from column 10. There is no isNull check because the column is NOT NULL.
        return cursor.getLong(offset + 6);
    }    

    @Override
    public MessageEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow all 23 columns in order. Only TEXT columns may be NULL and
        // get an isNull check, while the int and long columns are read directly because they are
        // NOT NULL.
        MessageEntity entity = new MessageEntity( //
            cursor.getInt(offset + 0), // fromImId
            cursor.getInt(offset + 1), // toImId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getInt(offset + 3), // contentType
            cursor.getInt(offset + 4), // sendStatus
            cursor.getInt(offset + 5), // messageType
            cursor.getLong(offset + 6), // messageId
            cursor.getInt(offset + 7), // localId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // messageTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // localPath
            cursor.getInt(offset + 10), // fromAppUserId
            cursor.getInt(offset + 11), // toAppUserId
            cursor.getInt(offset + 12), // singleChatType
            cursor.getInt(offset + 13), // orderId
            cursor.getInt(offset + 14), // consultId
            cursor.getInt(offset + 15), // fromSource
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // fromName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // toName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // fromPortrait
            cursor.getInt(offset + 19), // fromIdentity
            cursor.getInt(offset + 20), // toIdentity
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // realName
            cursor.getInt(offset + 22) // groupIdentity
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        // Refreshes every field of an existing instance from the row, including the key, in the
        // same column order as the constructor form.
        entity.setFromImId(cursor.getInt(offset + 0));
        entity.setToImId(cursor.getInt(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentType(cursor.getInt(offset + 3));
        entity.setSendStatus(cursor.getInt(offset + 4));
        entity.setMessageType(cursor.getInt(offset + 5));
        entity.setMessageId(cursor.getLong(offset + 6));
        entity.setLocalId(cursor.getInt(offset + 7));
        entity.setMessageTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocalPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFromAppUserId(cursor.getInt(offset + 10));
        entity.setToAppUserId(cursor.getInt(offset + 11));
        entity.setSingleChatType(cursor.getInt(offset + 12));
        entity.setOrderId(cursor.getInt(offset + 13));
        entity.setConsultId(cursor.getInt(offset + 14));
        entity.setFromSource(cursor.getInt(offset + 15));
        entity.setFromName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setToName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFromPortrait(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFromIdentity(cursor.getInt(offset + 19));
        entity.setToIdentity(cursor.getInt(offset + 20));
        entity.setRealName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setGroupIdentity(cursor.getInt(offset + 22));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // The insert row id is ignored. Because MESSAGE_ID is the rowid alias, the inserted row id
        // is the messageId that was bound, so the entity's own value is returned unchanged.
        return entity.getMessageId();
    }
    
    @Override
    public Long getKey(MessageEntity entity) {
        if(entity != null) {
            // A null entity gives null, and otherwise the primitive messageId is boxed, so a
            // non-null entity never has a null key.
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageEntity entity) {
        // A primitive key is always present, so it cannot show whether an entity is new. Any call
        // that reaches hasKey for this DAO gets this exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class reload an existing MessageEntity in place through the three-argument
        // readEntity.
        return true;
    }
    
}
