/*
 * One subject choice to be saved: the presenter's submitSubjectList serializes a list of these
 * with Gson into the examArrangeList form field.
 */
package com.zalvarix.comes.zenvetia.course.plan;

public class SubmitItemInfo {
    /**
     * All fields are primitive ints, so a field that is never set reads as 0 rather than null.
     */
    private int ordDetailId;
    private int examPlanId;
    private int examArrangeBaseInfoId;
    private int subjectId;
    private int roundId;

    public int getOrdDetailId() {
        return ordDetailId;
    }

    public void setOrdDetailId(int ordDetailId) {
        this.ordDetailId = ordDetailId;
    }

    public int getExamPlanId() {
        return examPlanId;
    }

    public void setExamPlanId(int examPlanId) {
        this.examPlanId = examPlanId;
    }

    public int getExamArrangeBaseInfoId() {
        return examArrangeBaseInfoId;
    }

    public void setExamArrangeBaseInfoId(int examArrangeBaseInfoId) {
        this.examArrangeBaseInfoId = examArrangeBaseInfoId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getRoundId() {
        return roundId;
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
    }
}
