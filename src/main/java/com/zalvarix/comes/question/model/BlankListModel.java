/*
 * Data holder for one blank of a fill-in question, pairing the standard answer with the student's
 * answer and the grading results. Fields are set and read through plain accessors with no
 * validation and no derived values.
 */
package com.zalvarix.comes.question.model;

/**
 * 填空题的一个空
 */
public class BlankListModel {
    /**
     * Every numeric field is a boxed Integer and is null, not 0, until it is set.
     */
    private Integer id; // 空ID
    private Integer sequence; // 空序号
    private String questionType; // 题型
    private String optionTitle; // 空标识
    private String answer; // 标准答案
    private String studentAnswer; // 学生答案
    private Integer score; // 分值
    private Integer answerTime; // 答题用时
    /**
     * correct only records right (1) or wrong (2). correctFlag below also has 3 for partly right
     * and 0 for not answered. The two are stored separately, and nothing here keeps them in step.
     */
    private Integer correct; // 是否正确 1正确 2错误
    private Integer correctFlag; // 作答结果 1正确 2错误 3部分正确 0未作答

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getOptionTitle() {
        return optionTitle;
    }

    public void setOptionTitle(String optionTitle) {
        this.optionTitle = optionTitle;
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

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(Integer answerTime) {
        this.answerTime = answerTime;
    }

    public Integer getCorrect() {
        return correct;
    }

    public void setCorrect(Integer correct) {
        this.correct = correct;
    }

    public Integer getCorrectFlag() {
        return correctFlag;
    }

    public void setCorrectFlag(Integer correctFlag) {
        this.correctFlag = correctFlag;
    }
}
