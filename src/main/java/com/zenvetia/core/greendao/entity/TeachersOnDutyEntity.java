/*
 * Mutable teacher record that can be passed between Android components as a Parcelable.
 * writeToParcel writes the three fields, and the Parcel constructor, called through CREATOR, reads
 * them back.
 */
package com.zenvetia.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 值班老师: a teacher on duty whom a student can message; handed to the chat screens.
 */
public class TeachersOnDutyEntity implements Parcelable {
    private int teacherId;
    private String teacherName;
    private int isOnline;

    public TeachersOnDutyEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, String, int. Adding or reordering a
     * field in one place and not the other shifts every later value.
     */
    protected TeachersOnDutyEntity(Parcel in) {
        this.teacherId = in.readInt();
        this.teacherName = in.readString();
        this.isOnline = in.readInt();
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<TeachersOnDutyEntity> CREATOR = new Creator<TeachersOnDutyEntity>() {
        @Override
        public TeachersOnDutyEntity createFromParcel(Parcel source) {
            return new TeachersOnDutyEntity(source);
        }

        @Override
        public TeachersOnDutyEntity[] newArray(int size) {
            return new TeachersOnDutyEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.teacherId);
        dest.writeString(this.teacherName);
        dest.writeInt(this.isOnline);
    }
}
