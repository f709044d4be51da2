/*
 * Replay course entry. It extends the live entry with a playback webcast id and a broadcast count,
 * and reports FREE_COURSE_TYPE_HISTORY. It parcels its two fields after everything the parent
 * chain writes.
 */
package com.zenvetia.course.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 历史视频课程实体
 *
 */
public class LecturesCourseHistoryEntity extends LecturesCourseLiveEntity {

    private String playWebcastid;
    private int broadcastCount;

    public String getPlayWebcastid() {
        return playWebcastid;
    }

    public void setPlayWebcastid(String playWebcastid) {
        this.playWebcastid = playWebcastid;
    }

    @Override
    public int getCourseType() {
        return FREE_COURSE_TYPE_HISTORY;
    }


    public LecturesCourseHistoryEntity() {
    }


    public int getBroadcastCount() {
        // A negative stored count reads as 0 (for example -1 becomes 0). The raw value is kept
        // unchanged and is what writeToParcel writes.
        return broadcastCount > -1 ? broadcastCount : 0;
    }

    public void setBroadcastCount(int broadcastCount) {
        this.broadcastCount = broadcastCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent fields must be written first because the Parcel constructor calls super(in)
        // before reading these two. Writing in any other order would misalign every read that
        // follows.
        super.writeToParcel(dest, flags);
        dest.writeString(this.playWebcastid);
        dest.writeInt(this.broadcastCount);
    }


    protected LecturesCourseHistoryEntity(Parcel in) {
        // super(in) consumes the base, "my course" and live fields, leaving the parcel positioned
        // at playWebcastid.
        super(in);
        this.playWebcastid = in.readString();
        this.broadcastCount = in.readInt();
    }

    /**
     * Android looks up CREATOR on the concrete class, so this one must build
     * LecturesCourseHistoryEntity through the Parcel constructor above.
     */
    public static final Parcelable.Creator<LecturesCourseHistoryEntity> CREATOR = new Parcelable.Creator<LecturesCourseHistoryEntity>() {
        @Override
        public LecturesCourseHistoryEntity createFromParcel(Parcel source) {
            return new LecturesCourseHistoryEntity(source);
        }

        @Override
        public LecturesCourseHistoryEntity[] newArray(int size) {
            return new LecturesCourseHistoryEntity[size];
        }
    };
}
