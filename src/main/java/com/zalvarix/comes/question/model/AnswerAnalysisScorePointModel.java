/*
 * Data holder for one score point of a subjective question: its order, text, full marks and the
 * marks the student got, all exposed as plain getters and setters with no checks.
 */
package com.zalvarix.comes.question.model;

/**
 * 主观题的一个得分点
 */
public class AnswerAnalysisScorePointModel {
    private Integer sequence; // 得分点序号
    private String pointContent; // 得分点内容
    private Integer score; // 分值
    /**
     * A boxed Integer, so it stays null when the data carries no value, and unboxing it directly
     * would throw.
     */
    private Integer gotScore; // 得分

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getPointContent() {
        return pointContent;
    }

    public void setPointContent(String pointContent) {
        this.pointContent = pointContent;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
    public Integer getGotScore() {
        return gotScore;
    }

    public void setGotScore(Integer gotScore) {
        this.gotScore = gotScore;
    }
}
