/*
 * "My course" lecture entry holding the lesson date, begin and end time, name, status, live
 * provider, webcast id and live id. It reports FREE_COURSE_TYPE_MY and serves the sort interface
 * through getStartTime and getLessonStatus. It is the root of the parcel chain that the live and
 * history subclasses extend, each appending its own fields after these.
 */
package com.zenvetia.course.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.course.ui.free.lectures.LecturesCourseSortInterface;

/**
 * 名师讲坛我的课程实体
 *
 */
public class LecturesMyEntity extends LecturesCourseEntity implements Parcelable, LecturesCourseSortInterface {
    /**
     * Parcelling begins in this class. Every subclass writes its fields after the base id and the
     * eight fields here.
     */
    private String lessonDate;
    /**
     * beginTime is returned by both getBeginTime and getStartTime, so the sort interface orders
     * entries by this value.
     */
    private String beginTime;
    private String endTime;
    private String lessonName;
    private int lessonStatus;
    private String liveProvider;
    private String liveWebcastid;
    private int liveId;

    @Override
    public int getCourseType() {
        return FREE_COURSE_TYPE_MY;
    }

    /**
     * Implements the sort interface's start time with beginTime rather than lessonDate or endTime.
     */
    @Override
    public String getStartTime() {
        return beginTime;
    }

    public void setLessonDate(String lessonDate) {
        this.lessonDate = lessonDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    /**
     * Also part of the sort interface; the status is returned exactly as set, with no range check.
     */
    @Override
    public int getLessonStatus() {
        return lessonStatus;
    }

    public void setLessonStatus(int lessonStatus) {
        this.lessonStatus = lessonStatus;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public String getLiveWebcastid() {
        return liveWebcastid;
    }

    public void setLiveWebcastid(String liveWebcastid) {
        this.liveWebcastid = liveWebcastid;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Public no-arg constructor for building entries in code; the Parcel constructor is protected
     * so that subclasses can chain to it.
     */
    public LecturesMyEntity() {
    }

    public String getLessonDate() {
        return lessonDate;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the base id, lessonDate, beginTime, lessonName, lessonStatus,
        // liveProvider, liveWebcastid, endTime, liveId. The Parcel constructor reads in this exact
        // order.
        dest.writeInt(this.getId());
        dest.writeString(this.lessonDate);
        dest.writeString(this.beginTime);
        dest.writeString(this.lessonName);
        dest.writeInt(this.lessonStatus);
        dest.writeString(this.liveProvider);
        dest.writeString(this.liveWebcastid);
        dest.writeString(this.endTime);
        dest.writeInt(this.liveId);
    }

    protected LecturesMyEntity(Parcel in) {
        // The id lives in the base class, so it is restored through setId. It is read first
        // because writeToParcel writes it first.
        this.setId(in.readInt());
        this.lessonDate = in.readString();
        this.beginTime = in.readString();
        this.lessonName = in.readString();
        this.lessonStatus = in.readInt();
        this.liveProvider = in.readString();
        this.liveWebcastid = in.readString();
        this.endTime = in.readString();
        // liveId is the last value this class reads. Subclass constructors continue reading from
        // the parcel position left here.
        this.liveId = in.readInt();
    }

    /**
     * Creates plain LecturesMyEntity objects only; the subclasses supply their own creators.
     */
    public static final Parcelable.Creator<LecturesMyEntity> CREATOR = new Parcelable.Creator<LecturesMyEntity>() {
        @Override
        public LecturesMyEntity createFromParcel(Parcel source) {
            return new LecturesMyEntity(source);
        }

        @Override
        public LecturesMyEntity[] newArray(int size) {
            return new LecturesMyEntity[size];
        }
    };
}
