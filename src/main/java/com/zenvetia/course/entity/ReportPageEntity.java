/*
 * Models a report page as a three-level tree: the page holds a status code, package-wide class
 * time and question totals, and a list of terms; each TermListEntity holds a current-term flag and
 * a list of subjects; each SubjectListEntity holds per-subject figures plus an access flag and a
 * knowledge tree id. The classes only store values: lists are kept by reference and nothing checks
 * that subject figures add up to the package totals.
 */
package com.zenvetia.course.entity;

import java.util.List;

public class ReportPageEntity {

    /**
     * Kept as a string; no codes are interpreted in this class.
     */
    private String statusCode;
    private int packageAttendClassTime;
    private int packageDoneQuestionNum;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<TermListEntity> termList;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public int getPackageAttendClassTime() {
        return packageAttendClassTime;
    }

    public void setPackageAttendClassTime(int packageAttendClassTime) {
        this.packageAttendClassTime = packageAttendClassTime;
    }

    public int getPackageDoneQuestionNum() {
        return packageDoneQuestionNum;
    }

    public void setPackageDoneQuestionNum(int packageDoneQuestionNum) {
        this.packageDoneQuestionNum = packageDoneQuestionNum;
    }

    public List<TermListEntity> getTermList() {
        return termList;
    }

    public void setTermList(List<TermListEntity> termList) {
        this.termList = termList;
    }

    /**
     * Static nested class, so terms can be created without a ReportPageEntity instance.
     */
    public static class TermListEntity {

        /**
         * An int flag rather than a boolean; nothing here forces only one term to carry it.
         */
        private int currentTermFlag;
        private List<SubjectListEntity> subjectList;

        public int getCurrentTermFlag() {
            return currentTermFlag;
        }

        public void setCurrentTermFlag(int currentTermFlag) {
            this.currentTermFlag = currentTermFlag;
        }

        public List<SubjectListEntity> getSubjectList() {
            return subjectList;
        }

        public void setSubjectList(List<SubjectListEntity> subjectList) {
            this.subjectList = subjectList;
        }

        /**
         * Nested two levels deep and static, so it is created as new
         * ReportPageEntity.TermListEntity.SubjectListEntity().
         */
        public static class SubjectListEntity {

            private int subjectId;
            private String subjectName;
            /**
             * Per-subject figures; they are not summed into the page's package totals.
             */
            private int subjectAttendClassTime;
            private int subjectDoneQuestionNum;
            /**
             * An int flag stored as given; no access decision is made here.
             */
            private int accessFlag;
            /**
             * Same name as the field in ReportAnalysisEntity.
             */
            private int knowledgeTreeId;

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

            public int getSubjectAttendClassTime() {
                return subjectAttendClassTime;
            }

            public void setSubjectAttendClassTime(int subjectAttendClassTime) {
                this.subjectAttendClassTime = subjectAttendClassTime;
            }

            public int getSubjectDoneQuestionNum() {
                return subjectDoneQuestionNum;
            }

            public void setSubjectDoneQuestionNum(int subjectDoneQuestionNum) {
                this.subjectDoneQuestionNum = subjectDoneQuestionNum;
            }

            public int getAccessFlag() {
                return accessFlag;
            }

            public void setAccessFlag(int accessFlag) {
                this.accessFlag = accessFlag;
            }

            public int getKnowledgeTreeId() {
                return knowledgeTreeId;
            }

            public void setKnowledgeTreeId(int knowledgeTreeId) {
                this.knowledgeTreeId = knowledgeTreeId;
            }
        }
    }
}
