/*
 * Holds one reminding task's course, schedule and attachment data as a mutable bean and makes it
 * Parcelable so it can be flattened into an Android Parcel and rebuilt from one. Values come in
 * through the constructors or setters. writeToParcel copies them into the parcel in one fixed
 * order, and the Parcel constructor reads them back in that same order. CREATOR is the hook the
 * platform uses to call that constructor. The attachments travel as a typed list, so
 * AttachmentEntity has to be Parcelable with its own CREATOR.
 */
package com.zenvetia.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RemindingTaskEntity implements Parcelable {

    /**
     * Boxed Long, so it may be null. writeToParcel keeps that null by using writeValue instead of
     * writeLong.
     */
    private Long id;
    private int taskFinished;
    private String quizzesGroupId;
    private String liveProvider;
    private String attendClassTime;
    /**
     * 课次ID
     */
    private int moduleId;
    private String courseOnShowId;
    /**
     * 教师名称
     */
    private String courseTeacherName;
    private String taskType;
    /**
     * 直播进度
     */
    private int courseLiveStatus;
    /**
     * 课程id
     */
    private int courseId;
    private long courseEndTime;
    private long courseStartTime;
    /**
     * 是否是培训课程
     */
    private int isTraining;
    private String playWebcastId;
    /**
     * 子课程名称
     */
    private String productionName;
    /**
     * 上课日期
     */
    private String attendClassDate;
    /**
     * 课程名称
     */
    private String courseName;

    /**
     * 已经提交的练习或者作业
     **/
    private String totalNumber;
    /**
     * 课件列表
     */
    private List<AttachmentEntity> attachments;


    /**
     * Leaves every field at its Java default: null for id, the strings and attachments, and 0 for
     * the int and long fields.
     */
    public RemindingTaskEntity(){

    }

    /**
     * Sets only id. All other fields keep their defaults, as with the no-arg constructor.
     */
    public RemindingTaskEntity(Long id) {
        this.id = id;
    }



    /**
     * Sets each field except attachments, which stays null until setAttachments is called.
     */
    public RemindingTaskEntity(Long id, int taskFinished, String quizzesGroupId, String liveProvider, String attendClassTime, int moduleId, String courseOnShowId, String courseTeacherName, String taskType, int courseLiveStatus, int courseId, long courseEndTime, long courseStartTime, int isTraining, String playWebcastId, String productionName, String attendClassDate, String courseName, String totalNumber) {
        this.id = id;
        this.taskFinished = taskFinished;
        this.quizzesGroupId = quizzesGroupId;
        this.liveProvider = liveProvider;
        this.attendClassTime = attendClassTime;
        this.moduleId = moduleId;
        this.courseOnShowId = courseOnShowId;
        this.courseTeacherName = courseTeacherName;
        this.taskType = taskType;
        this.courseLiveStatus = courseLiveStatus;
        this.courseId = courseId;
        this.courseEndTime = courseEndTime;
        this.courseStartTime = courseStartTime;
        this.isTraining = isTraining;
        this.playWebcastId = playWebcastId;
        this.productionName = productionName;
        this.attendClassDate = attendClassDate;
        this.courseName = courseName;
        this.totalNumber = totalNumber;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTaskFinished() {
        return this.taskFinished;
    }

    public void setTaskFinished(int taskFinished) {
        this.taskFinished = taskFinished;
    }

    public String getQuizzesGroupId() {
        return this.quizzesGroupId;
    }

    public void setQuizzesGroupId(String quizzesGroupId) {
        this.quizzesGroupId = quizzesGroupId;
    }

    public String getLiveProvider() {
        return this.liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public String getAttendClassTime() {
        return this.attendClassTime;
    }

    public void setAttendClassTime(String attendClassTime) {
        this.attendClassTime = attendClassTime;
    }

    public int getModuleId() {
        return this.moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getCourseOnShowId() {
        return this.courseOnShowId;
    }

    public void setCourseOnShowId(String courseOnShowId) {
        this.courseOnShowId = courseOnShowId;
    }

    public String getCourseTeacherName() {
        return this.courseTeacherName;
    }

    public void setCourseTeacherName(String courseTeacherName) {
        this.courseTeacherName = courseTeacherName;
    }

    public String getTaskType() {
        return this.taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public int getCourseLiveStatus() {
        return this.courseLiveStatus;
    }

    public void setCourseLiveStatus(int courseLiveStatus) {
        this.courseLiveStatus = courseLiveStatus;
    }

    public int getCourseId() {
        return this.courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public long getCourseEndTime() {
        return this.courseEndTime;
    }

    public void setCourseEndTime(long courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public long getCourseStartTime() {
        return this.courseStartTime;
    }

    public void setCourseStartTime(long courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public int getIsTraining() {
        return this.isTraining;
    }

    public void setIsTraining(int isTraining) {
        this.isTraining = isTraining;
    }

    public String getPlayWebcastId() {
        return this.playWebcastId;
    }

    public void setPlayWebcastId(String playWebcastId) {
        this.playWebcastId = playWebcastId;
    }

    public String getProductionName() {
        return this.productionName;
    }

    public void setProductionName(String productionName) {
        this.productionName = productionName;
    }

    public String getAttendClassDate() {
        return this.attendClassDate;
    }

    public void setAttendClassDate(String attendClassDate) {
        this.attendClassDate = attendClassDate;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that edits it changes this
     * object. The result may be null.
     */
    public List<AttachmentEntity> getAttachments() {
        return attachments;
    }

    /**
     * Keeps the caller's list reference. Later changes the caller makes to that list show up here
     * and in any later parcel.
     */
    public void setAttachments(List<AttachmentEntity> attachments) {
        this.attachments = attachments;
    }

    /**
     * 0 means the flattened content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write here has a matching read at the same position in the Parcel constructor.
     * Inserting, removing or reordering one side without the other shifts every later read onto
     * the wrong bytes. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the value, which lets readValue give back either
        // null or the Long.
        dest.writeValue(this.id);
        dest.writeInt(this.taskFinished);
        dest.writeString(this.quizzesGroupId);
        dest.writeString(this.liveProvider);
        dest.writeString(this.attendClassTime);
        dest.writeInt(this.moduleId);
        dest.writeString(this.courseOnShowId);
        dest.writeString(this.courseTeacherName);
        dest.writeString(this.taskType);
        dest.writeInt(this.courseLiveStatus);
        dest.writeInt(this.courseId);
        dest.writeLong(this.courseEndTime);
        dest.writeLong(this.courseStartTime);
        dest.writeInt(this.isTraining);
        dest.writeString(this.playWebcastId);
        dest.writeString(this.productionName);
        dest.writeString(this.attendClassDate);
        dest.writeString(this.courseName);
        // writeTypedList writes the element count and then each AttachmentEntity through its own
        // writeToParcel. A null list is written as a count of -1.
        dest.writeTypedList(this.attachments);
    }

    /**
     * CREATOR calls this to rebuild an instance. Order matters even between fields of the same
     * type: the two readLong calls yield courseEndTime and then courseStartTime only because
     * writeToParcel wrote them in that order.
     */
    protected RemindingTaskEntity(Parcel in) {
        // The cast holds because writeValue stored a Long or null here.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.taskFinished = in.readInt();
        this.quizzesGroupId = in.readString();
        this.liveProvider = in.readString();
        this.attendClassTime = in.readString();
        this.moduleId = in.readInt();
        this.courseOnShowId = in.readString();
        this.courseTeacherName = in.readString();
        this.taskType = in.readString();
        this.courseLiveStatus = in.readInt();
        this.courseId = in.readInt();
        this.courseEndTime = in.readLong();
        this.courseStartTime = in.readLong();
        this.isTraining = in.readInt();
        this.playWebcastId = in.readString();
        this.productionName = in.readString();
        this.attendClassDate = in.readString();
        this.courseName = in.readString();
        // Builds a new ArrayList through AttachmentEntity.CREATOR. A count of -1 gives back null
        // and a count of 0 gives an empty list, so null and empty survive the round trip as
        // written.
        this.attachments = in.createTypedArrayList(AttachmentEntity.CREATOR);
    }

    /**
     * The platform finds this public static field by its name, CREATOR, when unparceling, so the
     * field must keep that name and modifiers.
     */
    public static final Creator<RemindingTaskEntity> CREATOR = new Creator<RemindingTaskEntity>() {
        @Override
        public RemindingTaskEntity createFromParcel(Parcel source) {
            return new RemindingTaskEntity(source);
        }

        // Returns an array of the requested size with every slot null, for callers that unparcel
        // arrays of this type.
        @Override
        public RemindingTaskEntity[] newArray(int size) {
            return new RemindingTaskEntity[size];
        }
    };
}
