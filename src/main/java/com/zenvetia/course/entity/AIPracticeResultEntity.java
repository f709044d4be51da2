/*
 * Holds one practice result: the answer time, streak length, score and ranking strings, the level
 * text, and a list of per-question answer records. The entity has no parsing or logic of its own,
 * so callers fill it and read it field by field.
 */
package com.zenvetia.course.entity;

import java.util.List;

/**
 * Plain data holder with no validation; unset fields stay at 0 or null.
 */
public class AIPracticeResultEntity {
    private int answerTime;
    private int continuousLearningDays;
    /**
     * scoreRate and winOverPercent are kept as strings, so callers must parse them before doing
     * any arithmetic.
     */
    private String scoreRate;
    private String winOverPercent;
    private String level;
    private String levelUpPrompt;
    /**
     * May be null until set, because no default list is created.
     */
    private List<StudentAnswerInfo> studentAnswerInfo;

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public int getContinuousLearningDays() {
        return continuousLearningDays;
    }

    public void setContinuousLearningDays(int continuousLearningDays) {
        this.continuousLearningDays = continuousLearningDays;
    }

    public String getScoreRate() {
        return scoreRate;
    }

    public void setScoreRate(String scoreRate) {
        this.scoreRate = scoreRate;
    }

    public String getWinOverPercent() {
        return winOverPercent;
    }

    public void setWinOverPercent(String winOverPercent) {
        this.winOverPercent = winOverPercent;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelUpPrompt() {
        return levelUpPrompt;
    }

    public void setLevelUpPrompt(String levelUpPrompt) {
        this.levelUpPrompt = levelUpPrompt;
    }

    public List<StudentAnswerInfo> getStudentAnswerInfo() {
        return studentAnswerInfo;
    }

    public void setStudentAnswerInfo(List<StudentAnswerInfo> studentAnswerInfo) {
        this.studentAnswerInfo = studentAnswerInfo;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing AIPracticeResultEntity to be
     * created.
     */
    public class StudentAnswerInfo {
        /**
         * correct is held as an int rather than a boolean, and its values are not constrained
         * here.
         */
        private int questionId, sequence, correct;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public int getCorrect() {
            return correct;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }
    }
}
