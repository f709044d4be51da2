/*
 * Carries one answer-analysis result as a plain mutable bean: two int counts, which default to 0,
 * and a list of AnswerAnalysisQuestionModel entries, which stays null until set. Nothing here
 * computes or checks the values.
 */
package com.zalvarix.comes.question.model;

import java.util.List;

/**
 * 描述：作答解析返回数据
 */
public class AnswerAnalysisModel {

    int total;
    int totalSubQuestionNum;
    List<AnswerAnalysisQuestionModel> questionList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalSubQuestionNum() {
        return totalSubQuestionNum;
    }

    public void setTotalSubQuestionNum(int totalSubQuestionNum) {
        this.totalSubQuestionNum = totalSubQuestionNum;
    }

    public List<AnswerAnalysisQuestionModel> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<AnswerAnalysisQuestionModel> questionList) {
        this.questionList = questionList;
    }



}
