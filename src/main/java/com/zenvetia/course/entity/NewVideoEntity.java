/*
 * A mutable holder with no logic of its own: each field has a getter and a setter, and nothing is
 * checked or derived, so nulls pass through as given. It holds references to the two View objects,
 * so an instance kept past its screen also keeps those views reachable.
 */
package com.zenvetia.course.entity;

import android.view.View;

/**
 * What the player screen hands its video control: the room, the lesson, the provider and the two
 * views (courseware and video) the provider's SDK draws into.
 */
public class NewVideoEntity {

    private String classNumber;
    private String courseName;
    /**
     * An int rather than a boolean; the class gives its values no meaning and returns whatever was
     * set.
     */
    private int isTraining;
    /**
     * The getter is getIsPoint and the setter is setPoint, so code that pairs accessors by name
     * sees them as two separate properties.
     */
    private boolean isPoint;
    private String quizzesGroupId;
    private String subjectName;
    private String teachUnitId;
    private String liveProvider;
    /**
     * Both views are held as given. Setting a new one only replaces the reference and does not
     * detach the old view from its parent.
     */
    private View pptView;
    private View videoView;
    /**
     * token and sign are stored and returned unchanged; no method here transforms them.
     */
    private String token;
    private String sign;

    public String getClassNumber() {
        return classNumber;
    }

    public void setClassNumber(String classNumber) {
        this.classNumber = classNumber;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getIsTraining() {
        return isTraining;
    }

    public void setIsTraining(int isTraining) {
        this.isTraining = isTraining;
    }

    /** True for a replay, false for a live class. */
    public boolean getIsPoint() {
        return isPoint;
    }

    public void setPoint(boolean point) {
        isPoint = point;
    }

    public String getQuizzesGroupId() {
        return quizzesGroupId;
    }

    public void setQuizzesGroupId(String quizzesGroupId) {
        this.quizzesGroupId = quizzesGroupId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getTeachUnitId() {
        return teachUnitId;
    }

    public void setTeachUnitId(String teachUnitId) {
        this.teachUnitId = teachUnitId;
    }

    /** gensee, talk-fun or baijia. */
    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public View getPptView() {
        return pptView;
    }

    public void setPptView(View pptView) {
        this.pptView = pptView;
    }

    public View getVideoView() {
        return videoView;
    }

    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
