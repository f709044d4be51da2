/*
 * Data holder for the fields every question kind shares: id, number, type, stem, score, answers,
 * time spent, and the option and blank lists. It has no logic, and each accessor reads or writes
 * one field directly.
 */
package com.zalvarix.comes.question.model;

import java.util.List;

/**
 * 题目基础数据：各类题目（作业、章节练习、真题、模考）共有的字段
 */
public class QuestionBaseModel {
    /**
     * The boxed Integers stay null when a value is absent.
     */
    private Integer questionId; // 试题ID
    private Integer sequence; // 题号
    private String questionType; // 题型
    private String questionContent; // 题干
    private Integer score; // 分值
    /**
     * answer and studentAnswer are two separate strings. This class neither compares them nor
     * fills one from the other.
     */
    private String answer; // 作答
    private String studentAnswer; // 学生答案
    private Integer answerTime; // 答题用时
    /**
     * optionList holds QuestionOptionModel entries and blankList holds BlankListModel entries.
     * Either list is null until it is set, and the getters return the stored list itself.
     */
    private List<QuestionOptionModel> optionList; // 选项
    private List<BlankListModel> blankList; // 填空

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public Integer getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(Integer answerTime) {
        this.answerTime = answerTime;
    }

    public List<QuestionOptionModel> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<QuestionOptionModel> optionList) {
        this.optionList = optionList;
    }

    public List<BlankListModel> getBlankList() {
        return blankList;
    }

    public void setBlankList(List<BlankListModel> blankList) {
        this.blankList = blankList;
    }
}
