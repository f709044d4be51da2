/*
 * Plain data holder for one exam plan entry, with its arrange and plan ids, exam time and period,
 * and only getters and setters.
 */
package com.zalvarix.comes.zenvetia.course.plan;

import com.google.gson.annotations.Expose;

public class ExamPlanItem {
    @Expose
    private int examArrangeBaseInfoId;
    @Expose
    private int examPlanId;
    @Expose
    private String examTime;
    @Expose
    private String period;

    public int getExamArrangeBaseInfoId() {
        return examArrangeBaseInfoId;
    }

    public void setExamArrangeBaseInfoId(int examArrangeBaseInfoId) {
        this.examArrangeBaseInfoId = examArrangeBaseInfoId;
    }

    public int getExamPlanId() {
        return examPlanId;
    }

    public void setExamPlanId(int examPlanId) {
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
}
