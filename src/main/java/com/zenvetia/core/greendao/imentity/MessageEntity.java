/*
 * Holds one chat message as a record of ids, names, types and text. It is tied to a greenDAO
 * session so it can delete, update and refresh itself and lazily load its MessageExtraEntity. That
 * link is a to-one relation keyed by messageId: getMessageExtraEntity loads the extra with that
 * key and caches it together with the key it resolved, and setMessageExtraEntity takes messageId
 * from the extra it is given. __setDaoSession must run first, or delete, update, refresh and a
 * needed load throw DaoException. The fields and the extra also travel through Parcel.
 */
package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.app.DaoSession;
import com.zenvetia.app.MessageEntityDao;
import com.zenvetia.app.MessageExtraEntityDao;

import org.greenrobot.greendao.DaoException;

public class MessageEntity implements Parcelable{

    /**
     * 发送方ImID
     */
    private int fromImId;
    /**
     * 接收方ImID
     */
    private int toImId;
    /**
     * 消息内容
     */
    private String content;
    /**
     * 消息内容类型
     */
    private int contentType;
    /**
     * 发送状态
     */
    private int sendStatus;
    /**
     * 消息类型
     */
    private int messageType;
    /**
     * 消息ID
     */
    private long messageId;
    /**
     * 本地数据库ID
     */
    private int localId;
    /**
     * 消息时间
     */
    private String messageTime;
    /**
     * 本地文件路径
     */
    private String localPath;
    /** 发送方AppUserID  */
    private int fromAppUserId;
    /**接收方AppUserID  */
    private int toAppUserId;
    /**学生联系老师类型  */
    private int singleChatType;
    /**商品订单ID  */
    private int orderId;
    /**咨询ID  */
    private int consultId;
    /**消息来源  */
    private int fromSource;
    /**发送方用户名  */
    private String fromName;
    /**接收方用户名  */
    private String toName;
    /**发送方头像地址  */
    private String fromPortrait;
    /**发送方身份  */
    private int fromIdentity;
    /**接收方身份  */
    private int toIdentity;
    /**发送方用户真实姓名  */
    private String realName;
    /** 群身份   */
    private int groupIdentity;

    /**
     * Cached related row. It is only meaningful together with messageExtraEntity__resolvedKey,
     * which records the messageId it was loaded or set for.
     */
    private MessageExtraEntity messageExtraEntity;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MessageEntityDao myDao;

    /**
     * Leaves every field at its default and the entity detached from any session.
     */
    public MessageEntity(){

    }

    /**
     * Sets the 23 message fields. The extra, the session and the resolved key stay null, so the
     * entity stays detached until __setDaoSession is called.
     */
    public MessageEntity(int fromImId, int toImId, String content,
            int contentType, int sendStatus, int messageType, long messageId,
            int localId, String messageTime, String localPath, int fromAppUserId,
            int toAppUserId, int singleChatType, int orderId, int consultId,
            int fromSource, String fromName, String toName, String fromPortrait,
            int fromIdentity, int toIdentity, String realName, int groupIdentity) {
        this.fromImId = fromImId;
        this.toImId = toImId;
        this.content = content;
        this.contentType = contentType;
        this.sendStatus = sendStatus;
        this.messageType = messageType;
        this.messageId = messageId;
        this.localId = localId;
        this.messageTime = messageTime;
        this.localPath = localPath;
        this.fromAppUserId = fromAppUserId;
        this.toAppUserId = toAppUserId;
        this.singleChatType = singleChatType;
        this.orderId = orderId;
        this.consultId = consultId;
        this.fromSource = fromSource;
        this.fromName = fromName;
        this.toName = toName;
        this.fromPortrait = fromPortrait;
        this.fromIdentity = fromIdentity;
        this.toIdentity = toIdentity;
        this.realName = realName;
        this.groupIdentity = groupIdentity;
    }

    /**
     * Sets only messageId, which is also the key getMessageExtraEntity loads by.
     */
    public MessageEntity(long messageId) {
        this.messageId = messageId;
    }

    /**
     * Copies only ten fields, messageId through localPath. The app user, order, source, name,
     * portrait and identity fields keep their defaults, and the copy has no session or extra.
     * setMessageEntity copies all 23.
     */
    public MessageEntity(MessageEntity old) {
        this.messageId = old.getMessageId();
        this.fromImId = old.getFromImId();
        this.toImId = old.getToImId();
        this.content = old.getContent();
        this.contentType = old.getContentType();
        this.sendStatus = old.getSendStatus();
        this.messageType = old.getMessageType();
        this.localId = old.getLocalId();
        this.messageTime = old.getMessageTime();
        this.localPath = old.getLocalPath();
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session also clears myDao, after which delete, update and refresh throw. A
        // non-null session supplies both the relation lookup and the DAO those calls use.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMessageEntityDao() : null;
    }

    /**
     * Overwrites all 23 message fields from old in place and keeps this instance's session, cached
     * extra and resolved key; old must not be null. If messageId changes here, the resolved key no
     * longer matches, so the next getMessageExtraEntity reloads.
     */
    public void setMessageEntity(MessageEntity old) {
        this.fromImId = old.getFromImId();
        this.toImId = old.getToImId();
        this.content = old.getContent();
        this.contentType = old.getContentType();
        this.sendStatus = old.getSendStatus();
        this.messageType = old.getMessageType();
        this.messageId = old.getMessageId();
        this.localId = old.getLocalId();
        this.messageTime = old.getMessageTime();
        this.localPath = old.getLocalPath();
        this.fromAppUserId = old.getFromAppUserId();
        this.toAppUserId = old.getToAppUserId();
        this.singleChatType = old.getSingleChatType();
        this.orderId = old.getOrderId();
        this.consultId = old.getConsultId();
        this.fromSource = old.getFromSource();
        this.fromName = old.getFromName();
        this.toName = old.getToName();
        this.fromPortrait = old.getFromPortrait();
        this.fromIdentity = old.getFromIdentity();
        this.toIdentity = old.getToIdentity();
        this.realName = old.getRealName();
        this.groupIdentity = old.getGroupIdentity();
    }

    public int getFromImId() {
        return fromImId;
    }

    public void setFromImId(int fromImId) {
        this.fromImId = fromImId;
    }

    public int getToImId() {
        return toImId;
    }

    public void setToImId(int toImId) {
        this.toImId = toImId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getFromAppUserId() {
        return fromAppUserId;
    }

    public void setFromAppUserId(int fromAppUserId) {
        this.fromAppUserId = fromAppUserId;
    }

    public int getToAppUserId() {
        return toAppUserId;
    }

    public void setToAppUserId(int toAppUserId) {
        this.toAppUserId = toAppUserId;
    }

    public int getSingleChatType() {
        return singleChatType;
    }

    public void setSingleChatType(int singleChatType) {
        this.singleChatType = singleChatType;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getConsultId() {
        return consultId;
    }

    public void setConsultId(int consultId) {
        this.consultId = consultId;
    }

    public int getFromSource() {
        return fromSource;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getFromPortrait() {
        return fromPortrait;
    }

    public void setFromPortrait(String fromPortrait) {
        this.fromPortrait = fromPortrait;
    }

    public int getFromIdentity() {
        return fromIdentity;
    }

    public void setFromIdentity(int fromIdentity) {
        this.fromIdentity = fromIdentity;
    }

    public int getToIdentity() {
        return toIdentity;
    }

    public void setToIdentity(int toIdentity) {
        this.toIdentity = toIdentity;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getGroupIdentity() {
        return groupIdentity;
    }

    public void setGroupIdentity(int groupIdentity) {
        this.groupIdentity = groupIdentity;
    }

    /**
     * Queries the DAO only when nothing has been resolved yet or messageId has changed since the
     * last resolve. Otherwise it returns the cache, which stays null if no extra row had that key.
     * Example: resolved for messageId 7, then setMessageId(8), and the next call loads key 8. A
     * detached entity throws only when a load is needed.
     */
    public MessageExtraEntity getMessageExtraEntity() {
        long __key = this.messageId;
        if (messageExtraEntity__resolvedKey == null || !messageExtraEntity__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MessageExtraEntityDao targetDao = daoSession.getMessageExtraEntityDao();
            // The query runs outside the lock; only the two cache fields are written under
            // synchronized(this), so readers see them change together.
            MessageExtraEntity messageExtraEntityNew = targetDao.load(__key);
            synchronized (this) {
                messageExtraEntity = messageExtraEntityNew;
                messageExtraEntity__resolvedKey = __key;
            }
        }
        return messageExtraEntity;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setMessageExtraEntity(MessageExtraEntity messageExtraEntity) {
        // Null is refused with DaoException because the relation's messageId has a not-null
        // constraint. Otherwise messageId is replaced by the extra's id, and the resolved key is
        // set to match so the next get returns this object without a query.
        if (messageExtraEntity == null) {
            throw new DaoException(
                    "To-one property 'messageId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.messageExtraEntity = messageExtraEntity;
            messageId = messageExtraEntity.getMessageId();
            messageExtraEntity__resolvedKey = messageId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is non-null only after __setDaoSession received a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values back to this entity's row.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this entity's fields from the database, overwriting any unsaved changes made
        // through setters.
        myDao.refresh(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the 23 fields and then the extra, in the order MessageEntity(Parcel) reads them.
        // The session, the DAO and the resolved key are not written, so a rebuilt copy is
        // detached. Any field change here needs the same change in the reader.
        dest.writeInt(this.fromImId);
        dest.writeInt(this.toImId);
        dest.writeString(this.content);
        dest.writeInt(this.contentType);
        dest.writeInt(this.sendStatus);
        dest.writeInt(this.messageType);
        dest.writeLong(this.messageId);
        dest.writeInt(this.localId);
        dest.writeString(this.messageTime);
        dest.writeString(this.localPath);
        dest.writeInt(this.fromAppUserId);
        dest.writeInt(this.toAppUserId);
        dest.writeInt(this.singleChatType);
        dest.writeInt(this.orderId);
        dest.writeInt(this.consultId);
        dest.writeInt(this.fromSource);
        dest.writeString(this.fromName);
        dest.writeString(this.toName);
        dest.writeString(this.fromPortrait);
        dest.writeInt(this.fromIdentity);
        dest.writeInt(this.toIdentity);
        dest.writeString(this.realName);
        dest.writeInt(this.groupIdentity);
        // writeParcelable also accepts a null extra, which readParcelable turns back into null.
        dest.writeParcelable(this.messageExtraEntity, flags);
    }

    /**
     * Reads in exactly the order writeToParcel used. The extra is read with MessageExtraEntity's
     * class loader so its CREATOR can be found.
     */
    protected MessageEntity(Parcel in) {
        this.fromImId = in.readInt();
        this.toImId = in.readInt();
        this.content = in.readString();
        this.contentType = in.readInt();
        this.sendStatus = in.readInt();
        this.messageType = in.readInt();
        this.messageId = in.readLong();
        this.localId = in.readInt();
        this.messageTime = in.readString();
        this.localPath = in.readString();
        this.fromAppUserId = in.readInt();
        this.toAppUserId = in.readInt();
        this.singleChatType = in.readInt();
        this.orderId = in.readInt();
        this.consultId = in.readInt();
        this.fromSource = in.readInt();
        this.fromName = in.readString();
        this.toName = in.readString();
        this.fromPortrait = in.readString();
        this.fromIdentity = in.readInt();
        this.toIdentity = in.readInt();
        this.realName = in.readString();
        this.groupIdentity = in.readInt();
        this.messageExtraEntity = in.readParcelable(MessageExtraEntity.class.getClassLoader());
    }

    /**
     * Lets the platform rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<MessageEntity> CREATOR = new Parcelable.Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel source) {
            return new MessageEntity(source);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };

    @Override
    public String toString() {
        // Includes the session and DAO objects' own text and prints "" for a missing extra. It
        // reads the field directly and never triggers a load.
        return "MessageEntity{" +
                "fromImId=" + fromImId +
                ", toImId=" + toImId +
                ", content='" + content + '\'' +
                ", contentType=" + contentType +
                ", sendStatus=" + sendStatus +
                ", messageType=" + messageType +
                ", messageId=" + messageId +
                ", localId=" + localId +
                ", messageTime='" + messageTime + '\'' +
                ", localPath='" + localPath + '\'' +
                ", fromAppUserId=" + fromAppUserId +
                ", toAppUserId=" + toAppUserId +
                ", singleChatType=" + singleChatType +
                ", orderId=" + orderId +
                ", consultId=" + consultId +
                ", fromSource=" + fromSource +
                ", fromName='" + fromName + '\'' +
                ", toName='" + toName + '\'' +
                ", fromPortrait='" + fromPortrait + '\'' +
                ", fromIdentity=" + fromIdentity +
                ", toIdentity=" + toIdentity +
                ", realName='" + realName + '\'' +
                ", groupIdentity=" + groupIdentity +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", messageExtraEntity=" + (messageExtraEntity == null ? "" : messageExtraEntity.toString()) +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MessageEntity that = (MessageEntity) o;

        // Two messages are equal only when both messageId and localId match, regardless of
        // content, send status or names.
        return messageId == that.messageId && localId == that.localId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit messageId into 32 bits the way Long.hashCode does, then mixes in
        // localId. Example: messageId 5 and localId 2 give 5 * 31 + 2 = 157.
        int result = (int) (messageId ^ (messageId >>> 32));
        result = 31 * result + localId;
        return result;
    }

    /** To-one relationship, resolved on first access. */
    private transient Long messageExtraEntity__resolvedKey;

    /**
     * Null until the relation is first resolved or set; getMessageExtraEntity compares it with
     * messageId to decide whether to query.
     */
    public Long getMessageExtraEntity__resolvedKey() {
        return messageExtraEntity__resolvedKey;
    }

    public void setMessageExtraEntity__resolvedKey(Long messageExtraEntity__resolvedKey) {
        // Setting null, or any value other than messageId, makes the next getMessageExtraEntity
        // query the DAO again.
        this.messageExtraEntity__resolvedKey = messageExtraEntity__resolvedKey;
    }
}
