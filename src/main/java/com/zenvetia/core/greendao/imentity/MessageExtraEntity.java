/*
 * Holds the file details attached to one message (name, type, status, size, remote and local
 * location, score, length, frame address and remark), keyed by messageId. MessageEntity loads it
 * by the message's own messageId, and in setMessageExtraEntity takes its messageId from this
 * object. It can travel through Parcel on its own or nested as the last item of a parcelled
 * MessageEntity.
 */
package com.zenvetia.core.greendao.imentity;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageExtraEntity implements Parcelable{

    /**
     * MessageId
     */
    private long messageId;
    /**
     * 文件名称
     */
    private String fileName;
    /**
     * 文件类型
     */
    private int fileType;
    /**
     * 文件下载状态
     */
    private int fileStatus;
    /**
     * 文件大小
     */
    private int fileSize;
    /**
     * 文件地址
     */
    private String fileUrl;
    /**
     * 本地路径
     */
    private String localPath;
    /**
     *老师评分
     */
    private int teacherScore;
    /**
     * 音频长度
     */
    private int fileLength;
    /**
     * 视频第一帧地址
     */
    private String frameUrl;
    /**
     * 备注信息
     */
    private String remark;

    /**
     * Leaves messageId and every int at 0 and every String at null.
     */
    public MessageExtraEntity() {

    }

    /**
     * Sets only the key. MessageEntity looks the row up by its own messageId, so this value ties
     * the extra to a message.
     */
    public MessageExtraEntity(long messageId) {
        this();
        this.messageId = messageId;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getTeacherScore() {
        return teacherScore;
    }

    public void setTeacherScore(int teacherScore) {
        this.teacherScore = teacherScore;
    }

    public int getFileLength() {
        return fileLength;
    }

    public void setFileLength(int fileLength) {
        this.fileLength = fileLength;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes eleven fields in the order MessageExtraEntity(Parcel) reads them; the two must
        // change together. MessageEntity nests this object in its own parcel, so a mismatch also
        // breaks reading a parcelled message.
        dest.writeLong(this.messageId);
        dest.writeString(this.fileName);
        dest.writeInt(this.fileType);
        dest.writeInt(this.fileStatus);
        dest.writeInt(this.fileSize);
        dest.writeString(this.fileUrl);
        dest.writeString(this.localPath);
        dest.writeInt(this.teacherScore);
        dest.writeInt(this.fileLength);
        dest.writeString(this.frameUrl);
        dest.writeString(this.remark);
    }

    /**
     * Reads back in writeToParcel's order, starting with messageId as a long.
     */
    protected MessageExtraEntity(Parcel in) {
        this.messageId = in.readLong();
        this.fileName = in.readString();
        this.fileType = in.readInt();
        this.fileStatus = in.readInt();
        this.fileSize = in.readInt();
        this.fileUrl = in.readString();
        this.localPath = in.readString();
        this.teacherScore = in.readInt();
        this.fileLength = in.readInt();
        this.frameUrl = in.readString();
        this.remark = in.readString();
    }

    /**
     * Creator here resolves to Parcelable.Creator through the implemented interface.
     * MessageEntity's readParcelable finds this instance by way of the class loader it passes.
     */
    public static final Creator<MessageExtraEntity> CREATOR = new Creator<MessageExtraEntity>() {
        @Override
        public MessageExtraEntity createFromParcel(Parcel source) {
            return new MessageExtraEntity(source);
        }

        @Override
        public MessageExtraEntity[] newArray(int size) {
            return new MessageExtraEntity[size];
        }
    };

    /**
     * Sets all eleven fields with no checks; null Strings are kept as null.
     */
    public MessageExtraEntity(long messageId, String fileName, int fileType, int fileStatus, int fileSize, String fileUrl, String localPath, int teacherScore, int fileLength, String frameUrl, String remark) {
        this.messageId = messageId;
        this.fileName = fileName;
        this.fileType = fileType;
        this.fileStatus = fileStatus;
        this.fileSize = fileSize;
        this.fileUrl = fileUrl;
        this.localPath = localPath;
        this.teacherScore = teacherScore;
        this.fileLength = fileLength;
        this.frameUrl = frameUrl;
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Prints every field. The class has no equals or hashCode of its own, so two instances
        // with the same fields are still unequal under equals.
        return "MessageExtraEntity{" +
                "messageId=" + messageId +
                ", fileName='" + fileName + '\'' +
                ", fileType=" + fileType +
                ", fileStatus=" + fileStatus +
                ", fileSize=" + fileSize +
                ", fileUrl='" + fileUrl + '\'' +
                ", localPath='" + localPath + '\'' +
                ", teacherScore=" + teacherScore +
                ", fileLength=" + fileLength +
                ", frameUrl='" + frameUrl + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
