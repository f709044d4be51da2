/*
 * Live course entry. It extends the "my course" entry with teacher, label, remarks, link, image,
 * sign-up status and countdown text, and reports FREE_COURSE_TYPE_LIVING. It parcels its nine
 * fields after the parent's, in an order the Parcel constructor mirrors exactly. The history
 * subclass appends its own fields after these.
 */
package com.zenvetia.course.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 正在直播实体
 *
 */
public class LecturesCourseLiveEntity extends LecturesMyEntity {

    public static final int NO_SIGN_UP = 0;
    public static final int ALREADY_SIGNED_UP = 1;

    private String distanceTime;
    private String teacherName;
    private String teacherOneRemark;
    private int subscribeCount;
    private String labelName;
    private String lessonOneRemark;
    private String mlinkUrl;
    private String imgUrl;
    private int applyStatus;


    public String getDistanceTime() {
        return distanceTime;
    }

    public void setDistanceTime(String distanceTime) {
        this.distanceTime = distanceTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherOneRemark() {
        return teacherOneRemark;
    }

    public void setTeacherOneRemark(String teacherOneRemark) {
        this.teacherOneRemark = teacherOneRemark;
    }

    public int getSubscribeCount() {
        // Negative stored values read as 0 (for example -1 becomes 0). The raw value is kept and
        // is what gets parcelled.
        return subscribeCount > -1 ? subscribeCount : 0;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLessonOneRemark() {
        return lessonOneRemark;
    }

    public void setLessonOneRemark(String lessonOneRemark) {
        this.lessonOneRemark = lessonOneRemark;
    }

    public String getMlinkUrl() {
        return mlinkUrl;
    }

    public void setMlinkUrl(String mlinkUrl) {
        this.mlinkUrl = mlinkUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    /**
     * Public no-arg constructor for building entries in code; the protected Parcel constructor is
     * used only by CREATOR and by subclasses.
     */
    public LecturesCourseLiveEntity() {
    }

    @Override
    public int getCourseType() {
        return FREE_COURSE_TYPE_LIVING;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent chain writes the base id and the eight "my course" fields before anything
        // from this class.
        super.writeToParcel(dest, flags);
        dest.writeString(this.teacherName);
        dest.writeString(this.teacherOneRemark);
        dest.writeInt(this.subscribeCount);
        dest.writeString(this.labelName);
        dest.writeString(this.lessonOneRemark);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.applyStatus);
        // distanceTime and mlinkUrl go last, not in declaration order. It is the parcel order, not
        // the field order, that the Parcel constructor must match.
        dest.writeString(this.distanceTime);
        dest.writeString(this.mlinkUrl);
    }


    protected LecturesCourseLiveEntity(Parcel in) {
        // super(in) must consume the parent's fields before this class reads its own nine, in the
        // same sequence as writeToParcel.
        super(in);
        this.teacherName = in.readString();
        this.teacherOneRemark = in.readString();
        this.subscribeCount = in.readInt();
        this.labelName = in.readString();
        this.lessonOneRemark = in.readString();
        this.imgUrl = in.readString();
        this.applyStatus = in.readInt();
        this.distanceTime = in.readString();
        this.mlinkUrl = in.readString();
    }

    /**
     * Builds only this class. The history subclass declares its own CREATOR so that it comes back
     * as the subclass.
     */
    public static final Parcelable.Creator<LecturesCourseLiveEntity> CREATOR = new Parcelable.Creator<LecturesCourseLiveEntity>() {
        @Override
        public LecturesCourseLiveEntity createFromParcel(Parcel source) {
            return new LecturesCourseLiveEntity(source);
        }

        @Override
        public LecturesCourseLiveEntity[] newArray(int size) {
            return new LecturesCourseLiveEntity[size];
        }
    };
}
