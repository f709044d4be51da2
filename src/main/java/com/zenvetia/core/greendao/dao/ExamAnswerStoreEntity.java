/*
 * Holds one stored exam answer, tied to a student, a record, a question and sub-question, with the
 * question type, answer text, answer time, sequence and a push flag. favorite, totalTime,
 * canAnswer and answeredCount are boxed fields, but their getters return primitives and turn null
 * into 0. Callers therefore never see null for those four and cannot tell "unset" from an explicit
 * 0. The other numeric fields and hasPush are primitives and default to 0 or false.
 */
package com.zenvetia.core.greendao.dao;

public class ExamAnswerStoreEntity {

    /**
     * Boxed and left null by the no-argument constructor.
     */
    private Long id;
    private int studentId;
    private int recordId;
    private int questionId;
    private String questionType;
    private int questionSubId;
    private String answer;
    private int answerTime;
    private int sequence;
    /**
     * Boxed so it can hold null; getFavorite reports null as 0.
     */
    private Integer favorite;
    /**
     * Read through getTotalTime as a primitive long, with 0 for null.
     */
    private Long totalTime;
    private Integer canAnswer;
    private Integer answeredCount;
    /**
     * Primitive, so a new instance starts with false.
     */
    private boolean hasPush;

    public ExamAnswerStoreEntity() {
    }

    public ExamAnswerStoreEntity(Long id) {
        this.id = id;
    }

    /**
     * The boxed arguments may be null and are stored as null; the int and boolean arguments always
     * carry a value.
     */
    public ExamAnswerStoreEntity(Long id, int studentId, int recordId, int questionId, String questionType, int questionSubId, String answer, int answerTime, int sequence, Integer favorite, Long totalTime, Integer canAnswer, Integer answeredCount, boolean hasPush) {
        this.id = id;
        this.studentId = studentId;
        this.recordId = recordId;
        this.questionId = questionId;
        this.questionType = questionType;
        this.questionSubId = questionSubId;
        this.answer = answer;
        this.answerTime = answerTime;
        this.sequence = sequence;
        this.favorite = favorite;
        this.totalTime = totalTime;
        this.canAnswer = canAnswer;
        this.answeredCount = answeredCount;
        this.hasPush = hasPush;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public int getQuestionSubId() {
        return questionSubId;
    }

    public void setQuestionSubId(int questionSubId) {
        this.questionSubId = questionSubId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Example: after setFavorite(null), getFavorite() returns 0, the same as after setFavorite(0).
     */
    public int getFavorite() {
        return favorite == null ? 0 : favorite;
    }

    public void setFavorite(Integer favorite) {
        this.favorite = favorite;
    }

    /**
     * Returns 0L for an unset total, so callers can add to it without a null check.
     */
    public long getTotalTime() {
        return totalTime == null ? 0L : totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Null reads as 0.
     */
    public int getCanAnswer() {
        return canAnswer == null ? 0 : canAnswer;
    }

    public void setCanAnswer(Integer canAnswer) {
        this.canAnswer = canAnswer;
    }

    /**
     * Null reads as 0, so an unset count looks like no answers yet.
     */
    public int getAnsweredCount() {
        return answeredCount == null ? 0 : answeredCount;
    }

    public void setAnsweredCount(Integer answeredCount) {
        this.answeredCount = answeredCount;
    }

    public boolean getHasPush() {
        return hasPush;
    }

    public void setHasPush(boolean hasPush) {
        this.hasPush = hasPush;
    }


}
