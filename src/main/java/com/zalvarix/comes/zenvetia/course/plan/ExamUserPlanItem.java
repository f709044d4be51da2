package com.zalvarix.comes.zenvetia.course.plan;

import java.util.List;

/**
 * One exam slot of the student's exam plan, filled by Gson: its exam date and period, and the subject chosen for it
 * (subjectId 0 while none is chosen) with the exam rounds of that subject.
 */
public class ExamUserPlanItem {
    int examArrangeBaseInfoId;
    int examPlanId;
    String examTime;
    String period;
    int subjectId;
    String subjectName;
    String subjectDesc;
    List<Integer> roundIds;
    String beginTime;
    String endTime;

    public int getExamArrangeBaseInfoId() {
        return examArrangeBaseInfoId;
    }

    public int getExamPlanId() {
        return examPlanId;
    }

    public String getExamTime() {
        return examTime;
    }

    public String getPeriod() {
        return period;
    }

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

    public String getSubjectDesc() {
        return subjectDesc;
    }

    public void setSubjectDesc(String subjectDesc) {
        this.subjectDesc = subjectDesc;
    }

    public List<Integer> getRoundIds() {
        return roundIds;
    }

    public void setRoundIds(List<Integer> roundIds) {
        this.roundIds = roundIds;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
