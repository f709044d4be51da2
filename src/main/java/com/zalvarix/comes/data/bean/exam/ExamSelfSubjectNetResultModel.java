/*
 * Models one exam slot's subject answer: examPlanId, examTime and period name the slot,
 * hasAllotExamArr holds the subject already arranged there, and examArrList holds the subjects on
 * offer. Both nested subject types extend ExamPlanChooseItemBaseModel and pass it a different
 * number, so one choose list can mix the arranged header with the offered rows. The nested classes
 * are static, so each can be built and serialized without an outer instance.
 */
package com.zalvarix.comes.data.bean.exam;

import com.zalvarix.comes.ui.exam.choose.model.ExamPlanChooseItemBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The subjects that can be taken at one exam time and period (am/pm).
 */
public class ExamSelfSubjectNetResultModel implements Serializable {

    /**
     * Identifies the exam plan this slot belongs to.
     */
    private Integer examPlanId;
    private String examTime;
    private String period;
    /**
     * A single object rather than a list, so the slot carries no more than one arranged subject;
     * null when none is arranged.
     */
    private HasAllotExamArr hasAllotExamArr;
    /**
     * May be null when the answer sends no offered subjects, so readers must check before
     * iterating.
     */
    private List<ExamArr> examArrList;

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

    public HasAllotExamArr getHasAllotExamArr() {
        return hasAllotExamArr;
    }

    public void setHasAllotExamArr(HasAllotExamArr hasAllotExamArr) {
        this.hasAllotExamArr = hasAllotExamArr;
    }

    public List<ExamArr> getExamArrList() {
        return examArrList;
    }

    public void setExamArrList(List<ExamArr> examArrList) {
        this.examArrList = examArrList;
    }

    /**
     * The subject already arranged at this exam time, with its rounds.
     */
    public static class HasAllotExamArr extends ExamPlanChooseItemBaseModel implements Serializable {

        public HasAllotExamArr() {
            super(1); // 已选科目：选择列表的头
        }

        /**
         * Identifies the arrangement, as distinct from subjectId, which identifies the subject.
         */
        private Integer examArrId;
        private Integer subjectId;
        private String subjectName;
        /**
         * Rounds of the arranged subject, typed with ExamTimeNetResultModel's round group; the
         * accessor names keep the field's spelling roundGruop.
         */
        private List<ExamTimeNetResultModel.RoundGroupModel> roundGruop;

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

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public List<ExamTimeNetResultModel.RoundGroupModel> getRoundGruop() {
            return roundGruop;
        }

        public void setRoundGruop(List<ExamTimeNetResultModel.RoundGroupModel> roundGruop) {
            this.roundGruop = roundGruop;
        }
    }

    /**
     * A subject that can be taken at this exam time; isOptional 1 means it can be chosen.
     */
    public static class ExamArr extends ExamPlanChooseItemBaseModel implements Serializable {

        public ExamArr() {
            super(0); // 可选科目：选择列表的科目行
        }

        private Integer examArrId;
        private Integer subjectId;
        private String subjectName;
        private String allotDetail;
        /**
         * Boxed, so a missing value is null; test it with equals or a null check before unboxing.
         */
        private Integer isOptional;
        /**
         * Labels attached to the subject row; each carries only a labelType string.
         */
        private List<Label> labelList;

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

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getAllotDetail() {
            return allotDetail;
        }

        public void setAllotDetail(String allotDetail) {
            this.allotDetail = allotDetail;
        }

        public Integer getIsOptional() {
            return isOptional;
        }

        public void setIsOptional(Integer isOptional) {
            this.isOptional = isOptional;
        }

        public List<Label> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<Label> labelList) {
            this.labelList = labelList;
        }
    }

    /**
     * A tag on an offered subject, keeping labelType as the raw text of the answer.
     */
    public static class Label implements Serializable {

        private String labelType;

        public String getLabelType() {
            return labelType;
        }

        public void setLabelType(String labelType) {
            this.labelType = labelType;
        }
    }
}
