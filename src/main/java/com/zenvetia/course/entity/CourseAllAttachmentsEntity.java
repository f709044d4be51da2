/*
 * Holds one course session's display data and lets it cross Android component boundaries as a
 * Parcelable. That data covers date, time, audio URL, live provider and status, the attachment
 * list, make-up courseware and replay state. writeToParcel and the Parcel constructor must write
 * and read the same fields in the same order with the same types, ending with replayState and then
 * liveProviderMakeUp. The JSON parser fills instances through the setters. It never sets
 * playWebCastIdForMakeUp, isTraining or courseTeacherName, which keep their defaults but still
 * travel in the parcel.
 */
package com.zenvetia.course.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvetia.core.greendao.dao.AttachmentEntity;
import com.zenvetia.core.greendao.entity.CoursewareMakeUpEntity;

import java.util.List;

public class CourseAllAttachmentsEntity implements Parcelable {

	public String getLiveProviderMakeUp() {
		return liveProviderMakeUp;
	}

	public void setLiveProviderMakeUp(String liveProviderMakeUp) {
		this.liveProviderMakeUp = liveProviderMakeUp;
	}

	public int getReplayState() {
		return replayState;
	}

	public void setReplayState(int replayState) {
		this.replayState = replayState;
	}

	private String attendClassDate;

	private String attendClassTime;

	private String audioURL;

	private String playWebcastId;

	private String teachUnitName;

	/**
	 * Filled with optInt, so it is 0 when the JSON key is absent.
	 */
	private int courseLiveStatus;

	private String liveProvider;

	private CoursewareMakeUpEntity attachmentForMakeUp;

	private List<AttachmentEntity> attachmentList;

	/**
	 * Filled from the JSON key "id".
	 */
	private int courseId;

	private String courseOnShowId;

	private String playWebCastIdForMakeUp;

	private int isTraining;

	private String courseTeacherName;

	/**
	 * Travels in a parcel as one byte, 1 or 0.
	 */
	private boolean isCheckout;

	private int replayState;

    //补直播所需直播提供商
	private String liveProviderMakeUp;

	/**
	 * Reads values in exactly the order writeToParcel writes them. If one side moves a field,
	 * every later value is read from the wrong bytes: for example, reading replayState before
	 * attachmentList would take an int out of the list's data.
	 */
	protected CourseAllAttachmentsEntity(Parcel in) {
		attendClassDate = in.readString();
		attendClassTime = in.readString();
		audioURL = in.readString();
		playWebcastId = in.readString();
		teachUnitName = in.readString();
		courseLiveStatus = in.readInt();
		liveProvider = in.readString();
		courseId = in.readInt();
		isTraining = in.readInt();
		courseOnShowId = in.readString();
		playWebCastIdForMakeUp = in.readString();
		courseTeacherName = in.readString();
		// Any non-zero byte reads back as true.
		isCheckout = in.readByte() != 0;
		// The class loader lets the parcel create the CoursewareMakeUpEntity whose class name
		// writeParcelable stored. A null written there reads back as null.
		attachmentForMakeUp = in.readParcelable(CoursewareMakeUpEntity.class.getClassLoader());
		// Rebuilds the list with AttachmentEntity.CREATOR. A null list written by writeTypedList
		// comes back as null, not as an empty list.
		attachmentList = in.createTypedArrayList(AttachmentEntity.CREATOR);
		replayState=in.readInt();
		liveProviderMakeUp=in.readString();
	}

	public String getCourseTeacherName() {
		return courseTeacherName;
	}

	public void setCourseTeacherName(String courseTeacherName) {
		this.courseTeacherName = courseTeacherName;
	}

	public boolean isCheckout() {
		return isCheckout;
	}

	public void setCheckout(boolean checkout) {
		isCheckout = checkout;
	}

	public int getIsTraining() {
		return isTraining;
	}

	public void setIsTraining(int isTraining) {
		this.isTraining = isTraining;
	}

	public String getCourseOnShowId() {
		return courseOnShowId;
	}

	public void setCourseOnShowId(String courseOnShowId) {
		this.courseOnShowId = courseOnShowId;
	}

	public String getPlayWebCastIdForMakeUp() {
		return playWebCastIdForMakeUp;
	}

	public void setPlayWebCastIdForMakeUp(String playWebCastIdForMakeUp) {
		this.playWebCastIdForMakeUp = playWebCastIdForMakeUp;
	}

	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public String getAttendClassDate() {
		return attendClassDate;
	}

	public void setAttendClassDate(String attendClassDate) {
		this.attendClassDate = attendClassDate;
	}

	public String getAttendClassTime() {
		return attendClassTime;
	}

	public void setAttendClassTime(String attendClassTime) {
		this.attendClassTime = attendClassTime;
	}

	public String getAudioURL() {
		return audioURL;
	}

	public void setAudioURL(String audioURL) {
		this.audioURL = audioURL;
	}

	public String getPlayWebcastId() {
		return playWebcastId;
	}

	public void setPlayWebcastId(String playWebcastId) {
		this.playWebcastId = playWebcastId;
	}

	public String getTeachUnitName() {
		return teachUnitName;
	}

	public void setTeachUnitName(String teachUnitName) {
		this.teachUnitName = teachUnitName;
	}

	public int getCourseLiveStatus() {
		return courseLiveStatus;
	}

	public void setCourseLiveStatus(int courseLiveStatus) {
		this.courseLiveStatus = courseLiveStatus;
	}

	public String getLiveProvider() {
		return liveProvider;
	}

	public void setLiveProvider(String liveProvider) {
		this.liveProvider = liveProvider;
	}

	public CoursewareMakeUpEntity getAttachmentForMakeUp() {
		return attachmentForMakeUp;
	}

	public void setAttachmentForMakeUp(CoursewareMakeUpEntity attachmentForMakeUp) {
		this.attachmentForMakeUp = attachmentForMakeUp;
	}

	public List<AttachmentEntity> getAttachmentList() {
		return attachmentList;
	}

	public void setAttachmentList(List<AttachmentEntity> attachmentList) {
		this.attachmentList = attachmentList;
	}

	/**
	 * Used by the JSON parser. Fields start as null, 0 or false until the setters run.
	 */
	public CourseAllAttachmentsEntity() {

	}

	/**
	 * Returns 0 because none of the fields carries a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(attendClassDate);
		dest.writeString(attendClassTime);
		dest.writeString(audioURL);
		dest.writeString(playWebcastId);
		dest.writeString(teachUnitName);
		dest.writeInt(courseLiveStatus);
		dest.writeString(liveProvider);
		dest.writeInt(courseId);
		dest.writeInt(isTraining);
		dest.writeString(courseOnShowId);
		dest.writeString(playWebCastIdForMakeUp);
		dest.writeString(courseTeacherName);
		dest.writeByte((byte) (isCheckout ? 1 : 0));
		// flags is passed on so the nested Parcelable sees the same write context as this object.
		dest.writeParcelable(attachmentForMakeUp,flags);
		dest.writeTypedList(attachmentList);
		dest.writeInt(replayState);
		dest.writeString(liveProviderMakeUp);
	}

	/**
	 * Android looks up this static CREATOR by name to rebuild instances and arrays from a Parcel.
	 * Both methods simply delegate to the Parcel constructor and to array allocation.
	 */
	public static final Creator<CourseAllAttachmentsEntity> CREATOR = new Creator<CourseAllAttachmentsEntity>() {
		@Override
		public CourseAllAttachmentsEntity createFromParcel(Parcel in) {
			return new CourseAllAttachmentsEntity(in);
		}

		@Override
		public CourseAllAttachmentsEntity[] newArray(int size) {
			return new CourseAllAttachmentsEntity[size];
		}
	};
}
