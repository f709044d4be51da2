/*
 * Gathers the values for saving an exam choice: top-level ids, a time and a period, plus a list of
 * per-subject entries, each holding an arrangement id, a subject id and a round id. The outer
 * request implements Serializable, and so does the nested entry class. That matters because
 * serializing a request that carries entries of a non-serializable type would fail.
 */
package com.zalvarix.comes.data.bean.exam;

import java.io.Serializable;
import java.util.List;

public class ExamSaveNetRequestModel implements Serializable {

    /**
     * Boxed Integers are used throughout, so an id that was never set stays null rather than
     * becoming 0.
     */
    private Integer ordDetailId;
    private Integer examPlanId;
    private String examTime;
    private String period;
    private Integer replaceExamArrId;
    private Integer packageType;
    /**
     * Stored by reference with no copy, and null or empty lists are accepted. Serializing the
     * request writes out whatever list instance is held here at that moment.
     */
    private List<ExamSaveListNetModel> examArrangeList;

    public Integer getOrdDetailId() {
        return ordDetailId;
    }

    public void setOrdDetailId(Integer ordDetailId) {
        this.ordDetailId = ordDetailId;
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

    public Integer getReplaceExamArrId() {
        return replaceExamArrId;
    }

    public void setReplaceExamArrId(Integer replaceExamArrId) {
        this.replaceExamArrId = replaceExamArrId;
    }

    public Integer getPackageType() {
        return packageType;
    }

    public void setPackageType(Integer packageType) {
        this.packageType = packageType;
    }

    public List<ExamSaveListNetModel> getExamArrangeList() {
        return examArrangeList;
    }

    public void setExamArrangeList(List<ExamSaveListNetModel> examArrangeList) {
        this.examArrangeList = examArrangeList;
    }

    public static class ExamSaveListNetModel implements Serializable {

        private Integer examArrId;
        private Integer subjectId;
        private Integer roundId;

        public Integer getExamArrId() {
            return examArrId;
        }

        public void setExamArrId(Integer examArrId) {
            this.examArrId = examArrId;
        }

        public Integer getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(Integer subjectId) {
            this.subjectId = subjectId;
        }

        public Integer getRoundId() {
            return roundId;
        }

        public void setRoundId(Integer roundId) {
            this.roundId = roundId;
        }
    }
}
