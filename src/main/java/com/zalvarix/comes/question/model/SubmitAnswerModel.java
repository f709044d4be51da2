/*
 * Data holder for one submitted answer entry, which can describe a whole question or one
 * sub-question or blank within it. It carries the ids and numbers that place the entry, the answer
 * strings, the time spent in seconds, and three score fields plus a correctness flag, all through
 * plain accessors.
 */
package com.zalvarix.comes.question.model;

/**
 * 提交的一条作答：大题或小题、填空
 */
public class SubmitAnswerModel {
    private String questionType; // 题型
    private Integer questionId; // 试题ID
    /**
     * questionSubId and subSequence place the entry inside the question named by questionId and
     * sequence. Nothing here requires them, so they stay null unless a caller sets them.
     */
    private Integer questionSubId; // 小题或空的ID
    private Integer sequence; // 题号
    private Integer subSequence; // 小题号
    private String answer; // 作答
    private String studentAnswer; // 学生答案
    private Integer answerTime; // 答题用时（秒）
    /**
     * score, questionScore and stuScore are three independent values. Nothing here totals them or
     * checks that the student's score stays within the question's.
     */
    private Integer score; // 分值
    private Integer questionScore; // 本题分值
    private Integer stuScore; // 学生得分
    /**
     * 1 means right and 2 means wrong. Any other value passes through unchecked.
     */
    private Integer correct; // 是否正确 1正确 2错误

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public Integer getQuestionSubId() {
        return questionSubId;
    }

    public void setQuestionSubId(Integer questionSubId) {
        this.questionSubId = questionSubId;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Integer getSubSequence() {
        return subSequence;
    }

    public void setSubSequence(Integer subSequence) {
        this.subSequence = subSequence;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public Integer getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(Integer answerTime) {
        this.answerTime = answerTime;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(Integer questionScore) {
        this.questionScore = questionScore;
    }

    public Integer getStuScore() {
        return stuScore;
    }

    public void setStuScore(Integer stuScore) {
        this.stuScore = stuScore;
    }

    public Integer getCorrect() {
        return correct;
    }

    public void setCorrect(Integer correct) {
        this.correct = correct;
    }
}
