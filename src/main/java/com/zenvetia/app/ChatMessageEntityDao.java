/*
 * Maps ChatMessageEntity objects to rows of CHAT_MESSAGE_ENTITY for greenDAO. Properties, the
 * CREATE TABLE text, both bindValues methods and both readEntity methods share one 27-column
 * order, so a column added or moved must change in all of them together. Writing binds statement
 * parameters numbered from 1, while reading takes cursor columns counted from an offset starting
 * at 0, so field ordinal n is parameter n+1 and column offset+n. The _id key may be null on
 * insert; updateKeyAfterInsert copies the row id the database assigns back into the entity.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.imentity.ChatMessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> ChatMessageEntity
*      该类对应的table名称为CHAT_MESSAGE_ENTITY 
*/
public class ChatMessageEntityDao extends AbstractDao<ChatMessageEntity, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "CHAT_MESSAGE_ENTITY";

    /**
     * Properties of entity ChatMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes id the key; the last argument is the real
         * column name, _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties typed with primitive int map to NOT NULL columns; String and boxed Integer
         * ones map to columns that may hold NULL.
         */
        public final static Property MessageId = new Property(1, int.class, "messageId", false, "MESSAGE_ID");
        public final static Property MsgLocalId = new Property(2, String.class, "msgLocalId", false, "MSG_LOCAL_ID");
        public final static Property MessageType = new Property(3, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property SendStatues = new Property(5, int.class, "sendStatues", false, "SEND_STATUES");
        public final static Property FileLocalPath = new Property(6, String.class, "fileLocalPath", false, "FILE_LOCAL_PATH");
        public final static Property FromUserAccount = new Property(7, String.class, "fromUserAccount", false, "FROM_USER_ACCOUNT");
        public final static Property FromUserId = new Property(8, int.class, "fromUserId", false, "FROM_USER_ID");
        public final static Property FromUserNickName = new Property(9, String.class, "fromUserNickName", false, "FROM_USER_NICK_NAME");
        public final static Property FromUserName = new Property(10, String.class, "fromUserName", false, "FROM_USER_NAME");
        public final static Property SendFlag = new Property(11, int.class, "sendFlag", false, "SEND_FLAG");
        public final static Property MessageCount = new Property(12, int.class, "messageCount", false, "MESSAGE_COUNT");
        /**
         * Send time is kept as text, so ordering by this column compares strings, not numbers.
         */
        public final static Property SendTime = new Property(13, String.class, "sendTime", false, "SEND_TIME");
        public final static Property ToUserAccount = new Property(14, String.class, "toUserAccount", false, "TO_USER_ACCOUNT");
        public final static Property ToUserId = new Property(15, int.class, "toUserId", false, "TO_USER_ID");
        public final static Property ToUserNickName = new Property(16, String.class, "toUserNickName", false, "TO_USER_NICK_NAME");
        public final static Property ToUserName = new Property(17, String.class, "toUserName", false, "TO_USER_NAME");
        public final static Property PackageID = new Property(18, int.class, "packageID", false, "PACKAGE_ID");
        public final static Property PackageName = new Property(19, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property Role = new Property(20, String.class, "role", false, "ROLE");
        public final static Property TeacherID = new Property(21, int.class, "teacherID", false, "TEACHER_ID");
        public final static Property FileName = new Property(22, String.class, "fileName", false, "FILE_NAME");
        /**
         * Ordinals 23 to 26 are boxed Integer, the only nullable numeric fields; code reading them
         * must handle null rather than expect 0.
         */
        public final static Property FromIsVip = new Property(23, Integer.class, "fromIsVip", false, "FROM_IS_VIP");
        public final static Property ToIsVip = new Property(24, Integer.class, "toIsVip", false, "TO_IS_VIP");
        public final static Property SessionType = new Property(25, Integer.class, "sessionType", false, "SESSION_TYPE");
        public final static Property GroupFlag = new Property(26, Integer.class, "groupFlag", false, "GROUP_FLAG");
    }


    public ChatMessageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ChatMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table exists; without it a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id stops SQLite from reusing the ids of deleted rows; each NOT NULL
        // column matches a primitive field, which always has a value to bind.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"MESSAGE_ID\" INTEGER NOT NULL," + // 1: messageId
                "\"MSG_LOCAL_ID\" TEXT," + // 2: msgLocalId
                "\"MESSAGE_TYPE\" INTEGER NOT NULL," + // 3: messageType
                "\"CONTENT\" TEXT," + // 4: content
                "\"SEND_STATUES\" INTEGER NOT NULL," + // 5: sendStatues
                "\"FILE_LOCAL_PATH\" TEXT," + // 6: fileLocalPath
                "\"FROM_USER_ACCOUNT\" TEXT," + // 7: fromUserAccount
                "\"FROM_USER_ID\" INTEGER NOT NULL," + // 8: fromUserId
                "\"FROM_USER_NICK_NAME\" TEXT," + // 9: fromUserNickName
                "\"FROM_USER_NAME\" TEXT," + // 10: fromUserName
                "\"SEND_FLAG\" INTEGER NOT NULL," + // 11: sendFlag
                "\"MESSAGE_COUNT\" INTEGER NOT NULL," + // 12: messageCount
                "\"SEND_TIME\" TEXT," + // 13: sendTime
                "\"TO_USER_ACCOUNT\" TEXT," + // 14: toUserAccount
                "\"TO_USER_ID\" INTEGER NOT NULL," + // 15: toUserId
                "\"TO_USER_NICK_NAME\" TEXT," + // 16: toUserNickName
                "\"TO_USER_NAME\" TEXT," + // 17: toUserName
                "\"PACKAGE_ID\" INTEGER NOT NULL," + // 18: packageID
                "\"PACKAGE_NAME\" TEXT," + // 19: packageName
                "\"ROLE\" TEXT," + // 20: role
                "\"TEACHER_ID\" INTEGER NOT NULL," + // 21: teacherID
                "\"FILE_NAME\" TEXT," + // 22: fileName
                "\"FROM_IS_VIP\" INTEGER," + // 23: fromIsVip
                "\"TO_IS_VIP\" INTEGER," + // 24: toIsVip
                "\"SESSION_TYPE\" INTEGER," + // 25: sessionType
                "\"GROUP_FLAG\" INTEGER);"); // 26: groupFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessageEntity entity) {
        // Null fields are skipped rather than bound, so clearing first is needed: a reused
        // statement would otherwise keep the previous entity's value in that slot, while a cleared
        // slot is NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite picks the next key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters start at 1: messageId, field ordinal 1, goes to parameter 2, and the pattern
        // runs up to groupFlag, ordinal 26, at parameter 27.
        stmt.bindLong(2, entity.getMessageId());
 
        String msgLocalId = entity.getMsgLocalId();
        // Text and boxed fields are bound only when non-null; primitive fields are bound every
        // time, which fits their NOT NULL columns.
        if (msgLocalId != null) {
            stmt.bindString(3, msgLocalId);
        }
        stmt.bindLong(4, entity.getMessageType());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getSendStatues());
 
        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(7, fileLocalPath);
        }
 
        String fromUserAccount = entity.getFromUserAccount();
        if (fromUserAccount != null) {
            stmt.bindString(8, fromUserAccount);
        }
        stmt.bindLong(9, entity.getFromUserId());
 
        String fromUserNickName = entity.getFromUserNickName();
        if (fromUserNickName != null) {
            stmt.bindString(10, fromUserNickName);
        }
 
        String fromUserName = entity.getFromUserName();
        if (fromUserName != null) {
            stmt.bindString(11, fromUserName);
        }
        // sendFlag and messageCount are neighbouring primitives, so they sit at parameters 12 and
        // 13 with no null check.
        stmt.bindLong(12, entity.getSendFlag());
        stmt.bindLong(13, entity.getMessageCount());
 
        // sendTime follows at 14; a null time leaves the column NULL after clearBindings.
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(14, sendTime);
        }
 
        String toUserAccount = entity.getToUserAccount();
        if (toUserAccount != null) {
            stmt.bindString(15, toUserAccount);
        }
        stmt.bindLong(16, entity.getToUserId());
 
        String toUserNickName = entity.getToUserNickName();
        if (toUserNickName != null) {
            stmt.bindString(17, toUserNickName);
        }
 
        String toUserName = entity.getToUserName();
        if (toUserName != null) {
            stmt.bindString(18, toUserName);
        }
        stmt.bindLong(19, entity.getPackageID());
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(20, packageName);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(21, role);
        }
        stmt.bindLong(22, entity.getTeacherID());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(23, fileName);
        }
 
        // The Integer is unboxed and widened to long for bindLong; the four nullable numeric
        // fields from here on follow the same null check.
        Integer fromIsVip = entity.getFromIsVip();
        if (fromIsVip != null) {
            stmt.bindLong(24, fromIsVip);
        }
 
        Integer toIsVip = entity.getToIsVip();
        if (toIsVip != null) {
            stmt.bindLong(25, toIsVip);
        }
 
        Integer sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindLong(26, sessionType);
        }
 
        Integer groupFlag = entity.getGroupFlag();
        if (groupFlag != null) {
            // groupFlag is the last parameter, 27, one more than its ordinal 26, matching the 27
            // columns of the table.
            stmt.bindLong(27, groupFlag);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, but for a raw Android SQLiteStatement; the
     * two must be kept identical or the two paths store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessageEntity entity) {
        // Cleared for the same reason as above: skipped null fields must end up NULL, not hold a
        // stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMessageId());
 
        String msgLocalId = entity.getMsgLocalId();
        if (msgLocalId != null) {
            stmt.bindString(3, msgLocalId);
        }
        stmt.bindLong(4, entity.getMessageType());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getSendStatues());
 
        String fileLocalPath = entity.getFileLocalPath();
        if (fileLocalPath != null) {
            stmt.bindString(7, fileLocalPath);
        }
 
        String fromUserAccount = entity.getFromUserAccount();
        if (fromUserAccount != null) {
            stmt.bindString(8, fromUserAccount);
        }
        stmt.bindLong(9, entity.getFromUserId());
 
        String fromUserNickName = entity.getFromUserNickName();
        if (fromUserNickName != null) {
            stmt.bindString(10, fromUserNickName);
        }
 
        String fromUserName = entity.getFromUserName();
        if (fromUserName != null) {
            stmt.bindString(11, fromUserName);
        }
        stmt.bindLong(12, entity.getSendFlag());
        stmt.bindLong(13, entity.getMessageCount());
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(14, sendTime);
        }
 
        String toUserAccount = entity.getToUserAccount();
        if (toUserAccount != null) {
            stmt.bindString(15, toUserAccount);
        }
        stmt.bindLong(16, entity.getToUserId());
 
        String toUserNickName = entity.getToUserNickName();
        if (toUserNickName != null) {
            stmt.bindString(17, toUserNickName);
        }
 
        String toUserName = entity.getToUserName();
        if (toUserName != null) {
            stmt.bindString(18, toUserName);
        }
        stmt.bindLong(19, entity.getPackageID());
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(20, packageName);
        }
 
        String role = entity.getRole();
        if (role != null) {
            stmt.bindString(21, role);
        }
        stmt.bindLong(22, entity.getTeacherID());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(23, fileName);
        }
 
        Integer fromIsVip = entity.getFromIsVip();
        if (fromIsVip != null) {
            stmt.bindLong(24, fromIsVip);
        }
 
        Integer toIsVip = entity.getToIsVip();
        if (toIsVip != null) {
            stmt.bindLong(25, toIsVip);
        }
 
        Integer sessionType = entity.getSessionType();
        if (sessionType != null) {
            stmt.bindLong(26, sessionType);
        }
 
        Integer groupFlag = entity.getGroupFlag();
        if (groupFlag != null) {
            stmt.bindLong(27, groupFlag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which can be past 0 when a
        // query puts other columns first; column offset+0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatMessageEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order;
        // nullable columns are tested with isNull so a NULL cell becomes null in the entity, while
        // NOT NULL columns are read straight with getInt.
        ChatMessageEntity entity = new ChatMessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // messageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgLocalId
            cursor.getInt(offset + 3), // messageType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.getInt(offset + 5), // sendStatues
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileLocalPath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fromUserAccount
            cursor.getInt(offset + 8), // fromUserId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fromUserNickName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fromUserName
            cursor.getInt(offset + 11), // sendFlag
            cursor.getInt(offset + 12), // messageCount
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sendTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // toUserAccount
            cursor.getInt(offset + 15), // toUserId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // toUserNickName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // toUserName
            cursor.getInt(offset + 18), // packageID
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // packageName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // role
            cursor.getInt(offset + 21), // teacherID
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // fileName
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // fromIsVip
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // toIsVip
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // sessionType
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26) // groupFlag
        );
        // With offset 0, a row read here has content from column 4 and groupFlag from column 26.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatMessageEntity entity, int offset) {
        // Fills an entity the caller already holds instead of creating one, with the same column
        // mapping as the constructor form; the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.getInt(offset + 1));
        entity.setMsgLocalId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessageType(cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendStatues(cursor.getInt(offset + 5));
        entity.setFileLocalPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFromUserAccount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFromUserId(cursor.getInt(offset + 8));
        entity.setFromUserNickName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFromUserName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSendFlag(cursor.getInt(offset + 11));
        // Each setter takes the same column as the matching constructor argument, so messageCount
        // comes from offset+12 here as well.
        entity.setMessageCount(cursor.getInt(offset + 12));
        entity.setSendTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setToUserAccount(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setToUserId(cursor.getInt(offset + 15));
        entity.setToUserNickName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setToUserName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPackageID(cursor.getInt(offset + 18));
        entity.setPackageName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRole(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTeacherID(cursor.getInt(offset + 21));
        entity.setFileName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // isNull keeps a NULL cell as null in the boxed fields instead of turning it into 0.
        entity.setFromIsVip(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setToIsVip(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setSessionType(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setGroupFlag(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
     }
    
    /**
     * Called after an insert with the row id SQLite returned; since _id is INTEGER PRIMARY KEY the
     * row id is the key, so a row inserted as 42 gets id 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(ChatMessageEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChatMessageEntity entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMessageEntity entity) {
        // Unlike getKey this dereferences the entity directly, so it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, as every column has a setter, which the in-place readEntity uses.
        return true;
    }
    
}
