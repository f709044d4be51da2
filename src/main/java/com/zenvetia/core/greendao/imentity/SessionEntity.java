/*
 * Mutable chat-session record with a nullable Long id beside the session fields. It is Parcelable:
 * writeToParcel and the Parcel constructor mirror each other field by field.
 */
package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会话PO: one chat session; sessionType holds a ChatType ordinal.
 */
public class SessionEntity extends BaseSessionEntity implements Parcelable {
    /**
     * Long rather than long, so it can be null.
     */
    private Long id;
    private int sessionId;
    /**
     * Holds an enum ordinal, so reordering ChatType's constants would change which type each
     * stored value maps to.
     */
    private int sessionType;
    private long messageId;
    private int unreadCount;

    /**
     * All-fields constructor; it stores id as given, including null.
     */
    public SessionEntity(Long id, int sessionId, int sessionType, long messageId, int unreadCount) {
        this.id = id;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.messageId = messageId;
        this.unreadCount = unreadCount;
    }

    public SessionEntity() {
    }

    /**
     * Must read in the order writeToParcel writes: id, sessionId, sessionType, messageId,
     * unreadCount. readValue pairs with writeValue, so a null id survives the round trip.
     */
    protected SessionEntity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.sessionId = in.readInt();
        this.sessionType = in.readInt();
        this.messageId = in.readLong();
        this.unreadCount = in.readInt();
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

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<SessionEntity> CREATOR = new Creator<SessionEntity>() {
        @Override
        public SessionEntity createFromParcel(Parcel source) {
            return new SessionEntity(source);
        }

        @Override
        public SessionEntity[] newArray(int size) {
            return new SessionEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong because id may be null; writeLong would unbox it and
        // throw NullPointerException.
        dest.writeValue(this.id);
        dest.writeInt(this.sessionId);
        dest.writeInt(this.sessionType);
        dest.writeLong(this.messageId);
        dest.writeInt(this.unreadCount);
    }

    @Override
    public String toString() {
        return "SessionEntity{" +
                "id=" + id +
                ", sessionId=" + sessionId +
                ", sessionType=" + sessionType +
                ", messageId=" + messageId +
                ", unreadCount=" + unreadCount +
                '}';
    }
}
