/*
 * Holds one notification category summary: type, unread count, remark text and last send time.
 * Through NotifyEntityUIInterface it maps the type to an icon, a title string resource and a list
 * item kind. Only types 1 to 4 have an icon and a title. As a Parcelable it writes only
 * messageType, unReadnum and remark, so a copy rebuilt from a Parcel has a null id and a
 * lastMessageSendTime of 0.
 */
package com.zenvetia.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.core.IKeepEntity;
import com.zenvetia.core.R;
import com.zenvetia.core.greendao.entity.NotifyEntityUIInterface;

public class NotifyEntity implements NotifyEntityUIInterface,Parcelable,IKeepEntity{
    /**
     * Types 1 to 4 map to an icon and a title; INTERACT and CLASS map to neither.
     */
    public static final int NOTIFY_TYPE_LEARN = 1;
    public static final int NOTIFY_TYPE_ACTIVITY = 2;
    public static final int NOTIFY_TYPE_SYSTEM = 3;
    public static final int NOTIFY_TYPE_LIKEME = 4;
    public static final int NOTIFY_TYPE_INTERACT = 5;
    public static final int NOTIFY_TYPE_CLASS = 6;

    private Long id;
    private int messageType;
    private int unReadnum;
    private String remark;
    private long lastMessageSendTime;

    public long getLastMessageSendTime() {
        return lastMessageSendTime;
    }
    public void setLastMessageSendTime(long lastMessageSendTime) {
        this.lastMessageSendTime = lastMessageSendTime;
    }

    public NotifyEntity() {
    }
    public NotifyEntity(Long id) {
        this.id = id;
    }
    public NotifyEntity(Long id, int messageType, int unReadnum, String remark,long lastMessageSendTime) {
        this.id = id;
        this.messageType = messageType;
        this.unReadnum = unReadnum;
        this.remark = remark;
        this.lastMessageSendTime=lastMessageSendTime;

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getUnReadnum() {
        return unReadnum;
    }

    public void setUnReadnum(int unReadnum) {
        this.unReadnum = unReadnum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Any count of zero or below counts as read, including a negative one.
     */
    @Override
    public boolean isRead() {
        return unReadnum <= 0;
    }

    @Override
    public int getNotifyImageRes() {
        // Types without an icon, such as NOTIFY_TYPE_INTERACT (5) or NOTIFY_TYPE_CLASS (6), return
        // -1, so callers must check for it before using it as a drawable id.
        int imgRes = -1;
        if (messageType == NOTIFY_TYPE_LEARN){
            imgRes = R.drawable.ic_notify_learn;
        }else if (messageType == NOTIFY_TYPE_ACTIVITY){
            imgRes = R.drawable.ic_notify_activity;
        }else if (messageType == NOTIFY_TYPE_SYSTEM){
            imgRes = R.drawable.ic_notify_system;
        }else if (messageType == NOTIFY_TYPE_LIKEME){
            imgRes = R.drawable.ic_notify_likeme;
        }
        return imgRes;
    }

    @Override
    public int getNotifyName() {
        // Types without a title return 0, which is not a valid string resource id.
        int nameRes = 0;
        if (messageType == NOTIFY_TYPE_LEARN){
            nameRes = R.string.notify_title_learn;
        }else if (messageType == NOTIFY_TYPE_ACTIVITY){
            nameRes = R.string.notify_title_activity;
        } else if (messageType == NOTIFY_TYPE_SYSTEM){
            nameRes = R.string.notify_title_system;
        }else if (messageType == NOTIFY_TYPE_LIKEME){
            nameRes = R.string.notify_title_likeme;
        }
        return nameRes;
    }

    @Override
    public String getNotifyContent() {
        // The remark is used as the content line, and may be null.
        return remark;
    }

    @Override
    public int getNotifyCount() {
        return unReadnum;
    }

    @Override
    public int getDivisionStatus() {
        // Gives 2 for LIKEME and INTERACT and 0 for everything else. Example: type 5 gives 2, type
        // 6 gives 0, and type 1 gives 0. The second if only sets the default again.
        int itemType = 0;

        if (messageType == NOTIFY_TYPE_LIKEME  || messageType == NOTIFY_TYPE_INTERACT){
            //互动消息
            itemType =2;
        }

        //学习通知、活动通知、系统通知都是0
        if (messageType == NOTIFY_TYPE_LEARN || messageType == NOTIFY_TYPE_ACTIVITY || messageType == NOTIFY_TYPE_SYSTEM){
            itemType = 0;
        }

        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; id and
        // lastMessageSendTime are not written.
        dest.writeInt(this.messageType);
        dest.writeInt(this.unReadnum);
        dest.writeString(this.remark);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; id stays null and
     * lastMessageSendTime stays 0.
     */
    protected NotifyEntity(Parcel in) {
        this.messageType = in.readInt();
        this.unReadnum = in.readInt();
        this.remark = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild NotifyEntity objects and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<NotifyEntity> CREATOR = new Parcelable.Creator<NotifyEntity>() {
        @Override
        public NotifyEntity createFromParcel(Parcel source) {
            return new NotifyEntity(source);
        }

        @Override
        public NotifyEntity[] newArray(int size) {
            return new NotifyEntity[size];
        }
    };
}
