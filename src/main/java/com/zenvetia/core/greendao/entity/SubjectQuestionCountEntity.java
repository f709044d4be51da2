/*
 * Read-only per-subject counts with getters only. Gson fills the fields by name, so each field
 * name must match a key in the response. A key missing from the response leaves its int field at 0
 * and subjectName at null.
 */
package com.zenvetia.core.greendao.entity;

/**
 * Question counts of one subject as the subject-count request returns them (read by Gson).
 */
public class SubjectQuestionCountEntity {
    private int subjectId;
    private String subjectName;
    /**
     * Exists only here; SubjectInfoEntity has no counterpart for it.
     */
    private int testNum;
    private int totalNum;
    private int finishedNum;
    private int falseNum;
    private int favoriteNum;
    private int fastTotalNum;
    private int fastFinishedNum;

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getTestNum() {
        return testNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getFinishedNum() {
        return finishedNum;
    }

    public int getFalseNum() {
        return falseNum;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public int getFastTotalNum() {
        return fastTotalNum;
    }

    public int getFastFinishedNum() {
        return fastFinishedNum;
    }
}
