/*
 * Holds playback timing numbers and course details as a plain mutable bean with no parceling. The
 * boxed number getters return 0 when their field is null, and getIsMakeUp returns false in that
 * case. getTeacherUnitId and getIsTraining return "0" when their string is null or empty. Setters
 * store whatever they receive, including null, so the stored value and the value read back can
 * differ. toString prints the stored fields, not the getter results.
 */
package com.zenvetia.core.greendao.dao;

import android.text.TextUtils;

public class VideoPlayDataEntity {

    /**
     * Boxed and nullable; unlike the number getters below, getId applies no default.
     */
    private Long id;
    private String courseId;
    /**
     * 距离最近一次开始到现在的播放时间
     **/
    private Integer playPosition;
    /**
     * 每次记录的时间
     **/
    private Integer period;
    /**
     * 自上次登陆之后的总播放时间
     **/
    private Integer playTotalTime;

    /**
     * 观看记录的总时间
     **/
    private Long watchTime;
    /**
     * 视频的总长度
     **/
    private Integer totalTime;
    private String courseName;
    private String subjectsName;
    private String teacherUnitId;
    private String quizzesGroupId;
    private String liveProvider;
    /**
     * A String flag, unlike the int isTraining in RemindingTaskEntity. Its getter turns null or
     * empty into "0".
     */
    private String isTraining;
    /**
     * Boxed Boolean, so it can be null. getIsMakeUp reads null as false.
     */
    private Boolean isMakeUp;

    private String teacherName;
    private String craetTime;
    private String courseTime;
    private String pdfUrl;


    /**
     * Every field starts null, so until setters run the getters return only their defaults.
     */
    public VideoPlayDataEntity() {
    }

    public VideoPlayDataEntity(Long id) {
        this.id = id;
    }


    /**
     * Sets each of the 18 fields as given. Nulls are stored unchanged, and the getters replace
     * them only when read.
     */
    public VideoPlayDataEntity(Long id, String courseId, Integer playPosition, Integer period, Integer playTotalTime, Long watchTime, Integer totalTime, String courseName, String subjectsName, String teacherUnitId, String quizzesGroupId, String liveProvider, String isTraining, Boolean isMakeUp, String teacherName, String craetTime, String courseTime, String pdfUrl) {
        this.id = id;
        this.courseId = courseId;
        this.playPosition = playPosition;
        this.period = period;
        this.playTotalTime = playTotalTime;
        this.watchTime = watchTime;
        this.totalTime = totalTime;
        this.courseName = courseName;
        this.subjectsName = subjectsName;
        this.teacherUnitId = teacherUnitId;
        this.quizzesGroupId = quizzesGroupId;
        this.liveProvider = liveProvider;
        this.isTraining = isTraining;
        this.isMakeUp = isMakeUp;
        this.teacherName = teacherName;
        this.craetTime = craetTime;
        this.courseTime = courseTime;
        this.pdfUrl = pdfUrl;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * The ternary has type int, so playPosition is unboxed and then boxed again on return. Null
     * gives 0 and 42 gives 42, so callers never get null.
     */
    public Integer getPlayPosition() {
        return playPosition == null ? 0 : playPosition;
    }

    public void setPlayPosition(Integer playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Same null-to-0 rule as getPlayPosition.
     */
    public Integer getPeriod() {
        return period == null ? 0 : period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    /**
     * Same null-to-0 rule as getPlayPosition.
     */
    public Integer getPlayTotalTime() {
        return playTotalTime == null ? 0 : playTotalTime;
    }

    public void setPlayTotalTime(Integer playTotalTime) {
        this.playTotalTime = playTotalTime;
    }

    /**
     * Uses 0L so both branches are long. A null watchTime reads as 0L.
     */
    public Long getWatchTime() {
        return watchTime == null ? 0L : watchTime;
    }

    public void setWatchTime(Long watchTime) {
        this.watchTime = watchTime;
    }

    /**
     * Same null-to-0 rule as getPlayPosition.
     */
    public Integer getTotalTime() {
        return totalTime == null ? 0 : totalTime;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getSubjectsName() {
        return this.subjectsName;
    }

    public void setSubjectsName(String subjectsName) {
        this.subjectsName = subjectsName;
    }

    public String getTeacherUnitId() {
        // TextUtils.isEmpty is true for both null and "", so setTeacherUnitId("") followed by this
        // getter yields "0". A single space is not empty and comes back as " ".
        return TextUtils.isEmpty(teacherUnitId) ? "0" : teacherUnitId;
    }

    public void setTeacherUnitId(String teacherUnitId) {
        this.teacherUnitId = teacherUnitId;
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

    public String getIsTraining() {
        // Same rule as getTeacherUnitId: null or "" reads as "0", and any other string, even
        // "false", comes back unchanged.
        return TextUtils.isEmpty(isTraining) ? "0" : isTraining;
    }

    public void setIsTraining(String isTraining) {
        this.isTraining = isTraining;
    }

    public Boolean getIsMakeUp() {
        // A null isMakeUp reads as false, so callers can unbox the result without a null check.
        return isMakeUp == null ? false : isMakeUp;
    }

    public void setIsMakeUp(Boolean isMakeUp) {
        this.isMakeUp = isMakeUp;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getCraetTime() {
        return craetTime;
    }

    public void setCraetTime(String craetTime) {
        this.craetTime = craetTime;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    /**
     * Prints the raw fields, so a null playPosition appears as null here even though
     * getPlayPosition would return 0.
     */
    @Override
    public String toString() {
        return "VideoPlayDataEntity{" +
                "id=" + id +
                ", courseId='" + courseId + '\'' +
                ", playPosition=" + playPosition +
                "', period=" + period +
                "', playTotalTime=" + playTotalTime +
                "', watchTime=" + watchTime +
                "', totalTime=" + totalTime +
                "', courseName='" + courseName + '\'' +
                ", subjectsName='" + subjectsName + '\'' +
                ", teacherUnitId='" + teacherUnitId + '\'' +
                ", quizzesGroupId='" + quizzesGroupId + '\'' +
                ", liveProvider='" + liveProvider + '\'' +
                ", isTraining='" + isTraining + '\'' +
                ", isMakeUp='" + isMakeUp + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", craetTime='" + craetTime + '\'' +
                ", courseTime='" + courseTime + '\'' +
                ", pdfUrl='" + pdfUrl + '\'' +
                '}';
    }
}
