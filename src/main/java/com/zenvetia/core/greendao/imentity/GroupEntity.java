/*
 * Holds one group record as a greenDAO entity that can also travel between Android components as a
 * Parcelable. Once the DAO layer hands it a session through __setDaoSession, the entity keeps that
 * session's GroupEntityDao and can delete, refresh or update itself. Before that, or after a null
 * session, those three methods throw DaoException. writeToParcel and the Parcel constructor must
 * keep the same field order. onTop travels as its enum ordinal, and the DAO references are never
 * parcelled, so a rebuilt copy is always detached.
 */
package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.app.DaoSession;
import com.zenvetia.app.GroupEntityDao;
import com.zenvetia.core.greendao.conver.OnTopType;

import org.greenrobot.greendao.DaoException;

/**
 * Description: 群组实体类
 */
public class GroupEntity extends BaseContactEntity implements Parcelable {
    /**
     * Transient, so Java serialization skips them, and writeToParcel does not write them either.
     * Both stay null until __setDaoSession is called.
     */
    private transient DaoSession daoSession;
    private transient GroupEntityDao myDao;
    private long groupId;//群id
    private int groupStatus;
    private String headerImage;//群头像
    private int creatorImId;//创建者id
    private String groupName;//群名称
    private String description;
    private int groupType;
    private String createTime;
    private String updateTime;
    private String remark;
    private int isBanned;
    private int onlyShowTeacher;//是否开启 只看老师功能
    private int isNotDisturb;
    private int isDismissGroup;
    private int specialMsgId;
    private int groupFlag;
    /**
     * No public constructor sets this field, so it stays null unless setOnTop is called or it
     * arrives through a parcel.
     */
    private OnTopType onTop;
    /**
     * An instance field, not a constant. It starts at 0, is parcelled like the other fields, and a
     * rebuilt copy takes whatever value the parcel holds.
     */
    private int DEFAULT_STATUS = 0;// 默认状态

    public GroupEntity() {
    }

    /**
     * Runs the no-arg constructor first, so only groupId differs from the defaults.
     */
    public GroupEntity(long groupId) {
        this();
        this.groupId = groupId;
    }

    public OnTopType getOnTop() {
        return onTop;
    }

    public void setOnTop(OnTopType onTop) {
        this.onTop = onTop;
    }

    public long getGroupId() {
        return this.groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getGroupStatus() {
        return this.groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getHeaderImage() {
        return this.headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public int getCreatorImId() {
        return this.creatorImId;
    }

    public void setCreatorImId(int creatorImId) {
        this.creatorImId = creatorImId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getGroupType() {
        return this.groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsBanned() {
        return this.isBanned;
    }

    public void setIsBanned(int isBanned) {
        this.isBanned = isBanned;
    }

    public int getOnlyShowTeacher() {
        return onlyShowTeacher;
    }

    public void setOnlyShowTeacher(int onlyShowTeacher) {
        this.onlyShowTeacher = onlyShowTeacher;
    }

    public int getIsNotDisturb() {
        return this.isNotDisturb;
    }

    public void setIsNotDisturb(int isNotDisturb) {
        this.isNotDisturb = isNotDisturb;
    }

    public int getIsDismissGroup() {
        return this.isDismissGroup;
    }

    public void setIsDismissGroup(int isDismissGroup) {
        this.isDismissGroup = isDismissGroup;
    }

    public int getSpecialMsgId() {
        return this.specialMsgId;
    }

    public void setSpecialMsgId(int specialMsgId) {
        this.specialMsgId = specialMsgId;
    }

    public int getGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(int groupFlag) {
        this.groupFlag = groupFlag;
    }

    /**
     * Sets every value field except onTop and DEFAULT_STATUS, so onTop stays null and
     * DEFAULT_STATUS stays 0. The entity is also detached from any DAO. The onlyShowTeacherFlag
     * parameter fills onlyShowTeacher.
     */
    public GroupEntity(long groupId, int groupStatus, String headerImage, int creatorImId, String groupName, String description, int groupType, String createTime, String updateTime, String remark, int isBanned, int onlyShowTeacherFlag, int isNotDisturb, int isDismissGroup, int specialMsgId, int groupFlag) {
        this.groupId = groupId;
        this.groupStatus = groupStatus;
        this.headerImage = headerImage;
        this.creatorImId = creatorImId;
        this.groupName = groupName;
        this.description = description;
        this.groupType = groupType;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.remark = remark;
        this.isBanned = isBanned;
        this.onlyShowTeacher = onlyShowTeacherFlag;
        this.isNotDisturb = isNotDisturb;
        this.isDismissGroup = isDismissGroup;
        this.specialMsgId = specialMsgId;
        this.groupFlag = groupFlag;
    }

    /**
     * Includes the DAO references, which print as null for a detached entity.
     */
    @Override
    public String toString() {
        return "GroupEntity{" +
                "groupId=" + groupId +
                ", groupStatus=" + groupStatus +
                ", headerImage='" + headerImage + '\'' +
                ", creatorImId=" + creatorImId +
                ", groupName='" + groupName + '\'' +
                ", description='" + description + '\'' +
                ", groupType=" + groupType +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", remark='" + remark + '\'' +
                ", isBanned=" + isBanned +
                ", onlyShowTeacher=" + onlyShowTeacher +
                ", isNotDisturb=" + isNotDisturb +
                ", isDismissGroup=" + isDismissGroup +
                ", specialMsgId=" + specialMsgId +
                ", groupFlag=" + groupFlag +
                ", onTop=" + onTop +
                ", DEFAULT_STATUS=" + DEFAULT_STATUS +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                '}';
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession. An entity built by a constructor or by CREATOR
        // fails here until a session is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Same attachment guard as delete. When attached, refresh reloads this entity's fields
        // from the database through the DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Same attachment guard. When attached, update writes the current field values back
        // through the DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Keeps the session and takes the group DAO from it. Passing null detaches the entity, so
        // delete, refresh and update throw again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGroupEntityDao() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fixed write order that the Parcel constructor reads back one for one. groupId goes first as
     * a long, so it must be read with readLong. daoSession, myDao and flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.groupId);
        dest.writeInt(this.groupStatus);
        dest.writeString(this.headerImage);
        dest.writeInt(this.creatorImId);
        dest.writeString(this.groupName);
        dest.writeString(this.description);
        dest.writeInt(this.groupType);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.remark);
        dest.writeInt(this.isBanned);
        dest.writeInt(this.onlyShowTeacher);
        dest.writeInt(this.isNotDisturb);
        dest.writeInt(this.isDismissGroup);
        dest.writeInt(this.specialMsgId);
        dest.writeInt(this.groupFlag);
        // The enum is written as its ordinal, with -1 for null because ordinals start at 0. The
        // reader indexes OnTopType.values() with this number, so reordering the enum constants
        // changes what a parcel decodes to.
        dest.writeInt(this.onTop == null ? -1 : this.onTop.ordinal());
        dest.writeInt(this.DEFAULT_STATUS);
    }

    /**
     * Parcelable requires this exact name. createFromParcel rebuilds an instance through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<GroupEntity> CREATOR = new Parcelable.Creator<GroupEntity>() {
        @Override
        public GroupEntity createFromParcel(Parcel source) {
            return new GroupEntity(source);
        }

        @Override
        public GroupEntity[] newArray(int size) {
            return new GroupEntity[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes. The DAO fields are left null, so the rebuilt
     * copy is detached until __setDaoSession is called.
     */
    protected GroupEntity(Parcel in) {
        this.groupId = in.readLong();
        this.groupStatus = in.readInt();
        this.headerImage = in.readString();
        this.creatorImId = in.readInt();
        this.groupName = in.readString();
        this.description = in.readString();
        this.groupType = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.remark = in.readString();
        this.isBanned = in.readInt();
        this.onlyShowTeacher = in.readInt();
        this.isNotDisturb = in.readInt();
        this.isDismissGroup = in.readInt();
        this.specialMsgId = in.readInt();
        this.groupFlag = in.readInt();
        // Decodes the ordinal: -1 gives null, and a stored 1 gives OnTopType.values()[1]. A number
        // outside the range of values() throws ArrayIndexOutOfBoundsException.
        int tmpOnTop = in.readInt();
        this.onTop = tmpOnTop == -1 ? null : OnTopType.values()[tmpOnTop];
        this.DEFAULT_STATUS = in.readInt();
    }

}
