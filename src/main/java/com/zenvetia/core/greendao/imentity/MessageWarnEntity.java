package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息未读PO
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class MessageWarnEntity implements Parcelable {
    private Long id;
    private long groupId;
    private int msgContentType;
    private long msgId;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getMsgContentType() {
        return msgContentType;
    }

    public void setMsgContentType(int msgContentType) {
        this.msgContentType = msgContentType;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public static final Creator<MessageWarnEntity> CREATOR = new Creator<MessageWarnEntity>() {
        @Override
        public MessageWarnEntity createFromParcel(Parcel source) {
            return new MessageWarnEntity(source);
        }

        @Override
        public MessageWarnEntity[] newArray(int size) {
            return new MessageWarnEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    // Field order here (groupId, msgContentType, msgId) must match the Parcel constructor exactly,
    // because Parcel reads values back by position, not by name.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.groupId);
        dest.writeInt(this.msgContentType);
        dest.writeLong(this.msgId);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public MessageWarnEntity() {
    }

    // Reads in the same order writeToParcel writes. Adding a field means adding it at the same
    // position in both methods.
    protected MessageWarnEntity(Parcel in) {
        this.groupId = in.readLong();
        this.msgContentType = in.readInt();
        this.msgId = in.readLong();
    }

    // Full constructor, including the nullable id, for building a record that already has a stored
    // key.
    public MessageWarnEntity(Long id, long groupId, int msgContentType, long msgId) {
        this.id = id;
        this.groupId = groupId;
        this.msgContentType = msgContentType;
        this.msgId = msgId;
    }
}
