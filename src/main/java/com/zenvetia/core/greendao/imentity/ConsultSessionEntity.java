/*
 * Holds a session record with order and family fields, a long message id and two unread counters,
 * and lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order. The id is not written, so a copy rebuilt through
 * CREATOR has a null id. chatType is boxed, but getChatType and the parcel writer turn null into
 * 0, so callers always receive an int.
 */
package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsultSessionEntity extends BaseSessionEntity implements Parcelable {
    private Long id;
    private int orderId;
    /**
     * The only boxed value field, so it is null after the no-arg or id-only constructor until a
     * setter gives it a value.
     */
    private Integer chatType;
    private String familyName;
    private String orderName;
    private int familyId;
    private long messageId;
    private int unreadMsgCnt;
    private int unreadNotifyCnt;

    public ConsultSessionEntity() {
    }

    public ConsultSessionEntity(Long id) {
        this.id = id;
    }

    public ConsultSessionEntity(Long id, int orderId, Integer chatType, String familyName, String orderName,
            int familyId, long messageId, int unreadMsgCnt, int unreadNotifyCnt) {
        this.id = id;
        this.orderId = orderId;
        this.chatType = chatType;
        this.familyName = familyName;
        this.orderName = orderName;
        this.familyId = familyId;
        this.messageId = messageId;
        this.unreadMsgCnt = unreadMsgCnt;
        this.unreadNotifyCnt = unreadNotifyCnt;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getOrderId() {
        return this.orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderName() {
        return this.orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public int getFamilyId() {
        return this.familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }
    public String getFamilyName() {
        return this.familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public long getMessageId() {
        return this.messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getUnreadMsgCnt() {
        return this.unreadMsgCnt;
    }

    public void setUnreadMsgCnt(int unreadMsgCnt) {
        this.unreadMsgCnt = unreadMsgCnt;
    }

    public int getUnreadNotifyCnt() {
        return this.unreadNotifyCnt;
    }

    public void setUnreadNotifyCnt(int unreadNotifyCnt) {
        this.unreadNotifyCnt = unreadNotifyCnt;
    }

    /**
     * A null chatType reads as 0, the same as one explicitly set to 0.
     */
    public int getChatType() {
        return chatType == null ? 0 : chatType;
    }

    /**
     * Overloaded with setChatType(Integer) at the end of the class. An int argument binds here,
     * and only the Integer version can store null.
     */
    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * Fixed write order that the Parcel constructor mirrors. messageId is written with writeLong,
     * so it must be read with readLong, or the fields after it shift. id and flags are unused.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderId);
        dest.writeString(this.orderName);
        dest.writeInt(this.familyId);
        dest.writeString(this.familyName);
        dest.writeLong(this.messageId);
        dest.writeInt(this.unreadMsgCnt);
        dest.writeInt(this.unreadNotifyCnt);
        // Null is written as 0, so after a round trip chatType is Integer 0 and no longer null.
        dest.writeInt(this.chatType == null ? 0 : this.chatType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConsultSessionEntity> CREATOR = new Creator<ConsultSessionEntity>() {
        @Override
        public ConsultSessionEntity createFromParcel(Parcel source) {
            return new ConsultSessionEntity(source);
        }

        @Override
        public ConsultSessionEntity[] newArray(int size) {
            return new ConsultSessionEntity[size];
        }
    };

    /**
     * Reads in the same order as writeToParcel. id is never written, so it stays null here.
     */
    protected ConsultSessionEntity(Parcel in) {
        this.orderId = in.readInt();
        this.orderName = in.readString();
        this.familyId = in.readInt();
        this.familyName = in.readString();
        this.messageId = in.readLong();
        this.unreadMsgCnt = in.readInt();
        this.unreadNotifyCnt = in.readInt();
        this.chatType = in.readInt();
    }

    @Override
    public String toString() {
        return "ConsultSessionEntity{" +
                "id=" + id +
                ", orderId=" + orderId +
                ", orderName='" + orderName + '\'' +
                ", familyId=" + familyId +
                ", familyName=" + familyName +
                ", messageId=" + messageId +
                ", unreadMsgCnt=" + unreadMsgCnt +
                ", unreadNotifyCnt=" + unreadNotifyCnt +
                ", chatType=" + chatType +
                '}';
    }

    /**
     * Besides the full constructor, this is the only way to put null back into chatType.
     */
    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }
}
