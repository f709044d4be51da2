/*
 * Holds one chat message record as a mutable bean that can cross Android component boundaries as a
 * Parcelable or be copied with clone. Values go in through the setters or the all-fields
 * constructor and come out through the getters. For parcelling, writeToParcel writes the fields
 * and the Parcel constructor reads them back, in the same order. The four boxed Integer fields may
 * hold null, but their getters and the parcel writer turn null into 0, so callers only ever see a
 * number. The Long id is not carried in the parcel.
 */
package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 所有消息信息
 */
public class ChatMessageEntity implements Parcelable, Cloneable {
    /**
     * Boxed, so it stays null until a setter or constructor gives it a value. writeToParcel skips
     * it, so a copy rebuilt through CREATOR has a null id.
     */
    private Long id;
    private int messageId; // 消息ID
    private String msgLocalId;
    private int messageType;
    private String content;
    private int sendStatues;
    private String fileLocalPath;
    private String fromUserAccount;
    private int fromUserId;
    private String fromUserNickName; //昵称
    private String fromUserName; //名字
    private int sendFlag;
    private int messageCount;
    private String sendTime;
    private String toUserAccount;
    private int toUserId;
    private String toUserNickName;//昵称
    private String toUserName;//name
    private int packageID;
    private String packageName;
    private String role;
    private int teacherID;
    private String fileName;
    /**
     * These four fields are boxed so they can hold null, unlike the int fields above. Their
     * getters and writeToParcel read null as 0.
     */
    private Integer fromIsVip;
    private Integer toIsVip;
    private Integer sessionType;
    private Integer groupFlag;

    /**
     * Leaves every int field at 0 and every reference field, including id and the four boxed
     * fields, at null.
     */
    public ChatMessageEntity() {
    }

    public ChatMessageEntity(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMessageId() {
        return this.messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getMsgLocalId() {
        return this.msgLocalId;
    }

    public void setMsgLocalId(String msgLocalId) {
        this.msgLocalId = msgLocalId;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSendStatues() {
        return this.sendStatues;
    }

    public void setSendStatues(int sendStatues) {
        this.sendStatues = sendStatues;
    }

    public String getFileLocalPath() {
        return this.fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public String getFromUserAccount() {
        return this.fromUserAccount;
    }

    public void setFromUserAccount(String fromUserAccount) {
        this.fromUserAccount = fromUserAccount;
    }

    public int getFromUserId() {
        return this.fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserNickName() {
        return this.fromUserNickName;
    }

    public void setFromUserNickName(String fromUserNickName) {
        this.fromUserNickName = fromUserNickName;
    }

    public String getFromUserName() {
        return this.fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public int getSendFlag() {
        return this.sendFlag;
    }

    public void setSendFlag(int sendFlag) {
        this.sendFlag = sendFlag;
    }

    public int getMessageCount() {
        return this.messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public String getSendTime() {
        return this.sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getToUserAccount() {
        return this.toUserAccount;
    }

    public void setToUserAccount(String toUserAccount) {
        this.toUserAccount = toUserAccount;
    }

    public int getToUserId() {
        return this.toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserNickName() {
        return this.toUserNickName;
    }

    public void setToUserNickName(String toUserNickName) {
        this.toUserNickName = toUserNickName;
    }

    public String getToUserName() {
        return this.toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public int getPackageID() {
        return this.packageID;
    }

    public void setPackageID(int packageID) {
        this.packageID = packageID;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getRole() {
        return this.role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getTeacherID() {
        return this.teacherID;
    }

    public void setTeacherID(int teacherID) {
        this.teacherID = teacherID;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Unboxes with a null guard, so a field that was never set and a field set to 0 look the same
     * to callers.
     */
    public int getFromIsVip() {
        return fromIsVip==null?0:fromIsVip;
    }

    /**
     * Overloaded with setFromIsVip(Integer) near the end of the class. An int argument binds to
     * this version by exact match, and only the Integer overload can store null.
     */
    public void setFromIsVip(int isVip) {
        this.fromIsVip = isVip;
    }

    public int getToIsVip() {
        return toIsVip==null?0:toIsVip;
    }

    public void setToIsVip(int isVip) {
        this.toIsVip = isVip;
    }

    /**
     * Declared as Integer but never returns null. A null field is turned into 0 before it is boxed
     * again.
     */
    public Integer getSessionType() {
        return sessionType == null ? 0 : sessionType;
    }

    /**
     * This field has only this Integer setter, so null is accepted here and later reads back as 0.
     */
    public void setSessionType(Integer sessionType) {
        this.sessionType = sessionType;
    }

    public int getGroupFlag() {
        return groupFlag == null ? 0 : groupFlag;
    }

    public void setGroupFlag(int groupFlag) {
        this.groupFlag = groupFlag;
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order, and the Parcel constructor reads them back one for one.
     * A field added, removed or moved here must change there at the same position, or every later
     * value shifts. Neither id nor flags is used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.messageId);
        dest.writeString(this.msgLocalId);
        dest.writeInt(this.messageType);
        dest.writeString(this.content);
        dest.writeInt(this.sendStatues);
        dest.writeString(this.fileLocalPath);
        dest.writeString(this.fromUserAccount);
        dest.writeInt(this.fromUserId);
        dest.writeString(this.fromUserNickName);
        dest.writeString(this.fromUserName);
        dest.writeInt(this.sendFlag);
        dest.writeInt(this.messageCount);
        dest.writeString(this.sendTime);
        dest.writeString(this.toUserAccount);
        dest.writeInt(this.toUserId);
        dest.writeString(this.toUserNickName);
        dest.writeString(this.toUserName);
        dest.writeInt(this.packageID);
        dest.writeString(this.packageName);
        dest.writeString(this.role);
        dest.writeInt(this.teacherID);
        dest.writeString(this.fileName);
        // A null boxed field is written as 0, so it arrives on the other side as Integer 0 rather
        // than null. For example, toIsVip null is written as 0 and read back as 0, so toString
        // then prints 0 where it printed null.
        dest.writeInt(this.fromIsVip==null?0:fromIsVip);
        dest.writeInt(this.toIsVip==null?0:toIsVip);
        dest.writeInt(this.sessionType==null?0:sessionType);
        dest.writeInt(this.groupFlag==null?0:groupFlag);
    }

    /**
     * Parcelable requires this exact name. The framework calls createFromParcel to rebuild an
     * instance and newArray to make typed arrays.
     */
    public static final Creator<ChatMessageEntity> CREATOR = new Creator<ChatMessageEntity>() {
        @Override
        public ChatMessageEntity createFromParcel(Parcel source) {
            return new ChatMessageEntity(source);
        }

        @Override
        public ChatMessageEntity[] newArray(int size) {
            return new ChatMessageEntity[size];
        }
    };

    /**
     * Must read in exactly the order writeToParcel writes. id is never read, so it stays null.
     */
    protected ChatMessageEntity(Parcel in) {
        this.messageId = in.readInt();
        this.msgLocalId = in.readString();
        this.messageType = in.readInt();
        this.content = in.readString();
        this.sendStatues = in.readInt();
        this.fileLocalPath = in.readString();
        this.fromUserAccount = in.readString();
        this.fromUserId = in.readInt();
        this.fromUserNickName = in.readString();
        this.fromUserName = in.readString();
        this.sendFlag = in.readInt();
        this.messageCount = in.readInt();
        this.sendTime = in.readString();
        this.toUserAccount = in.readString();
        this.toUserId = in.readInt();
        this.toUserNickName = in.readString();
        this.toUserName = in.readString();
        this.packageID = in.readInt();
        this.packageName = in.readString();
        this.role = in.readString();
        this.teacherID = in.readInt();
        this.fileName = in.readString();
        // readInt autoboxes into the Integer fields, so after a round trip through a parcel these
        // four are never null.
        this.fromIsVip = in.readInt();
        this.toIsVip = in.readInt();
        this.sessionType = in.readInt();
        this.groupFlag = in.readInt();
    }

    /**
     * Stores every argument as given, including null for id and the four boxed fields.
     */
    public ChatMessageEntity(Long id, int messageId, String msgLocalId, int messageType, String content,
            int sendStatues, String fileLocalPath, String fromUserAccount, int fromUserId, String fromUserNickName,
            String fromUserName, int sendFlag, int messageCount, String sendTime, String toUserAccount, int toUserId,
            String toUserNickName, String toUserName, int packageID, String packageName, String role, int teacherID,
            String fileName, Integer fromIsVip, Integer toIsVip, Integer sessionType, Integer groupFlag) {
        this.id = id;
        this.messageId = messageId;
        this.msgLocalId = msgLocalId;
        this.messageType = messageType;
        this.content = content;
        this.sendStatues = sendStatues;
        this.fileLocalPath = fileLocalPath;
        this.fromUserAccount = fromUserAccount;
        this.fromUserId = fromUserId;
        this.fromUserNickName = fromUserNickName;
        this.fromUserName = fromUserName;
        this.sendFlag = sendFlag;
        this.messageCount = messageCount;
        this.sendTime = sendTime;
        this.toUserAccount = toUserAccount;
        this.toUserId = toUserId;
        this.toUserNickName = toUserNickName;
        this.toUserName = toUserName;
        this.packageID = packageID;
        this.packageName = packageName;
        this.role = role;
        this.teacherID = teacherID;
        this.fileName = fileName;
        this.fromIsVip = fromIsVip;
        this.toIsVip = toIsVip;
        this.sessionType = sessionType;
        this.groupFlag = groupFlag;
    }

    /**
     * Shallow copy through Object.clone. The copy shares the same String and Integer objects,
     * which are immutable, so setting a field on one copy leaves the other unchanged. Because the
     * class implements Cloneable, Object.clone does not throw here. If the catch ever ran, the
     * method would return null.
     */
    @Override
    public Object clone() {
        Object object = null;
        try {
            object = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Prints the raw fields, so the boxed fields show null where their getters would return 0.
     */
    @Override
    public String toString() {
        return "ChatMessageEntity{" +
                "id=" + id +
                ", messageId=" + messageId +
                ", msgLocalId='" + msgLocalId + '\'' +
                ", messageType=" + messageType +
                ", content='" + content + '\'' +
                ", sendStatues=" + sendStatues +
                ", fileLocalPath='" + fileLocalPath + '\'' +
                ", fromUserAccount='" + fromUserAccount + '\'' +
                ", fromUserId=" + fromUserId +
                ", fromUserNickName='" + fromUserNickName + '\'' +
                ", fromUserName='" + fromUserName + '\'' +
                ", sendFlag=" + sendFlag +
                ", messageCount=" + messageCount +
                ", sendTime='" + sendTime + '\'' +
                ", toUserAccount='" + toUserAccount + '\'' +
                ", toUserId=" + toUserId +
                ", toUserNickName='" + toUserNickName + '\'' +
                ", toUserName='" + toUserName + '\'' +
                ", packageID=" + packageID +
                ", packageName='" + packageName + '\'' +
                ", role='" + role + '\'' +
                ", teacherID=" + teacherID +
                ", fileName='" + fileName + '\'' +
                ", fromIsVip=" + fromIsVip +
                ", toIsVip=" + toIsVip +
                ", sessionType=" + sessionType +
                ", groupFlag=" + groupFlag +
                '}';
    }

    /**
     * Integer overloads that sit beside the int setters above. With an int argument the compiler
     * picks the int version, so these run only for Integer or null arguments. A null stored here
     * still reads as 0 through the getter.
     */
    public void setFromIsVip(Integer fromIsVip) {
        this.fromIsVip = fromIsVip;
    }

    public void setToIsVip(Integer toIsVip) {
        this.toIsVip = toIsVip;
    }

    public void setGroupFlag(Integer groupFlag) {
        this.groupFlag = groupFlag;
    }
}
