/*
 * Holds the introduction data for one lesson (course id, times, teacher text and live stream
 * fields) and builds it from a JSON object through the static paremForJsonObject. The factory
 * copies each key into its field with a default, so a key missing from the object becomes 0 or an
 * empty string instead of failing. When passed null, the factory returns an entity with every int
 * at 0 and every String still null. This differs from the empty strings a JSON object lacking
 * those keys would give.
 */
package com.zenvetia.core.greendao.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class IntroductionEntity implements Serializable {
    /**
     * Filled from the JSON key id, not courseId, in paremForJsonObject.
     */
    private int courseId;
    private int lessonDetailType;

    /**
     * Begin and end times are kept as the strings read from JSON. Nothing here parses or compares
     * them.
     */
    private String beginTime;
    private String endTime;

    private String lessonDetailUrl;
    private String lessonHarvest;
    private String lessonRemark;
    private String teacherName;
    private String teacherImgUrl;
    private String lessonSeries;
    private String teacherRemark;
    private String lessonSource;
    private String lessonName;//课程名称
    /**
     * applyStatus and lessonStatus are int codes, and their values are not checked here.
     */
    private int    applyStatus;
    private String playWebcastid;//回播直播ID
    private String liveWebcastid;//直播ID
    private String liveProvider; //直播平台标识
    private int lessonStatus;//课程状态


    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public int getLessonStatus() {
        return lessonStatus;
    }

    public void setLessonStatus(int lessonStatus) {
        this.lessonStatus = lessonStatus;
    }

    public String getPlayWebcastid() {
        return playWebcastid;
    }

    public void setPlayWebcastid(String playWebcastid) {
        this.playWebcastid = playWebcastid;
    }

    public String getLiveWebcastid() {
        return liveWebcastid;
    }

    public void setLiveWebcastid(String liveWebcastid) {
        this.liveWebcastid = liveWebcastid;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getLessonDetailType() {
        return lessonDetailType;
    }

    public void setLessonDetailType(int lessonDetailType) {
        this.lessonDetailType = lessonDetailType;
    }

    public String getLessonHarvest() {
        return lessonHarvest;
    }

    public void setLessonHarvest(String lessonHarvest) {
        this.lessonHarvest = lessonHarvest;
    }

    public String getLessonSeries() {
        return lessonSeries;
    }

    public void setLessonSeries(String lessonSeries) {
        this.lessonSeries = lessonSeries;
    }

    public String getLessonSource() {
        return lessonSource;
    }

    public void setLessonSource(String lessonSource) {
        this.lessonSource = lessonSource;
    }

    public String getLessonRemark() {
        return lessonRemark;
    }

    public void setLessonRemark(String lessonRemark) {
        this.lessonRemark = lessonRemark;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherImgUrl() {
        return teacherImgUrl;
    }

    public void setTeacherImgUrl(String teacherImgUrl) {
        this.teacherImgUrl = teacherImgUrl;
    }

    public String getTeacherRemark() {
        return teacherRemark;
    }

    public void setTeacherRemark(String teacherRemark) {
        this.teacherRemark = teacherRemark;
    }

    public String getLessonDetailUrl() {
        return lessonDetailUrl;
    }

    public void setLessonDetailUrl(String lessonDetailUrl) {
        this.lessonDetailUrl = lessonDetailUrl;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    /**
     * Never returns null: it always creates a new entity first and fills it only when the argument
     * is non-null.
     */
    public static IntroductionEntity paremForJsonObject(JSONObject json_obj) {
        IntroductionEntity entity = new IntroductionEntity();
        if (json_obj != null) {
            // optInt returns the fallback 0 when the key is missing or its value cannot be read as
            // a number. A lesson without applyStatus therefore reads 0, the same as an explicit 0.
            entity.setApplyStatus(json_obj.optInt("applyStatus", 0));
            // The JSON id key fills courseId, so {"id": 12} gives getCourseId() 12.
            entity.setCourseId(json_obj.optInt("id",0));
            entity.setLessonDetailType(json_obj.optInt("lessonDetailType",0));
            // optString with an empty-string fallback means a missing key gives an empty string,
            // not null.
            entity.setLessonDetailUrl(json_obj.optString("lessonDetailUrl", ""));
            entity.setLessonHarvest(json_obj.optString("lessonHarvest", ""));
            entity.setLessonRemark(json_obj.optString("lessonRemark", ""));
            entity.setTeacherName(json_obj.optString("teacherName", ""));
            entity.setTeacherImgUrl(json_obj.optString("teacherImgUrl", ""));
            entity.setLessonSeries(json_obj.optString("lessonSeries", ""));
            entity.setLessonHarvest(json_obj.optString("lessonHarvest", ""));
            entity.setLessonSource(json_obj.optString("lessonSource", ""));
            entity.setTeacherRemark(json_obj.optString("teacherRemark", ""));
            entity.setBeginTime(json_obj.optString("beginTime",""));
            entity.setEndTime(json_obj.optString("endTime",""));
            entity.setLessonName(json_obj.optString("lessonName",""));
            entity.setLessonStatus(json_obj.optInt("lessonStatus",0));
            entity.setLiveProvider(json_obj.optString("liveProvider",""));
            // These two calls use the one-argument optString, which on Android also falls back to
            // an empty string for a missing key. They therefore behave like the calls above.
            entity.setLiveWebcastid(json_obj.optString("liveWebcastid"));
            entity.setPlayWebcastid(json_obj.optString("playWebcastid"));
        }
        // The same new instance is returned whether or not any key was present.
        return entity;
    }
}
