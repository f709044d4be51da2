/*
 * Holds one teacher contact on top of BaseContactEntity and makes it Parcelable. writeToParcel
 * writes the eight fields declared in this class, and the Parcel constructor reads them back in
 * the same order. CREATOR links that constructor to the platform. toString prints each of those
 * eight fields for logging.
 */
package com.zenvetia.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.core.greendao.imentity.BaseContactEntity;

public class TeacherEntity extends BaseContactEntity implements Parcelable {

    private Long id;
    private int teacherId;
    private String name;
    private int packageId;
    private String packageName;
    private String email;
    private int isOnDuty;
    private int isOnline;

    /**
     * Leaves id and the strings null and the int fields at 0.
     */
    public TeacherEntity() {
    }

    public TeacherEntity(Long id) {
        this.id = id;
    }

    /**
     * Sets each of the eight fields declared here. Nothing is passed on to BaseContactEntity
     * beyond its no-arg constructor.
     */
    public TeacherEntity(Long id, int teacherId, String name, int packageId, String packageName, String email, int isOnDuty, int isOnline) {
        this.id = id;
        this.teacherId = teacherId;
        this.name = name;
        this.packageId = packageId;
        this.packageName = packageName;
        this.email = email;
        this.isOnDuty = isOnDuty;
        this.isOnline = isOnline;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTeacherId() {
        return this.teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPackageId() {
        return this.packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getIsOnDuty() {
        return this.isOnDuty;
    }

    public void setIsOnDuty(int isOnDuty) {
        this.isOnDuty = isOnDuty;
    }
    public int getIsOnline() {
        return this.isOnline;
    }
    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay in step with the Parcel constructor: boxed id first, then ints and
     * strings alternating exactly as listed. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because id is a boxed Long that may be null. The type tag it writes
        // lets readValue return null or the Long.
        dest.writeValue(this.id);
        dest.writeInt(this.teacherId);
        dest.writeString(this.name);
        dest.writeInt(this.packageId);
        dest.writeString(this.packageName);
        dest.writeString(this.email);
        dest.writeInt(this.isOnDuty);
        dest.writeInt(this.isOnline);
    }

    /**
     * Reads mirror writeToParcel position by position. For example, name is read as a string
     * before packageId is read as an int, because that is how they were written.
     */
    protected TeacherEntity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.teacherId = in.readInt();
        this.name = in.readString();
        this.packageId = in.readInt();
        this.packageName = in.readString();
        this.email = in.readString();
        this.isOnDuty = in.readInt();
        this.isOnline = in.readInt();
    }

    /**
     * The platform looks this field up by the name CREATOR to unparcel a TeacherEntity, so it must
     * stay public, static and named this way.
     */
    public static final Creator<TeacherEntity> CREATOR = new Creator<TeacherEntity>() {
        @Override
        public TeacherEntity createFromParcel(Parcel source) {
            return new TeacherEntity(source);
        }

        @Override
        public TeacherEntity[] newArray(int size) {
            return new TeacherEntity[size];
        }
    };

    /**
     * String fields are shown in single quotes, and a null string or id prints as null. The email
     * is included in the output.
     */
    @Override
    public String toString() {
        return "TeacherEntity{" +
                "id=" + id +
                ", teacherId=" + teacherId +
                ", name='" + name + '\'' +
                ", packageId=" + packageId +
                ", packageName='" + packageName + '\'' +
                ", email='" + email + '\'' +
                ", isOnDuty=" + isOnDuty +
                ", isOnline=" + isOnline +
                '}';
    }
}
