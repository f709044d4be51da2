/*
 * Holds the result returned after answers are submitted: paper-level totals plus a list of
 * per-question result entries defined as an inner class. Both levels are plain mutable beans with
 * no logic; the outer int and long fields default to 0 and the list stays null until set.
 */
package com.zalvarix.comes.question.model;

import java.util.List;

/**
 * 提交答案返回数据
 */
public class AnswerResultModel {
    /**
     * The outer answer time and each entry's answer time are separate fields; nothing here sums
     * the entries into the outer value.
     */
    long answerTime;
    int totalScore;
    int paperScore;
    int correctQuestionCount;
    List<AnswerResultQuestionModel> studentAnswerInfo;


    public long getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getPaperScore() {
        return paperScore;
    }

    public void setPaperScore(int paperScore) {
        this.paperScore = paperScore;
    }

    public int getCorrectQuestionCount() {
        return correctQuestionCount;
    }

    public void setCorrectQuestionCount(int correctQuestionCount) {
        this.correctQuestionCount = correctQuestionCount;
    }

    public List<AnswerResultQuestionModel> getStudentAnswerInfo() {
        return studentAnswerInfo;
    }

    public void setStudentAnswerInfo(List<AnswerResultQuestionModel> studentAnswerInfo) {
        this.studentAnswerInfo = studentAnswerInfo;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing AnswerResultModel, created as
     * outer.new AnswerResultQuestionModel(), and keeps a reference to it.
     */
    public class AnswerResultQuestionModel {
        private int questionId;
        private int sequence;
        /**
         * Only correctFlag and correct are boxed and may be null; the scores and ids are primitive
         * ints that read as 0 when unset.
         */
        private Integer correctFlag;
        private Integer correct;
        private int questionScore;
        private int stuScore;
        private String stuAnswer;
        /**
         * The sub-question id is a primitive int, so an unset value reads 0 rather than null.
         */
        private int questionSubId;
        private long answerTime;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public long getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(long answerTime) {
            this.answerTime = answerTime;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public Integer getCorrect() {
            return correct;
        }

        /**
         * Two setCorrect overloads write the same field: an int argument binds to the int version
         * and is boxed, while an Integer argument, including null, binds to this one.
         */
        public void setCorrect(Integer correct) {
            this.correct = correct;
        }

        public Integer getCorrectFlag() {
            return correctFlag;
        }

        public void setCorrectFlag(Integer correctFlag) {
            this.correctFlag = correctFlag;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public int getQuestionScore() {
            return questionScore;
        }

        public void setQuestionScore(int questionScore) {
            this.questionScore = questionScore;
        }

        public int getStuScore() {
            return stuScore;
        }

        public void setStuScore(int stuScore) {
            this.stuScore = stuScore;
        }

        public String getStuAnswer() {
            return stuAnswer;
        }

        public void setStuAnswer(String stuAnswer) {
            this.stuAnswer = stuAnswer;
        }

        public int getQuestionSubId() {
            return questionSubId;
        }

        public void setQuestionSubId(int questionSubId) {
            this.questionSubId = questionSubId;
        }
    }
}
