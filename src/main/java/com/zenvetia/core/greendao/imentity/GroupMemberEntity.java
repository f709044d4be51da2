/*
 * Holds one member of one group as a plain record, with a nullable Long id, int flags and codes,
 * and text fields, and lets it pass between Android components through Parcel. The constructors
 * and setters fill it. writeToParcel and the Parcel constructor move it field by field in one
 * fixed order. equals treats two instances as the same member when both userImId and groupId
 * match, whatever the other fields hold.
 */
package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupMemberEntity implements Parcelable{

    /**
     * Nullable key. It is the only field left out of the parcel and out of equals, so a copy read
     * back from a Parcel has a null id yet still equals the instance it was written from.
     */
    private Long id;
    /** 用户 ImID */
    private int userImId;
    /** 群组 ID */
    private int groupId;
    /** 群成员群昵称 */
    private String userGroupNickName;
    /** 在线状态  */
    private int isOnline;
    /** 是否被禁言  */
    private int isBaned;
    /** 是否是群管理  */
    private int isGroupManager;
    /** 群角色  */
    private int groupRole;
    /** 首字母 */
    private String initial;
    /** 头像  */
    private String portrait;
    /** 群成员真实名字  */
    private String realName;

    public GroupMemberEntity() {
    }

    /**
     * Sets only the key; every int field starts at 0 and every String at null.
     */
    public GroupMemberEntity(Long id) {
        this();
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserImId() {
        return userImId;
    }

    public void setUserImId(int userImId) {
        this.userImId = userImId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getUserGroupNickName() {
        return userGroupNickName;
    }

    public void setUserGroupNickName(String userGroupNickName) {
        this.userGroupNickName = userGroupNickName;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getIsBaned() {
        return isBaned;
    }

    public void setIsBaned(int isBaned) {
        this.isBaned = isBaned;
    }

    public int getIsGroupManager() {
        return isGroupManager;
    }

    public void setIsGroupManager(int isGroupManager) {
        this.isGroupManager = isGroupManager;
    }

    public int getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(int groupRole) {
        this.groupRole = groupRole;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userImId);
        dest.writeInt(this.groupId);
        dest.writeString(this.userGroupNickName);
        dest.writeInt(this.isOnline);
        dest.writeInt(this.isBaned);
        dest.writeInt(this.isGroupManager);
        dest.writeInt(this.groupRole);
        dest.writeString(this.initial);
        dest.writeString(this.portrait);
        dest.writeString(this.realName);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; id stays null here.
     */
    protected GroupMemberEntity(Parcel in) {
        this.userImId = in.readInt();
        this.groupId = in.readInt();
        this.userGroupNickName = in.readString();
        this.isOnline = in.readInt();
        this.isBaned = in.readInt();
        this.isGroupManager = in.readInt();
        this.groupRole = in.readInt();
        this.initial = in.readString();
        this.portrait = in.readString();
        this.realName = in.readString();
    }

    /**
     * Lets the platform rebuild instances, and arrays of them, from a Parcel; newArray returns an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<GroupMemberEntity> CREATOR = new Parcelable.Creator<GroupMemberEntity>() {
        @Override
        public GroupMemberEntity createFromParcel(Parcel source) {
            return new GroupMemberEntity(source);
        }

        @Override
        public GroupMemberEntity[] newArray(int size) {
            return new GroupMemberEntity[size];
        }
    };

    /**
     * Sets every field, including id, with no checks; null Strings are kept as null.
     */
    public GroupMemberEntity(Long id, int userImId, int groupId, String userGroupNickName, int isOnline, int isBaned, int isGroupManager, int groupRole, String initial, String portrait, String realName) {
        this.id = id;
        this.userImId = userImId;
        this.groupId = groupId;
        this.userGroupNickName = userGroupNickName;
        this.isOnline = isOnline;
        this.isBaned = isBaned;
        this.isGroupManager = isGroupManager;
        this.groupRole = groupRole;
        this.initial = initial;
        this.portrait = portrait;
        this.realName = realName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupMemberEntity that = (GroupMemberEntity) o;

        return userImId == that.userImId && groupId == that.groupId;
    }

    @Override
    public int hashCode() {
        int result = userImId ^ (userImId >>> 32);
        result = 31 * result + (groupId ^ (groupId >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "GroupMemberEntity{" +
                "id=" + id +
                ", userImId=" + userImId +
                ", groupId=" + groupId +
                ", userGroupNickName='" + userGroupNickName + '\'' +
                ", isOnline=" + isOnline +
                ", isBaned=" + isBaned +
                ", isGroupManager=" + isGroupManager +
                ", groupRole=" + groupRole +
                ", initial='" + initial + '\'' +
                ", portrait='" + portrait + '\'' +
                ", realName='" + realName + '\'' +
                '}';
    }
}
