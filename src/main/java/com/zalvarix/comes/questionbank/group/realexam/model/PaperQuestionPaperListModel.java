/*
 * Data holder for one paper row: its identity, name and question count, plus the id and status of
 * the student's latest record, with plain accessors.
 */
package com.zalvarix.comes.questionbank.group.realexam.model;

/**
 * One paper of the real-paper or mock-exam list, with the student's latest record on it.
 */
public class PaperQuestionPaperListModel {
    private Integer paperId; // 试卷id
    private String paperCode; // 试卷编码
    private String paperName; // 试卷名称
    private Integer questionAmount; // 题目数量
    /**
     * No record is shown by -1 rather than null, so a null check alone does not detect it.
     */
    private Integer recordId; // 最近答题记录id，-1 为没有
    /**
     * Held as a raw string. The class does not check it against COMPLETE or UNFINISHED, so other
     * values pass through.
     */
    private String statusCode; // 最近答题记录状态：COMPLETE 已交卷，UNFINISHED 未完成

    public Integer getPaperId() {
        return paperId;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public Integer getQuestionAmount() {
        return questionAmount;
    }

    public void setQuestionAmount(Integer questionAmount) {
        this.questionAmount = questionAmount;
    }

    public Integer getRecordId() {
        return recordId;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
