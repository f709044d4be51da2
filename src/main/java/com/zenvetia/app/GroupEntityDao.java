/*
 * Maps GroupEntity objects to the GROUP_ENTITY table through greenDAO's AbstractDao. Unlike the
 * other tables, the key is a caller-supplied primitive long in GROUP_ID, not an auto-assigned id.
 * So bindValues always binds it, readKey never sees NULL, and updateKeyAfterInsert keeps the
 * entity's own value. Columns follow the Properties ordinals, with bind slots one higher. The DAO
 * also keeps the DaoSession it was built with and hands it to each entity that attachEntity
 * processes.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenvetia.core.greendao.imentity.GroupEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <b>Title</b> GroupEntity
*      该类对应的table名称为GROUP_ENTITY 
*/
public class GroupEntityDao extends AbstractDao<GroupEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "GROUP_ENTITY";

    /**
     * Properties of entity GroupEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A primitive long key cannot be null, so every entity carries a group id before it is
         * written.
         */
        public final static Property GroupId = new Property(0, long.class, "groupId", true, "GROUP_ID");
        public final static Property GroupStatus = new Property(1, int.class, "groupStatus", false, "GROUP_STATUS");
        public final static Property HeaderImage = new Property(2, String.class, "headerImage", false, "HEADER_IMAGE");
        public final static Property CreatorImId = new Property(3, int.class, "creatorImId", false, "CREATOR_IM_ID");
        public final static Property GroupName = new Property(4, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property GroupType = new Property(6, int.class, "groupType", false, "GROUP_TYPE");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(8, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property IsBanned = new Property(10, int.class, "isBanned", false, "IS_BANNED");
        public final static Property OnlyShowTeacher = new Property(11, int.class, "onlyShowTeacher", false, "ONLY_SHOW_TEACHER");
        public final static Property IsNotDisturb = new Property(12, int.class, "isNotDisturb", false, "IS_NOT_DISTURB");
        public final static Property IsDismissGroup = new Property(13, int.class, "isDismissGroup", false, "IS_DISMISS_GROUP");
        public final static Property SpecialMsgId = new Property(14, int.class, "specialMsgId", false, "SPECIAL_MSG_ID");
        public final static Property GroupFlag = new Property(15, int.class, "groupFlag", false, "GROUP_FLAG");
    }

    /**
     * Set only by the two-argument constructor. attachEntity passes it to entities.
     */
    private DaoSession daoSession;


    /**
     * With this constructor daoSession stays null, and attachEntity passes null to each entity.
     */
    public GroupEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session both in the base class and in the field used by attachEntity.
     */
    public GroupEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GROUP_ID is INTEGER PRIMARY KEY without AUTOINCREMENT. SQLite therefore uses the
        // supplied value as the row id, and inserting a duplicate group id fails on the primary
        // key.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_ENTITY\" (" +
                "\"GROUP_ID\" INTEGER PRIMARY KEY NOT NULL," + // 0: groupId
                "\"GROUP_STATUS\" INTEGER NOT NULL," + // 1: groupStatus
                "\"HEADER_IMAGE\" TEXT," + // 2: headerImage
                "\"CREATOR_IM_ID\" INTEGER NOT NULL," + // 3: creatorImId
                "\"GROUP_NAME\" TEXT," + // 4: groupName
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"GROUP_TYPE\" INTEGER NOT NULL," + // 6: groupType
                "\"CREATE_TIME\" TEXT," + // 7: createTime
                "\"UPDATE_TIME\" TEXT," + // 8: updateTime
                "\"REMARK\" TEXT," + // 9: remark
                "\"IS_BANNED\" INTEGER NOT NULL," + // 10: isBanned
                "\"ONLY_SHOW_TEACHER\" INTEGER NOT NULL," + // 11: onlyShowTeacher
                "\"IS_NOT_DISTURB\" INTEGER NOT NULL," + // 12: isNotDisturb
                "\"IS_DISMISS_GROUP\" INTEGER NOT NULL," + // 13: isDismissGroup
                "\"SPECIAL_MSG_ID\" INTEGER NOT NULL," + // 14: specialMsgId
                "\"GROUP_FLAG\" INTEGER NOT NULL);"); // 15: groupFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupEntity entity) {
        // Resets slots to NULL so the nullable String columns do not keep values from the previous
        // entity bound to this reused statement.
        stmt.clearBindings();
        // The key is bound on every call, with no null check, because it is a primitive.
        stmt.bindLong(1, entity.getGroupId());
        stmt.bindLong(2, entity.getGroupStatus());
 
        // A null headerImage leaves slot 3 NULL. The other String fields follow the same rule.
        String headerImage = entity.getHeaderImage();
        if (headerImage != null) {
            stmt.bindString(3, headerImage);
        }
        stmt.bindLong(4, entity.getCreatorImId());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(5, groupName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.getGroupType());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(9, updateTime);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
        // The int fields in slots 11 to 16 are NOT NULL columns and are always bound.
        stmt.bindLong(11, entity.getIsBanned());
        stmt.bindLong(12, entity.getOnlyShowTeacher());
        stmt.bindLong(13, entity.getIsNotDisturb());
        stmt.bindLong(14, entity.getIsDismissGroup());
        stmt.bindLong(15, entity.getSpecialMsgId());
        stmt.bindLong(16, entity.getGroupFlag());
    }

    /**
     * Binds the same sixteen slots for Android's SQLiteStatement. Its body must match the overload
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getGroupId());
        stmt.bindLong(2, entity.getGroupStatus());
 
        String headerImage = entity.getHeaderImage();
        if (headerImage != null) {
            stmt.bindString(3, headerImage);
        }
        stmt.bindLong(4, entity.getCreatorImId());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(5, groupName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.getGroupType());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(9, updateTime);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
        stmt.bindLong(11, entity.getIsBanned());
        stmt.bindLong(12, entity.getOnlyShowTeacher());
        stmt.bindLong(13, entity.getIsNotDisturb());
        stmt.bindLong(14, entity.getIsDismissGroup());
        stmt.bindLong(15, entity.getSpecialMsgId());
        stmt.bindLong(16, entity.getGroupFlag());
    }

    /**
     * Runs the base attach step first, then passes this DAO's session to the entity.
     */
    @Override
    protected final void attachEntity(GroupEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is needed, because GROUP_ID is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public GroupEntity readEntity(Cursor cursor, int offset) {
        // Only the four TEXT columns (headerImage, groupName, description and the remarks and
        // times) go through isNull. All integer columns are NOT NULL and are read directly into
        // primitives.
        GroupEntity entity = new GroupEntity( //
            cursor.getLong(offset + 0), // groupId
            cursor.getInt(offset + 1), // groupStatus
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // headerImage
            cursor.getInt(offset + 3), // creatorImId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.getInt(offset + 6), // groupType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updateTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.getInt(offset + 10), // isBanned
            cursor.getInt(offset + 11), // onlyShowTeacher
            cursor.getInt(offset + 12), // isNotDisturb
            cursor.getInt(offset + 13), // isDismissGroup
            cursor.getInt(offset + 14), // specialMsgId
            cursor.getInt(offset + 15) // groupFlag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupEntity entity, int offset) {
        // Sets all sixteen fields of an existing entity from the row at the same offsets.
        entity.setGroupId(cursor.getLong(offset + 0));
        entity.setGroupStatus(cursor.getInt(offset + 1));
        entity.setHeaderImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatorImId(cursor.getInt(offset + 3));
        entity.setGroupName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupType(cursor.getInt(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsBanned(cursor.getInt(offset + 10));
        entity.setOnlyShowTeacher(cursor.getInt(offset + 11));
        entity.setIsNotDisturb(cursor.getInt(offset + 12));
        entity.setIsDismissGroup(cursor.getInt(offset + 13));
        entity.setSpecialMsgId(cursor.getInt(offset + 14));
        entity.setGroupFlag(cursor.getInt(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupEntity entity, long rowId) {
        // Returns the entity's own groupId and ignores rowId. Because GROUP_ID is an INTEGER
        // PRIMARY KEY, SQLite uses it as the row id, so the two values are equal after an insert.
        return entity.getGroupId();
    }
    
    @Override
    public Long getKey(GroupEntity entity) {
        if(entity != null) {
            // Boxes the primitive groupId. Only a null entity gives null.
            return entity.getGroupId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupEntity entity) {
        // Throws on every call. With a primitive long key there is no unset state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Every field has a setter, as used by the in-place readEntity.
        return true;
    }
    
}
