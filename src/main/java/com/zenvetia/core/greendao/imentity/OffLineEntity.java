package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拉取未读PO
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class OffLineEntity implements Parcelable {
    private Long id;
    private int DEFAULT_STATUS;
    private int sessionId;
    private long curId;
    private long lastId;
    private long pullId;
    private int count;
    private int chatType;

    public OffLineEntity() {
    }

    // Only sets the key; every other field keeps its Java default of 0.
    public OffLineEntity(Long id) {
        this();
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public long getCurId() {
        return curId;
    }

    public void setCurId(long curId) {
        this.curId = curId;
    }

    public long getLastId() {
        return lastId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    public long getPullId() {
        return pullId;
    }

    public void setPullId(long pullId) {
        this.pullId = pullId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    @Override
    public String toString() {
        return "OffLineEntity{" +
                "id=" + id +
                ", sessionId=" + sessionId +
                ", curId=" + curId +
                ", lastId=" + lastId +
                ", pullId=" + pullId +
                ", count=" + count +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Seven values are written in a fixed order: id, sessionId, curId, lastId, pullId, count,
    // chatType. The Parcel constructor below reads them back in that same order.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boxed id is written with writeLong, so it is unboxed here.
        dest.writeLong(this.id);
        dest.writeInt(this.sessionId);
        dest.writeLong(this.curId);
        dest.writeLong(this.lastId);
        dest.writeLong(this.pullId);
        dest.writeInt(this.count);
        dest.writeInt(this.chatType);
    }

    public static final Creator<OffLineEntity> CREATOR = new Creator<OffLineEntity>() {
        @Override
        public OffLineEntity createFromParcel(Parcel in) {
            return new OffLineEntity(in);
        }

        @Override
        public OffLineEntity[] newArray(int size) {
            return new OffLineEntity[size];
        }
    };

    // Mirror of writeToParcel. Any change to field order or type must be made in both places, or
    // later fields read shifted values.
    protected OffLineEntity(Parcel in) {
        this.id = in.readLong();
        this.sessionId = in.readInt();
        this.curId = in.readLong();
        this.lastId = in.readLong();
        this.pullId = in.readLong();
        this.count = in.readInt();
        this.chatType = in.readInt();
    }

    public OffLineEntity(Long id, int sessionId, long curId, long lastId, long pullId,
            int count, int chatType) {
        this.id = id;
        this.sessionId = sessionId;
        this.curId = curId;
        this.lastId = lastId;
        this.pullId = pullId;
        this.count = count;
        this.chatType = chatType;
    }
}
