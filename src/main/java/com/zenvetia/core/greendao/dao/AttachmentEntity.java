/*
 * Holds one courseware attachment and lets it travel between Android components as a Parcel.
 * writeToParcel and the Parcel constructor handle the four fields in the same order, which must
 * stay matched. CREATOR rebuilds instances from that stream.
 */
package com.zenvetia.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课件附件: one courseware file (PDF) of a lesson.
 */
public class AttachmentEntity implements Parcelable {
    /**
     * Boxed so it can be null until set. writeValue and readValue carry the null through a parcel.
     */
    private Integer coursePdfId;
    private String coursePdfName;
    private String coursePdfUrL;
    private String fileSize;

    public AttachmentEntity() {
    }

    protected AttachmentEntity(Parcel in) {
        // Reads must follow the write order in writeToParcel: id, name, URL, size.
        this.coursePdfId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.coursePdfName = in.readString();
        this.coursePdfUrL = in.readString();
        this.fileSize = in.readString();
    }

    public static final Creator<AttachmentEntity> CREATOR = new Creator<AttachmentEntity>() {
        @Override
        public AttachmentEntity createFromParcel(Parcel source) {
            return new AttachmentEntity(source);
        }

        @Override
        public AttachmentEntity[] newArray(int size) {
            return new AttachmentEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.coursePdfId);
        dest.writeString(this.coursePdfName);
        dest.writeString(this.coursePdfUrL);
        dest.writeString(this.fileSize);
    }

    public Integer getCoursePdfId() {
        return coursePdfId;
    }

    /**
     * The server sends the id as a JSON number; ids stay within the int range of the download
     * records' bundle id.
     */
    public void setCoursePdfId(long coursePdfId) {
        // Takes a long and narrows it with a cast, so 42L is stored as 42. Once set through this
        // method, the id is never null.
        this.coursePdfId = (int) coursePdfId;
    }

    public String getCoursePdfName() {
        return coursePdfName;
    }

    public void setCoursePdfName(String coursePdfName) {
        this.coursePdfName = coursePdfName;
    }

    public String getCoursePdfUrL() {
        return coursePdfUrL;
    }

    public void setCoursePdfUrL(String coursePdfUrL) {
        this.coursePdfUrL = coursePdfUrL;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
