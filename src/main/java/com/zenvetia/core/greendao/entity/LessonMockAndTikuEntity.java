/*
 * Mutable holder for one lesson-related item that combines mock-exam, exercise, homework, quiz and
 * live-class data in a single flat record, read and written only through getter and setter pairs.
 * No method computes, validates or converts anything: each setter stores its argument as given and
 * each getter returns the stored value. A new instance has 0 in every int field and null in every
 * String field until a setter runs, so an unset int cannot be told apart from one set to 0. Times,
 * the score and several ids are kept as raw Strings, and any parsing is left to the caller.
 */
package com.zenvetia.core.greendao.entity;

public class LessonMockAndTikuEntity {

    /**
     * Kept as a String rather than an enum or int, so any value is accepted; nothing in this class
     * branches on it.
     */
    private String type;
    /**
     * Separate from mockExamId, recordId and the exercise ids below; nothing here links them, so
     * callers must pick the id that fits the item.
     */
    private int id;
    private String mockExamName;
    private int mockExamId;
    private int ordDetailId;
    /**
     * Start and end are unparsed Strings, and no order between them is checked, so an end earlier
     * than the start is stored unchanged.
     */
    private String startTime;
    private String endTime;
    /**
     * An int state code whose values the class neither defines nor checks; it stays 0 until set.
     */
    private int replayState;
    private String audioURL;
    private String examUrl;
    private int recordId;
    private String statusCode;
    private String showDetailUrl;
    /**
     * done, hasTiku and isExpired are int flags rather than booleans, so any int can be stored and
     * each defaults to 0.
     */
    private int done;
    private int hasTiku;
    private int isExpired;
    /**
     * Stored as text, so it is never counted down or recomputed here; it holds whatever value was
     * last set.
     */
    private String leftTime;
    private String preparePostUrl;

    /**
     * A plain int count with no range check, so a negative value is kept as given.
     */
    private int waitDays;
    /**
     * The score is text, so any arithmetic or comparison first needs the caller to parse it, and
     * that parse can fail on non-numeric content.
     */
    private String score;
    private int teacherId;
    private String teacherAvatar;
    private String teachUnitName;
    /**
     * Accessed through getHasAttachMent and setHasAttachMent, whose capital M differs from this
     * field's spelling, so mapping by bean property sees hasAttachMent while mapping by field sees
     * hasAttachment.
     */
    private int hasAttachment;
    private String paperIdSource;
    private String attendClassTeacher;
    private String attendClassDate;
    private String attendClassTime;
    /**
     * exercisePaperId, exerciseExamId and exerciseRecordId are three independent ints, and setting
     * one never changes the others.
     */
    private int exercisePaperId;
    private int exerciseExamId;
    private int exerciseRecordId;
    /**
     * Unlike most other ids this one is a String, so when it is unset it reads as null instead of
     * 0.
     */
    private String homeworkId;
    private int isWorkFinished;
    private String packageName;
    private int isTraining;
    private int quizzesFinished;
    /**
     * quizzesGroupId is a String while quizzesFinished is an int flag; they are set independently
     * and never checked against each other.
     */
    private String quizzesGroupId;
    private String liveProvider;
    /**
     * Has its own getter and setter, and neither accessor falls back to liveProvider when this
     * value is null.
     */
    private String liveProviderMakeUp;
    private String courseOnShowId;
    /**
     * courseLiveStatus and isAttend are ints with no constants defined here, so the meaning of
     * their values rests with callers.
     */
    private int courseLiveStatus;
    private int isAttend;
    private String playWebcastId;


    public int getIsTraining() {
        return isTraining;
    }

    public void setIsTraining(int isTraining) {
        this.isTraining = isTraining;
    }

    public String getLiveProviderMakeUp() {
        return liveProviderMakeUp;
    }

    public void setLiveProviderMakeUp(String liveProviderMakeUp) {
        this.liveProviderMakeUp = liveProviderMakeUp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReplayState() {
        return replayState;
    }

    public void setReplayState(int replayState) {
        this.replayState = replayState;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public int getIsWorkFinished() {
        return isWorkFinished;
    }

    public void setIsWorkFinished(int isWorkFinished) {
        this.isWorkFinished = isWorkFinished;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPaperIdSource() {
        return paperIdSource;
    }

    public void setPaperIdSource(String paperIdSource) {
        this.paperIdSource = paperIdSource;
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

    public int getCourseLiveStatus() {
        return courseLiveStatus;
    }

    public void setCourseLiveStatus(int courseLiveStatus) {
        this.courseLiveStatus = courseLiveStatus;
    }

    public String getCourseOnShowId() {
        return courseOnShowId;
    }

    public void setCourseOnShowId(String courseOnShowId) {
        this.courseOnShowId = courseOnShowId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public int getIsAttend() {
        return isAttend;
    }

    public void setIsAttend(int isAttend) {
        this.isAttend = isAttend;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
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

    public int getQuizzesFinished() {
        return quizzesFinished;
    }

    public void setQuizzesFinished(int quizzesFinished) {
        this.quizzesFinished = quizzesFinished;
    }

    /**
     * Returns the hasAttachment field even though the method name capitalises the word
     * differently.
     */
    public int getHasAttachMent() {
        return hasAttachment;
    }

    /**
     * The parameter follows the method's casing, but the value is stored in hasAttachment.
     */
    public void setHasAttachMent(int hasAttachMent) {
        this.hasAttachment = hasAttachMent;
    }

    public String getQuizzesGroupId() {
        return quizzesGroupId;
    }

    public void setQuizzesGroupId(String quizzesGroupId) {
        this.quizzesGroupId = quizzesGroupId;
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

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOrdDetailId() {
        return ordDetailId;
    }

    public void setOrdDetailId(int ordDetailId) {
        this.ordDetailId = ordDetailId;
    }

    public int getMockExamId() {
        return mockExamId;
    }

    public void setMockExamId(int mockExamId) {
        this.mockExamId = mockExamId;
    }

    public String getMockExamName() {
        return mockExamName;
    }

    public void setMockExamName(String mockExamName) {
        this.mockExamName = mockExamName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getExerciseExamId() {
        return exerciseExamId;
    }

    public void setExerciseExamId(int exerciseExamId) {
        this.exerciseExamId = exerciseExamId;
    }

    public int getExercisePaperId() {
        return exercisePaperId;
    }

    public void setExercisePaperId(int exercisePaperId) {
        this.exercisePaperId = exercisePaperId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getExerciseRecordId() {
        return exerciseRecordId;
    }

    public void setExerciseRecordId(int exerciseRecordId) {
        this.exerciseRecordId = exerciseRecordId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getWaitDays() {
        return waitDays;
    }

    public void setWaitDays(int waitDays) {
        this.waitDays = waitDays;
    }

    public String getExamUrl() {
        return examUrl;
    }

    public void setExamUrl(String examUrl) {
        this.examUrl = examUrl;
    }

    public String getShowDetailUrl() {
        return showDetailUrl;
    }

    public void setShowDetailUrl(String showDetailUrl) {
        this.showDetailUrl = showDetailUrl;
    }

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public int getHasTiku() {
        return hasTiku;
    }

    /**
     * Like every setter here it overwrites the field without validation, so of two calls only the
     * second value is kept.
     */
    public void setHasTiku(int hasTiku) {
        this.hasTiku = hasTiku;
    }

}
