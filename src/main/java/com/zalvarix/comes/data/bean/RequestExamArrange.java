/*
 * Request body naming one exam arrangement by its round, base info, plan, order detail, session
 * and subject ids. Each field is a nullable Integer with plain accessors, and none is checked
 * here.
 */
package com.zalvarix.comes.data.bean;

public class RequestExamArrange {
    /**
     * A single round id, where ExamPlan holds a list of them.
     */
    private Integer roundId;
    private Integer examArrangeBaseInfoId;       //考试安排基本信息主键
    private Integer examPlanId;                  //考试计划表id
    /**
     * Not present in ExamPlan, so it must be filled from another source before sending.
     */
    private Integer ordDetailId;                 //报班次记录id
    private Integer examSession;                 //考试场次
    private Integer subjectId;                   //科目id

    public Integer getRoundId() {
        return roundId;
    }

    public void setRoundId(Integer roundId) {
        this.roundId = roundId;
    }

    public Integer getExamArrangeBaseInfoId() {
        return examArrangeBaseInfoId;
    }

    public void setExamArrangeBaseInfoId(Integer examArrangeBaseInfoId) {
        this.examArrangeBaseInfoId = examArrangeBaseInfoId;
    }

    public Integer getExamPlanId() {
        return examPlanId;
    }

    public void setExamPlanId(Integer examPlanId) {
        this.examPlanId = examPlanId;
    }

    public Integer getOrdDetailId() {
        return ordDetailId;
    }

    public void setOrdDetailId(Integer ordDetailId) {
        this.ordDetailId = ordDetailId;
    }

    public Integer getExamSession() {
        return examSession;
    }

    public void setExamSession(Integer examSession) {
        this.examSession = examSession;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }
}
