/*
 * Carries the parameters of an exam-time query: order detail id, time, period, the arrangement id
 * being replaced, the one chosen, and the subject id. Nothing is validated, and each value stays
 * null until it is set.
 */
package com.zalvarix.comes.data.bean.exam;

import java.io.Serializable;

/**
 * Implementing Serializable lets a filled request be written with standard Java serialization,
 * since every field is a String or an Integer.
 */
public class ExamTimeNetRequsetModel implements Serializable{

    private Integer ordDetailId;
    private String examTime;
    private String period;
    private Integer replaceExamArrId;
    private Integer chooseExamArrId;
    private Integer subjectId;

    public Integer getOrdDetailId() {
        return ordDetailId;
    }

    public void setOrdDetailId(Integer ordDetailId) {
        this.ordDetailId = ordDetailId;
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

    public Integer getChooseExamArrId() {
        return chooseExamArrId;
    }

    public void setChooseExamArrId(Integer chooseExamArrId) {
        this.chooseExamArrId = chooseExamArrId;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }
}
