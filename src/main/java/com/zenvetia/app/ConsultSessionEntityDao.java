/*
 * Maps ConsultSessionEntity objects to rows of CONSULT_SESSION_ENTITY for greenDAO. Properties,
 * createTable, both bindValues methods and both readEntity methods share one 9-column order, so
 * any column change must be made in all of them together. Statement parameters are numbered from 1
 * while cursor columns count from an offset starting at 0, so field ordinal n is parameter n+1 and
 * column offset+n. A null id on insert lets the database assign the key, which
 * updateKeyAfterInsert writes back into the entity.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.imentity.ConsultSessionEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> ConsultSessionEntity
*      该类对应的table名称为CONSULT_SESSION_ENTITY 
*/
public class ConsultSessionEntityDao extends AbstractDao<ConsultSessionEntity, Long> {

    /**
     * Must match the name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "CONSULT_SESSION_ENTITY";

    /**
     * Properties of entity ConsultSessionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes id the key, stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderId = new Property(1, int.class, "orderId", false, "ORDER_ID");
        /**
         * chatType is the only boxed numeric field, so it is the only numeric column that may be
         * NULL.
         */
        public final static Property ChatType = new Property(2, Integer.class, "chatType", false, "CHAT_TYPE");
        public final static Property FamilyName = new Property(3, String.class, "familyName", false, "FAMILY_NAME");
        public final static Property OrderName = new Property(4, String.class, "orderName", false, "ORDER_NAME");
        public final static Property FamilyId = new Property(5, int.class, "familyId", false, "FAMILY_ID");
        /**
         * messageId is a long here, so it is read with getLong rather than getInt.
         */
        public final static Property MessageId = new Property(6, long.class, "messageId", false, "MESSAGE_ID");
        /**
         * The two unread counters are primitive int, so their columns are NOT NULL and a new row
         * always stores a number, at least 0 by default.
         */
        public final static Property UnreadMsgCnt = new Property(7, int.class, "unreadMsgCnt", false, "UNREAD_MSG_CNT");
        public final static Property UnreadNotifyCnt = new Property(8, int.class, "unreadNotifyCnt", false, "UNREAD_NOTIFY_CNT");
    }


    public ConsultSessionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ConsultSessionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table exists; without it a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id stops SQLite from reusing the ids of deleted rows; the NOT NULL
        // columns are the primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"CONSULT_SESSION_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"ORDER_ID\" INTEGER NOT NULL," + // 1: orderId
                "\"CHAT_TYPE\" INTEGER," + // 2: chatType
                "\"FAMILY_NAME\" TEXT," + // 3: familyName
                "\"ORDER_NAME\" TEXT," + // 4: orderName
                "\"FAMILY_ID\" INTEGER NOT NULL," + // 5: familyId
                "\"MESSAGE_ID\" INTEGER NOT NULL," + // 6: messageId
                "\"UNREAD_MSG_CNT\" INTEGER NOT NULL," + // 7: unreadMsgCnt
                "\"UNREAD_NOTIFY_CNT\" INTEGER NOT NULL);"); // 8: unreadNotifyCnt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONSULT_SESSION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConsultSessionEntity entity) {
        // Null fields are skipped rather than bound, so clearing first makes their slots NULL
        // instead of keeping the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite picks the next key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrderId());
 
        Integer chatType = entity.getChatType();
        // chatType, ordinal 2, goes to parameter 3 and is bound only when set.
        if (chatType != null) {
            stmt.bindLong(3, chatType);
        }
 
        String familyName = entity.getFamilyName();
        if (familyName != null) {
            stmt.bindString(4, familyName);
        }
 
        String orderName = entity.getOrderName();
        if (orderName != null) {
            stmt.bindString(5, orderName);
        }
        // The last four fields are primitives bound at parameters 6 to 9 with no null check,
        // matching their NOT NULL columns.
        stmt.bindLong(6, entity.getFamilyId());
        stmt.bindLong(7, entity.getMessageId());
        stmt.bindLong(8, entity.getUnreadMsgCnt());
        stmt.bindLong(9, entity.getUnreadNotifyCnt());
    }

    /**
     * Same binding as the DatabaseStatement version, for a raw Android SQLiteStatement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConsultSessionEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrderId());
 
        Integer chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindLong(3, chatType);
        }
 
        String familyName = entity.getFamilyName();
        if (familyName != null) {
            stmt.bindString(4, familyName);
        }
 
        String orderName = entity.getOrderName();
        if (orderName != null) {
            stmt.bindString(5, orderName);
        }
        stmt.bindLong(6, entity.getFamilyId());
        stmt.bindLong(7, entity.getMessageId());
        stmt.bindLong(8, entity.getUnreadMsgCnt());
        stmt.bindLong(9, entity.getUnreadNotifyCnt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; column offset+0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConsultSessionEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order; only
        // id, chatType and the two names are checked with isNull.
        ConsultSessionEntity entity = new ConsultSessionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // orderId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // chatType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // familyName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orderName
            cursor.getInt(offset + 5), // familyId
            cursor.getLong(offset + 6), // messageId
            cursor.getInt(offset + 7), // unreadMsgCnt
            cursor.getInt(offset + 8) // unreadNotifyCnt
        );
        return entity;
    }
     
    /**
     * Fills an entity the caller already holds, with the same mapping as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, ConsultSessionEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderId(cursor.getInt(offset + 1));
        entity.setChatType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFamilyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrderName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFamilyId(cursor.getInt(offset + 5));
        // messageId is read as a long, as in the constructor form, so values beyond the int range
        // survive.
        entity.setMessageId(cursor.getLong(offset + 6));
        entity.setUnreadMsgCnt(cursor.getInt(offset + 7));
        entity.setUnreadNotifyCnt(cursor.getInt(offset + 8));
     }
    
    /**
     * The row id SQLite returns is the _id key, so it is copied into the entity and returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(ConsultSessionEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ConsultSessionEntity entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConsultSessionEntity entity) {
        // Unlike getKey this dereferences the entity directly, so it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
