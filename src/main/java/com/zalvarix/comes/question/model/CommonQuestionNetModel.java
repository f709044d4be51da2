/*
 * Response body of the question list request: one answer record for a paper, with the paper's id,
 * code and name, the student's answer and the list of questions. It is a plain holder, and each
 * getter returns the stored reference as is.
 */
package com.zalvarix.comes.question.model;

import java.util.List;

/**
 * 题目列表接口返回：答题记录与题目
 */
public class CommonQuestionNetModel {
    private Integer recordId; // 答题记录id
    private Integer paperId; // 试卷id
    private String paperCode; // 试卷编码
    private String paperName; // 试卷名称
    private String studentAnswer; // 学生答案
    /**
     * Null until it is set. The getter returns this same list object, so changes a caller makes to
     * it show through here.
     */
    private List<CommonQuestionModel> questionList; // 题目

    public Integer getRecordId() {
        return recordId;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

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

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public List<CommonQuestionModel> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<CommonQuestionModel> questionList) {
        this.questionList = questionList;
    }
}
