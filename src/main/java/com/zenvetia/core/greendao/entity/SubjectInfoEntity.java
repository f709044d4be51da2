/*
 * Mutable per-subject tally with a setter for each field. It has the same fields as
 * SubjectQuestionCountEntity except testNum, but adds setters; nothing here computes or checks the
 * counts.
 */
package com.zenvetia.core.greendao.entity;

/**
 * 科目练习统计: the user's question counts in one subject.
 */
public class SubjectInfoEntity {
    private int subjectId;
    private String subjectName;
    private int totalNum;
    /**
     * No rule ties the counts together: finishedNum or falseNum may exceed totalNum. A share such
     * as finishedNum/totalNum must guard against totalNum 0, and with int operands 3/4 gives 0
     * unless one is cast first.
     */
    private int finishedNum;
    private int falseNum;
    private int favoriteNum;
    /**
     * The fast* pair is a second total/finished count, kept apart from totalNum and finishedNum.
     */
    private int fastTotalNum;
    private int fastFinishedNum;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getFinishedNum() {
        return finishedNum;
    }

    public void setFinishedNum(int finishedNum) {
        this.finishedNum = finishedNum;
    }

    public int getFalseNum() {
        return falseNum;
    }

    public void setFalseNum(int falseNum) {
        this.falseNum = falseNum;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public int getFastTotalNum() {
        return fastTotalNum;
    }

    public void setFastTotalNum(int fastTotalNum) {
        this.fastTotalNum = fastTotalNum;
    }

    public int getFastFinishedNum() {
        return fastFinishedNum;
    }

    public void setFastFinishedNum(int fastFinishedNum) {
        this.fastFinishedNum = fastFinishedNum;
    }
}
