/*
 * Holds one chat message as stored locally: message ids and type, send and file status, sender and
 * receiver details, the file's name, size, url and local path, a score, an FAQ flag and an avatar
 * url. Most getters return fields as they are, but a few substitute defaults for null, and the
 * file status accessors are synchronized. Writing to a Parcel and the Parcel constructor must walk
 * the fields in the same order, because a Parcel records no field names; the database id is left
 * out of that stream.
 */
package com.zenvetia.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息表，存本地 消息
 */
public class ChatMessageToUserEntity implements Parcelable {
    /**
     * Nullable database key; it is neither written to nor read from a Parcel, so a copy read back
     * from a Parcel has a null id.
     */
    private Long id;
    //消息id
    private int messageId;
    //消息本地id
    private String msgLocalId;
    //消息类型
    private int messageType;
    //消息发送状态
    private Integer sendStatues;
    //文件本地路径
    private String fileLocalPath;

    //内容
    private String content;
    //信息发送方id
    private int fromUserId;
    //发送人账号
    private String fromUserAccount;
    //发送人昵称
    private String fromUserNickName;

    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String sendTime;

    //接收方id
    private int toUserId;
    //接收方账号
    private String toUserAccount;
    // 接收方昵称
    private String toUserNickName;

    //文件名字
    private String fileName;
    //文件总大小
    private Integer fileSize;

    //文件地址
    private String fileUrl;

    //评论等级
    private Integer score;

    /**
     * Its getter and setter are synchronized on this entity, so a value set on one thread is
     * visible to a later get on another.
     */
    private Integer fileStatues;

    /**
     * Boxed, so it can be null; getIsFAQ reports null as false, and parceling turns null into
     * false.
     */
    private Boolean isFAQ;
    private String avatarUrl;

    /**
     * Leaves every field at its default, so boxed fields are null and ints are 0.
     */
    public ChatMessageToUserEntity() {
    }

    public ChatMessageToUserEntity(Long id) {
        this.id = id;
    }

    /**
     * Takes every field in declaration order, id first; boxed arguments may be null and keep that
     * null until a getter applies its default.
     */
    public ChatMessageToUserEntity(Long id, int messageId, String msgLocalId, int messageType,
                                   Integer sendStatues, String fileLocalPath, String content, int fromUserId, String fromUserAccount,
                                   String fromUserNickName, String sendTime, int toUserId, String toUserAccount, String toUserNickName,
                                   String fileName, Integer fileSize, String fileUrl, Integer score, Integer fileStatues,
                                   Boolean isFAQ, String avatarUrl) {
        this.id = id;
        this.messageId = messageId;
        this.msgLocalId = msgLocalId;
        this.messageType = messageType;
        this.sendStatues = sendStatues;
        this.fileLocalPath = fileLocalPath;
        this.content = content;
        this.fromUserId = fromUserId;
        this.fromUserAccount = fromUserAccount;
        this.fromUserNickName = fromUserNickName;
        this.sendTime = sendTime;
        this.toUserId = toUserId;
        this.toUserAccount = toUserAccount;
        this.toUserNickName = toUserNickName;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileUrl = fileUrl;
        this.score = score;
        this.fileStatues = fileStatues;
        this.isFAQ = isFAQ;
        this.avatarUrl = avatarUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getMsgLocalId() {
        return msgLocalId;
    }

    public void setMsgLocalId(String msgLocalId) {
        this.msgLocalId = msgLocalId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public Integer getSendStatues() {
        // A null status reads as 3, so callers never get null; the stored field stays null, as
        // toString and the Parcel stream show.
        return sendStatues == null ? Integer.valueOf(3) : sendStatues;
    }

    public void setSendStatues(Integer sendStatues) {
        this.sendStatues = sendStatues;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserAccount() {
        return fromUserAccount;
    }

    public void setFromUserAccount(String fromUserAccount) {
        this.fromUserAccount = fromUserAccount;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public void setFromUserNickName(String fromUserNickName) {
        this.fromUserNickName = fromUserNickName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserAccount() {
        return toUserAccount;
    }

    public void setToUserAccount(String toUserAccount) {
        this.toUserAccount = toUserAccount;
    }

    public String getToUserNickName() {
        return toUserNickName;
    }

    public void setToUserNickName(String toUserNickName) {
        this.toUserNickName = toUserNickName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public synchronized Integer getFileStatues() {
        return fileStatues;
    }

    public synchronized void setFileStatues(Integer fileStatues) {
        this.fileStatues = fileStatues;
    }

    public Boolean getIsFAQ() {
        // Null reads as false; for example, a message built with the no-argument constructor
        // reports false.
        return isFAQ == null ? false : isFAQ;
    }

    public void setIsFAQ(Boolean FAQ) {
        isFAQ = FAQ;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null sendStatues or isFAQ appears as null rather than as the
        // getters' defaults.
        return "ChatMessageToUserEntity{" +
                "id=" + id +
                ", messageId=" + messageId +
                ", msgLocalId='" + msgLocalId + '\'' +
                ", messageType=" + messageType +
                ", sendStatues=" + sendStatues +
                ", fileLocalPath='" + fileLocalPath + '\'' +
                ", content='" + content + '\'' +
                ", fromUserId=" + fromUserId +
                ", fromUserAccount='" + fromUserAccount + '\'' +
                ", fromUserNickName='" + fromUserNickName + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", toUserId=" + toUserId +
                ", toUserAccount='" + toUserAccount + '\'' +
                ", toUserNickName='" + toUserNickName + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                ", fileUrl='" + fileUrl + '\'' +
                ", score=" + score +
                ", fileStatues=" + fileStatues +
                ", isFAQ=" + isFAQ +
                ", avatarUrl='" + avatarUrl + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Primitive ints use writeInt, while boxed Integers use writeValue, which records a type
        // marker and so can carry null; the read side must use readValue for exactly those fields.
        dest.writeInt(this.messageId);
        dest.writeString(this.msgLocalId);
        dest.writeInt(this.messageType);
        // sendStatues is parceled raw, so a null survives the trip and the getter's default of 3
        // still applies afterward.
        dest.writeValue(this.sendStatues);
        dest.writeString(this.fileLocalPath);
        dest.writeString(this.content);
        dest.writeInt(this.fromUserId);
        dest.writeString(this.fromUserAccount);
        dest.writeString(this.fromUserNickName);
        dest.writeString(this.sendTime);
        dest.writeInt(this.toUserId);
        dest.writeString(this.toUserAccount);
        dest.writeString(this.toUserNickName);
        dest.writeString(this.fileName);
        dest.writeValue(this.fileSize);
        dest.writeString(this.fileUrl);
        dest.writeValue(this.score);
        dest.writeValue(this.fileStatues);
        // The boolean goes out as 1 or 0; null and false both become 0, so a round trip turns null
        // into false.
        dest.writeInt(this.isFAQ != null && this.isFAQ ? 1 : 0);
        dest.writeString(this.avatarUrl);
    }

    /**
     * Reads back in the exact order writeToParcel wrote, field for field; adding or moving a field
     * on one side only shifts every later value. The id is not read, so it stays null.
     */
    protected ChatMessageToUserEntity(Parcel in) {
        this.messageId = in.readInt();
        this.msgLocalId = in.readString();
        this.messageType = in.readInt();
        // readValue yields null when null was written, matching the writeValue above.
        this.sendStatues = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fileLocalPath = in.readString();
        this.content = in.readString();
        this.fromUserId = in.readInt();
        this.fromUserAccount = in.readString();
        this.fromUserNickName = in.readString();
        this.sendTime = in.readString();
        this.toUserId = in.readInt();
        this.toUserAccount = in.readString();
        this.toUserNickName = in.readString();
        this.fileName = in.readString();
        this.fileSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fileUrl = in.readString();
        this.score = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fileStatues = (Integer) in.readValue(Integer.class.getClassLoader());
        // Any non-zero int restores true.
        this.isFAQ = in.readInt() != 0;
        this.avatarUrl = in.readString();
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR field to rebuild instances;
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<ChatMessageToUserEntity> CREATOR = new Parcelable.Creator<ChatMessageToUserEntity>() {
        @Override
        public ChatMessageToUserEntity createFromParcel(Parcel source) {
            return new ChatMessageToUserEntity(source);
        }

        @Override
        public ChatMessageToUserEntity[] newArray(int size) {
            return new ChatMessageToUserEntity[size];
        }
    };
}
