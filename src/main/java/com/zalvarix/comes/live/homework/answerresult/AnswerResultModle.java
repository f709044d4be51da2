/*
 * Holds one answer-result record as public fields with matching getters and setters, with the
 * per-question entries nested in studentAnswerInfo. The presenter shows paperScore as the total,
 * totalScore as the score gained and answerTime through setTime, which reads it as seconds.
 * AnswerResultAdapter shows each entry's sequence as the cell label and picks the cell style from
 * correct.
 */
package com.zalvarix.comes.live.homework.answerresult;

import java.util.List;

public class AnswerResultModle {

    public int totalScore;
    public int paperScore;
    public int correctQuestionCount;
    /**
     * The activity's setTime rounds this up to whole minutes, treating it as seconds.
     */
    public long answerTime;
    /**
     * Passed straight to the adapter, where null clears the grid.
     */
    public List<AnswerResultQuestionModle> studentAnswerInfo;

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

    public List<AnswerResultQuestionModle> getStudentAnswerInfo() {
        return studentAnswerInfo;
    }

    public void setStudentAnswerInfo(List<AnswerResultQuestionModle> studentAnswerInfo) {
        this.studentAnswerInfo = studentAnswerInfo;
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing AnswerResultModle
     * instance.
     */
    public class AnswerResultQuestionModle {

        public int questionId;
        public long answerTime;
        /**
         * Shown as the cell's number text.
         */
        public int sequence;
        /**
         * Read by AnswerResultAdapter: 1, 2 and 3 select distinct styles, and any other value
         * selects the error style.
         */
        public int correct;
        public int questionScore;
        public int stuScore;
        public String stuAnswer;
        public int questionSubId;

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

        public int getCorrect() {
            return correct;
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
