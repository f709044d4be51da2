/*
 * A plain holder for one subject's figures: ids, name, knowledge counts, and the number of
 * questions done against the total. Every number is a boxed Integer, so any field may be null. The
 * home adapter reads the name, the subject id and the two question counts. It shows 0/0 progress
 * when either count is null and ignores clicks when the subject id is null.
 */
package com.zalvarix.comes.questionbank.homefragment.model;

public class CurrentSubjectNetModel {

    private Integer hasDoneQuestionNum;
    private Integer knowledgeNodeNum;
    private Integer knowledgeTreeId;
    private Integer subjectId;
    private String subjectName;
    private Integer totalQuestionNum;

    public Integer getHasDoneQuestionNum() {
        return hasDoneQuestionNum;
    }

    public void setHasDoneQuestionNum(Integer hasDoneQuestionNum) {
        this.hasDoneQuestionNum = hasDoneQuestionNum;
    }

    public Integer getKnowledgeNodeNum() {
        return knowledgeNodeNum;
    }

    public void setKnowledgeNodeNum(Integer knowledgeNodeNum) {
        this.knowledgeNodeNum = knowledgeNodeNum;
    }

    public Integer getKnowledgeTreeId() {
        return knowledgeTreeId;
    }

    public void setKnowledgeTreeId(Integer knowledgeTreeId) {
        this.knowledgeTreeId = knowledgeTreeId;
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

    public Integer getTotalQuestionNum() {
        return totalQuestionNum;
    }

    public void setTotalQuestionNum(Integer totalQuestionNum) {
        this.totalQuestionNum = totalQuestionNum;
    }
}
