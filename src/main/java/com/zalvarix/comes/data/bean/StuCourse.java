/*
 * Gathers what the app knows about one lesson for a student: schedule text, teacher details, live
 * and replay identifiers, quiz and homework ids, and the lesson's documents. Documents come in two
 * shapes, a list of AttachmentFile and a single AttachmentFileForMakeUp for the make-up session,
 * and both implement AttachmentImp so display code can treat them alike. The class is plain
 * getters and setters with no checks or derived values, and unlike Province and StuPackage it does
 * not implement Serializable.
 */
package com.zalvarix.comes.data.bean;

import java.util.List;

public class StuCourse {
    /**
     * A single make-up document rather than a list; it can be null independently of
     * attachmentList, since nothing here ties the two together.
     */
    private AttachmentFileForMakeUp attachmentForMakeUp;
    /**
     * Each entry carries its own teachUnitId; nothing in this class checks that it equals the
     * course's teachUnitId.
     */
    private List<AttachmentFile> attachmentList;
    /**
     * Date, time and begin time are kept as strings exactly as received, with no parsing or format
     * check in this class.
     */
    private String attendClassDate;
    private String attendClassTeacher;
    private String attendClassTime;
    private String audioURL;
    private String beginTime;
    // 直播状态
    private Integer courseLiveStatus;
    // 是否完成测验
    private Integer isQuizzesFinished;
    // 是否参加能力测试
    private Integer isTraining;
    /**
     * The regular and make-up sessions each keep their own provider and replay id (playWebcastId
     * versus playWebCastIdForMakeUp), so make-up playback must read the make-up fields.
     */
    private String liveProvider;
    private String liveProviderMakeUp;
    private String playWebCastIdForMakeUp;
    // 直播回看ID
    private String playWebcastId;
    private String preparePostUrl;
    /**
     * Quiz group, replay, live and homework ids are Strings, while subject, unit and teacher ids
     * are Integers; compare each using its own type.
     */
    private String quizzesGroupId;
    // 课的ID
    private Integer subjectId;
    // 课的名字
    private String subjectName;
    // 是否有标准资料
    private Integer hasAttachment;
    // 是否考勤
    private Integer isAttend;
    /**
     * Stored apart from teachUnitId; setting one never updates the other.
     */
    private String teachUnitName;
    // 老师头像
    private String teacherAvatar;
    // 老师邮箱
    private String teacherEmail;
    // 哪节课
    private Integer teachUnitId;
    // 老师ID
    private Integer teacherId;
    // 直播ID
    private String courseOnShowId;
    // 作业ID
    private String homeworkId;

    public AttachmentFileForMakeUp getAttachmentForMakeUp() {
        return attachmentForMakeUp;
    }

    public void setAttachmentForMakeUp(AttachmentFileForMakeUp attachmentForMakeUp) {
        this.attachmentForMakeUp = attachmentForMakeUp;
    }

    /**
     * Returns the stored list itself, with no copy made here, so changes a caller makes to it show
     * in this object; it is null until set.
     */
    public List<AttachmentFile> getAttachmentList() {
        return attachmentList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen through this
     * object.
     */
    public void setAttachmentList(List<AttachmentFile> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public String getAttendClassDate() {
        return attendClassDate;
    }

    public void setAttendClassDate(String attendClassDate) {
        this.attendClassDate = attendClassDate;
    }

    public String getAttendClassTeacher() {
        return attendClassTeacher;
    }

    public void setAttendClassTeacher(String attendClassTeacher) {
        this.attendClassTeacher = attendClassTeacher;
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

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Boxed Integer that stays null when never set, so unboxing it to int, for example in a
     * switch, throws a NullPointerException; the same holds for the other Integer flags here.
     */
    public Integer getCourseLiveStatus() {
        return courseLiveStatus;
    }

    public void setCourseLiveStatus(Integer courseLiveStatus) {
        this.courseLiveStatus = courseLiveStatus;
    }

    public String getCourseOnShowId() {
        return courseOnShowId;
    }

    public void setCourseOnShowId(String courseOnShowId) {
        this.courseOnShowId = courseOnShowId;
    }

    /**
     * Returns the stored flag only; it is not computed from attachmentList or attachmentForMakeUp,
     * so the flag and the documents are set separately.
     */
    public Integer getHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(Integer hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public Integer getIsAttend() {
        return isAttend;
    }

    public void setIsAttend(Integer isAttend) {
        this.isAttend = isAttend;
    }

    public Integer getIsQuizzesFinished() {
        return isQuizzesFinished;
    }

    public void setIsQuizzesFinished(Integer isQuizzesFinished) {
        this.isQuizzesFinished = isQuizzesFinished;
    }

    public Integer getIsTraining() {
        return isTraining;
    }

    public void setIsTraining(Integer isTraining) {
        this.isTraining = isTraining;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public String getLiveProviderMakeUp() {
        return liveProviderMakeUp;
    }

    public void setLiveProviderMakeUp(String liveProviderMakeUp) {
        this.liveProviderMakeUp = liveProviderMakeUp;
    }

    public String getPlayWebCastIdForMakeUp() {
        return playWebCastIdForMakeUp;
    }

    public void setPlayWebCastIdForMakeUp(String playWebCastIdForMakeUp) {
        this.playWebCastIdForMakeUp = playWebCastIdForMakeUp;
    }

    public String getPlayWebcastId() {
        return playWebcastId;
    }

    public void setPlayWebcastId(String playWebcastId) {
        this.playWebcastId = playWebcastId;
    }

    public String getPreparePostUrl() {
        return preparePostUrl;
    }

    public void setPreparePostUrl(String preparePostUrl) {
        this.preparePostUrl = preparePostUrl;
    }

    public String getQuizzesGroupId() {
        return quizzesGroupId;
    }

    public void setQuizzesGroupId(String quizzesGroupId) {
        this.quizzesGroupId = quizzesGroupId;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public Integer getTeachUnitId() {
        return teachUnitId;
    }

    public void setTeachUnitId(Integer teachUnitId) {
        this.teachUnitId = teachUnitId;
    }

    public String getTeachUnitName() {
        return teachUnitName;
    }

    public void setTeachUnitName(String teachUnitName) {
        this.teachUnitName = teachUnitName;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getTeacherEmail() {
        return teacherEmail;
    }

    public void setTeacherEmail(String teacherEmail) {
        this.teacherEmail = teacherEmail;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }
}
