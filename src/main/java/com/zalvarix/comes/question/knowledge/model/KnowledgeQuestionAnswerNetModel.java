/*
 * Holds one answer record: its id and name, where the student last stopped as an outer and an
 * inner sequence, and the KnowledgeQuestionAnswerModel questions it contains.
 */
package com.zalvarix.comes.question.knowledge.model;

import java.util.List;

/**
 * 答题记录及其题目列表
 */
public class KnowledgeQuestionAnswerNetModel {
    private Integer recordId; // 答题记录id
    private String recordName; // 记录名字
    private Integer lastPositionSequence; // 上次做到的位置，大题的位置
    private Integer lastPositionSubSequence; // 上次做到的位置，小题的位置
    /**
     * Each entry builds its own submission records and finished flag; this class only carries the
     * list and does not combine them.
     */
    private List<KnowledgeQuestionAnswerModel> questionList; // 题目内容

    public Integer getRecordId() {
        return recordId;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public Integer getLastPositionSequence() {
        return lastPositionSequence;
    }

    public void setLastPositionSequence(Integer lastPositionSequence) {
        this.lastPositionSequence = lastPositionSequence;
    }

    public Integer getLastPositionSubSequence() {
        return lastPositionSubSequence;
    }

    public void setLastPositionSubSequence(Integer lastPositionSubSequence) {
        this.lastPositionSubSequence = lastPositionSubSequence;
    }

    public List<KnowledgeQuestionAnswerModel> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<KnowledgeQuestionAnswerModel> questionList) {
        this.questionList = questionList;
    }
}
