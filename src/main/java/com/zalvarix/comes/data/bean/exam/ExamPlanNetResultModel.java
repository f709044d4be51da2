/*
 * Holds an exam-plan result as a three-level tree: a status code at the top, a list of plan
 * entries, and for each entry a list of subject entries. The classes only store and return values,
 * with no checks, copies or defaults. Every boxed Integer, String and list stays null until its
 * setter is called.
 */
package com.zalvarix.comes.data.bean.exam;

import com.zalvarix.comes.ui.exam.model.ExamPlanItemBaseModel;

import java.util.List;

public class ExamPlanNetResultModel {

    private Integer stuExamArrStatus;
    /**
     * The list is kept by reference: the getter returns the same object the setter received, so a
     * caller's later changes to it show up here.
     */
    private List<ExamPlanDTO> examArrangeDTOs;

    public Integer getStuExamArrStatus() {
        return stuExamArrStatus;
    }

    public void setStuExamArrStatus(Integer stuExamArrStatus) {
        this.stuExamArrStatus = stuExamArrStatus;
    }

    public List<ExamPlanDTO> getExamArrangeDTOs() {
        return examArrangeDTOs;
    }

    public void setExamArrangeDTOs(List<ExamPlanDTO> examArrangeDTOs) {
        this.examArrangeDTOs = examArrangeDTOs;
    }

    public static class ExamPlanDTO extends ExamPlanItemBaseModel {

        private String examTime;
        private List<ExamSubjectDTO> subjectArrangeDTOs;

        /**
         * Passes a fixed 0 to the base-class constructor, so every entry built this way starts
         * from the same base value whatever its own fields hold.
         */
        public ExamPlanDTO() {
            super(0);
        }

        public String getExamTime() {
            return examTime;
        }

        public void setExamTime(String examTime) {
            this.examTime = examTime;
        }

        public List<ExamSubjectDTO> getSubjectArrangeDTOs() {
            return subjectArrangeDTOs;
        }

        public void setSubjectArrangeDTOs(List<ExamSubjectDTO> subjectArrangeDTOs) {
            this.subjectArrangeDTOs = subjectArrangeDTOs;
        }
    }


    public static class ExamSubjectDTO {

        private String period;
        private Integer isChangeable;
        private Integer subjectId;
        private String subjectName;

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public Integer getIsChangeable() {
            return isChangeable;
        }

        public void setIsChangeable(Integer isChangeable) {
            this.isChangeable = isChangeable;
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
    }


}
