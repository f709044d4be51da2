/*
 * Maps group member records between GroupMemberEntity objects and the SQLite table
 * GROUP_MEMBER_ENTITY through greenDAO's AbstractDao. The base class calls these methods during
 * inserts, updates and queries. The bindValues overloads copy entity fields into statement
 * parameters, and the readEntity overloads copy cursor columns back into an entity. The Properties
 * ordinals, the column order in createTable, the bind indexes and the cursor offsets all follow
 * one order, so changing any one of them means changing all of them. The key is an autoincrement
 * _id that stays null until the first insert, and updateKeyAfterInsert then writes the new row id
 * back.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.imentity.GroupMemberEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> GroupMemberEntity
*      该类对应的table名称为GROUP_MEMBER_ENTITY 
*/
public class GroupMemberEntityDao extends AbstractDao<GroupMemberEntity, Long> {

    /**
     * createTable and dropTable write this name out literally instead of using the constant, so
     * renaming the table means editing all three places.
     */
    public static final String TABLENAME = "GROUP_MEMBER_ENTITY";

    /**
     * Properties of entity GroupMemberEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: a field with ordinal n is read at cursor
         * column offset+n and bound at parameter n+1. The true flag marks this column as the
         * primary key, and "_id" is its real column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserImId = new Property(1, int.class, "userImId", false, "USER_IM_ID");
        public final static Property GroupId = new Property(2, int.class, "groupId", false, "GROUP_ID");
        public final static Property UserGroupNickName = new Property(3, String.class, "userGroupNickName", false, "USER_GROUP_NICK_NAME");
        public final static Property IsOnline = new Property(4, int.class, "isOnline", false, "IS_ONLINE");
        public final static Property IsBaned = new Property(5, int.class, "isBaned", false, "IS_BANED");
        public final static Property IsGroupManager = new Property(6, int.class, "isGroupManager", false, "IS_GROUP_MANAGER");
        public final static Property GroupRole = new Property(7, int.class, "groupRole", false, "GROUP_ROLE");
        public final static Property Initial = new Property(8, String.class, "initial", false, "INITIAL");
        public final static Property Portrait = new Property(9, String.class, "portrait", false, "PORTRAIT");
        public final static Property RealName = new Property(10, String.class, "realName", false, "REAL_NAME");
    }


    public GroupMemberEntityDao(DaoConfig config) {
        super(config);
    }
    
    public GroupMemberEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must appear in the same order as the Properties ordinals, because the read and
        // bind code uses fixed positions. AUTOINCREMENT makes SQLite pick each new _id when none
        // is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MEMBER_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"USER_IM_ID\" INTEGER NOT NULL," + // 1: userImId
                "\"GROUP_ID\" INTEGER NOT NULL," + // 2: groupId
                "\"USER_GROUP_NICK_NAME\" TEXT," + // 3: userGroupNickName
                "\"IS_ONLINE\" INTEGER NOT NULL," + // 4: isOnline
                "\"IS_BANED\" INTEGER NOT NULL," + // 5: isBaned
                "\"IS_GROUP_MANAGER\" INTEGER NOT NULL," + // 6: isGroupManager
                "\"GROUP_ROLE\" INTEGER NOT NULL," + // 7: groupRole
                "\"INITIAL\" TEXT," + // 8: initial
                "\"PORTRAIT\" TEXT," + // 9: portrait
                "\"REAL_NAME\" TEXT);"); // 10: realName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MEMBER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupMemberEntity entity) {
        // The statement is reused for each entity, so old values are cleared first. A parameter
        // that is then skipped because its field is null is bound as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A new entity has a null id, which leaves parameter 1 as NULL so SQLite assigns the next
        // _id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int fields are always bound, which matches their NOT NULL columns.
        stmt.bindLong(2, entity.getUserImId());
        stmt.bindLong(3, entity.getGroupId());
 
        String userGroupNickName = entity.getUserGroupNickName();
        if (userGroupNickName != null) {
            stmt.bindString(4, userGroupNickName);
        }
        stmt.bindLong(5, entity.getIsOnline());
        stmt.bindLong(6, entity.getIsBaned());
        stmt.bindLong(7, entity.getIsGroupManager());
        stmt.bindLong(8, entity.getGroupRole());
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(9, initial);
        }
 
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(10, portrait);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(11, realName);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement. The
     * two must stay identical or rows would be written differently depending on which path the
     * base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupMemberEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserImId());
        stmt.bindLong(3, entity.getGroupId());
 
        String userGroupNickName = entity.getUserGroupNickName();
        if (userGroupNickName != null) {
            stmt.bindString(4, userGroupNickName);
        }
        stmt.bindLong(5, entity.getIsOnline());
        stmt.bindLong(6, entity.getIsBaned());
        stmt.bindLong(7, entity.getIsGroupManager());
        stmt.bindLong(8, entity.getGroupRole());
 
        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(9, initial);
        }
 
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(10, portrait);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(11, realName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0. It is checked for NULL because getLong would return 0 for a
        // NULL value, which could be taken for a real id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupMemberEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. For example, with offset 0, realName comes
        // from column 10, which was bound at parameter 11. Nullable TEXT columns are checked with
        // isNull, while NOT NULL ints are read directly.
        GroupMemberEntity entity = new GroupMemberEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userImId
            cursor.getInt(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userGroupNickName
            cursor.getInt(offset + 4), // isOnline
            cursor.getInt(offset + 5), // isBaned
            cursor.getInt(offset + 6), // isGroupManager
            cursor.getInt(offset + 7), // groupRole
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // initial
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // portrait
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // realName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupMemberEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, so the instance ends up
        // matching the database, including a null id when the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserImId(cursor.getInt(offset + 1));
        entity.setGroupId(cursor.getInt(offset + 2));
        entity.setUserGroupNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsOnline(cursor.getInt(offset + 4));
        entity.setIsBaned(cursor.getInt(offset + 5));
        entity.setIsGroupManager(cursor.getInt(offset + 6));
        entity.setGroupRole(cursor.getInt(offset + 7));
        entity.setInitial(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPortrait(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRealName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupMemberEntity entity, long rowId) {
        // Copies the row id produced by the insert into the entity, so a later update or delete of
        // the same object finds the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupMemberEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupMemberEntity entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument. An entity
        // counts as stored once the insert has set its id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to refresh an existing entity in place through the three-argument
        // readEntity.
        return true;
    }
    
}
