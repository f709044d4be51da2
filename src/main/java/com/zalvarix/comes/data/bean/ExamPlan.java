/*
 * Serializable holder for one exam plan: subject, plan and arrangement ids, exam time, period,
 * session and a list of round ids. Most fields are nullable Integer or String with plain
 * accessors. copy overwrites every field from another instance, so one object can take over
 * another's values in place.
 */
package com.zalvarix.comes.data.bean;

import java.io.Serializable;
import java.util.List;

public class ExamPlan implements Serializable {

    private Integer subjectId;
    private String subjectName;
    private Integer examPlanId;
    /**
     * examTime and period are kept as raw strings; no format is parsed or checked here.
     */
    private String examTime;
    private String period;
    private Integer examSession;
    /**
     * Several rounds can belong to one plan, unlike RequestExamArrange, which carries a single
     * roundId.
     */
    private List<Integer> roundIds;
    private Integer examArrangeBaseInfoId;

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public Integer getExamPlanId() {
        return examPlanId;
    }

    public void setExamPlanId(Integer examPlanId) {
        this.examPlanId = examPlanId;
    }

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public Integer getExamSession() {
        return examSession;
    }

    public void setExamSession(Integer examSession) {
        this.examSession = examSession;
    }

    public List<Integer> getRoundIds() {
        return roundIds;
    }

    public void setRoundIds(List<Integer> roundIds) {
        this.roundIds = roundIds;
    }

    public Integer getExamArrangeBaseInfoId() {
        return examArrangeBaseInfoId;
    }

    public void setExamArrangeBaseInfoId(Integer examArrangeBaseInfoId) {
        this.examArrangeBaseInfoId = examArrangeBaseInfoId;
    }

    /**
     * Assigns all eight fields from examPlan, which must be non-null; roundIds is copied by
     * reference, so later changes to that list show through both objects.
     */
    public void copy(ExamPlan examPlan) {
        this.subjectId = examPlan.subjectId;
        this.subjectName = examPlan.subjectName;
        this.roundIds = examPlan.roundIds;
        this.examArrangeBaseInfoId = examPlan.examArrangeBaseInfoId;
        this.examPlanId = examPlan.examPlanId;
        this.examTime = examPlan.examTime;
        this.period = examPlan.period;
        this.examSession = examPlan.examSession;
    }
}
