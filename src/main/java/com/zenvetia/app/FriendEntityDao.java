/*
 * Stores FriendEntity records in the FRIEND_ENTITY table through greenDAO's AbstractDao. Besides
 * the auto-assigned "_id" key there are nine columns, each a boxed Integer or a String, and all of
 * them nullable. So bindValues skips any null field, and both readEntity overloads turn a NULL
 * column back into null. The Properties ordinals link column offsets and bind slots, with slots
 * one higher than ordinals. An insert writes SQLite's new row id back into the entity.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.dao.FriendEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> FriendEntity
*      该类对应的table名称为FRIEND_ENTITY 
*/
public class FriendEntityDao extends AbstractDao<FriendEntity, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "FRIEND_ENTITY";

    /**
     * Properties of entity FriendEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is the Long "_id". Every other property here is Integer or String, so
         * none of them has a NOT NULL column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property UserNickName = new Property(2, String.class, "userNickName", false, "USER_NICK_NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property PersonalSignature = new Property(4, String.class, "personalSignature", false, "PERSONAL_SIGNATURE");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property Username = new Property(6, String.class, "username", false, "USERNAME");
        public final static Property Nickname = new Property(7, String.class, "nickname", false, "NICKNAME");
        public final static Property DeleteFlag = new Property(8, Integer.class, "deleteFlag", false, "DELETE_FLAG");
        public final static Property IsVip = new Property(9, Integer.class, "isVip", false, "IS_VIP");
    }


    public FriendEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FriendEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column except the key has NOT NULL, so an entity with only nulls can still be
        // inserted and gets just a new "_id".
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"USER_NICK_NAME\" TEXT," + // 2: userNickName
                "\"TYPE\" TEXT," + // 3: type
                "\"PERSONAL_SIGNATURE\" TEXT," + // 4: personalSignature
                "\"MOBILE\" TEXT," + // 5: mobile
                "\"USERNAME\" TEXT," + // 6: username
                "\"NICKNAME\" TEXT," + // 7: nickname
                "\"DELETE_FLAG\" INTEGER," + // 8: deleteFlag
                "\"IS_VIP\" INTEGER);"); // 9: isVip
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds each non-null field to slot ordinal + 1, for example userId (ordinal 1) to slot 2 and
     * isVip (ordinal 9) to slot 10. A null field keeps the NULL left by clearBindings.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendEntity entity) {
        // Because the statement is reused, without this a null field would keep the value bound
        // for the entity written before it.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // If the id is null, SQLite picks an AUTOINCREMENT value for "_id" on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The Integer is unboxed and widened to long for bindLong.
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(3, userNickName);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String personalSignature = entity.getPersonalSignature();
        if (personalSignature != null) {
            stmt.bindString(5, personalSignature);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(7, username);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(8, nickname);
        }
 
        Integer deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindLong(9, deleteFlag);
        }
 
        Integer isVip = entity.getIsVip();
        if (isVip != null) {
            stmt.bindLong(10, isVip);
        }
    }

    /**
     * Same slots and null checks for Android's SQLiteStatement. Keep both overloads in sync.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(3, userNickName);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String personalSignature = entity.getPersonalSignature();
        if (personalSignature != null) {
            stmt.bindString(5, personalSignature);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(7, username);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(8, nickname);
        }
 
        Integer deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindLong(9, deleteFlag);
        }
 
        Integer isVip = entity.getIsVip();
        if (isVip != null) {
            stmt.bindLong(10, isVip);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at offset + 0 is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FriendEntity readEntity(Cursor cursor, int offset) {
        // All ten columns are checked with isNull, so a row stored with NULLs rebuilds into an
        // entity with the same nulls. Offsets run from offset + 0 to offset + 9, in constructor
        // parameter order.
        FriendEntity entity = new FriendEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userNickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // personalSignature
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // username
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nickname
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // deleteFlag
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // isVip
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FriendEntity entity, int offset) {
        // Overwrites every field of the given entity, including setting nulls, so no value from
        // before the read survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPersonalSignature(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUsername(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNickname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeleteFlag(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsVip(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    /**
     * The row id from the insert becomes the entity's id.
     */
    @Override
    protected final Long updateKeyAfterInsert(FriendEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FriendEntity entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendEntity entity) {
        // Calls getId without a null check, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // All columns have setters, which the in-place readEntity uses.
        return true;
    }
    
}
