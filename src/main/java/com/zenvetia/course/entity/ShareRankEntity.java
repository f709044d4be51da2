/*
 * Holds three integer counters that are read and written only through plain getters and setters;
 * nothing here parses or validates values, so callers fill it and any field left unset stays 0.
 */
package com.zenvetia.course.entity;

public class ShareRankEntity {
    private int attendCount;
    private int attendTime;
    private int questionCount;

    public int getAttendCount() {
        return attendCount;
    }

    public void setAttendCount(int attendCount) {
        this.attendCount = attendCount;
    }

    public int getAttendTime() {
        return attendTime;
    }

    public void setAttendTime(int attendTime) {
        this.attendTime = attendTime;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    /**
     * Prints all three counters in declaration order, for logging.
     */
    @Override
    public String toString() {
        return "ShareRankEntity{" +
                "attendCount=" + attendCount +
                ", attendTime=" + attendTime +
                ", questionCount=" + questionCount +
                '}';
    }
}
