/*
 * Describes one analysed question as a mutable bean and nests itself through two child lists, so a
 * question tree can be built from this one type. Option, score-point and blank details hang off
 * each node as lists of their own models. Reads of the children go through getSubQuestion, which
 * returns subQuestionList whenever that is non-null and otherwise subQuestion, so data filled
 * under either field is walked the same way. The fields have package visibility, so code in the
 * same package may read or write them without the accessors.
 */
package com.zalvarix.comes.question.model;

import java.util.List;

/**
 * 描述：作答解析题目数据
 */
public class AnswerAnalysisQuestionModel {
    /**
     * Most scalar fields are boxed Integer, so each may be null when unset; unboxing one into an
     * int, as arithmetic does, throws NullPointerException.
     */
    Integer analysisType;
    Integer canAnswer;
    Integer questionId;
    Integer favorite;
    Integer sequence;
    String questionType;
    String questionContent;
    Integer correctFlag;
    String analysis;
    String mainNodeName;
    String viceNodeName1;
    String viceNodeName2;
    String questionSource;
    Integer score;
    Integer questionScore;
    Integer studentScore;
    String questionAnswer;
    String studentAnswer;
    Integer correct;
    /**
     * The two time fields are primitive long, so unlike the Integer fields they read as 0, never
     * null, when unset.
     */
    long answerTime;
    long avgAnswerTime;
    /**
     * The average correct rate is kept as text; no parsing or numeric range is enforced here.
     */
    String avgCorrectRate;
    String errorProneAnswer;
    Integer avgScore;
    /**
     * Each of the three detail lists stays null until set, so callers must null-check before
     * iterating.
     */
    List<QuestionOptionModel> optionList;
    List<AnswerAnalysisScorePointModel> scorePointList;
    List<BlankListModel> blankList;
    /**
     * Both child lists hold this same type, so the tree can be any depth.
     */
    List<AnswerAnalysisQuestionModel> subQuestion;
    /**
     * When non-null, this list takes precedence over subQuestion in getSubQuestion, even when it
     * is empty.
     */
    List<AnswerAnalysisQuestionModel> subQuestionList;

    public Integer getAnalysisType() {
        return analysisType;
    }

    public void setAnalysisType(Integer analysisType) {
        this.analysisType = analysisType;
    }

    public Integer getCanAnswer() {
        return canAnswer;
    }

    public void setCanAnswer(Integer canAnswer) {
        this.canAnswer = canAnswer;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public Integer getFavorite() {
        return favorite;
    }

    public void setFavorite(Integer favorite) {
        this.favorite = favorite;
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

    public Integer getCorrectFlag() {
        return correctFlag;
    }

    public void setCorrectFlag(Integer correctFlag) {
        this.correctFlag = correctFlag;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getMainNodeName() {
        return mainNodeName;
    }

    public void setMainNodeName(String mainNodeName) {
        this.mainNodeName = mainNodeName;
    }

    public String getViceNodeName1() {
        return viceNodeName1;
    }

    public void setViceNodeName1(String viceNodeName1) {
        this.viceNodeName1 = viceNodeName1;
    }

    public String getViceNodeName2() {
        return viceNodeName2;
    }

    public void setViceNodeName2(String viceNodeName2) {
        this.viceNodeName2 = viceNodeName2;
    }

    public String getQuestionSource() {
        return questionSource;
    }

    public void setQuestionSource(String questionSource) {
        this.questionSource = questionSource;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(Integer questionScore) {
        this.questionScore = questionScore;
    }

    public Integer getStudentScore() {
        return studentScore;
    }

    public void setStudentScore(Integer studentScore) {
        this.studentScore = studentScore;
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public Integer getCorrect() {
        return correct;
    }

    public void setCorrect(Integer correct) {
        this.correct = correct;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public long getAvgAnswerTime() {
        return avgAnswerTime;
    }

    public void setAvgAnswerTime(long avgAnswerTime) {
        this.avgAnswerTime = avgAnswerTime;
    }

    public String getAvgCorrectRate() {
        return avgCorrectRate;
    }

    public void setAvgCorrectRate(String avgCorrectRate) {
        this.avgCorrectRate = avgCorrectRate;
    }

    public String getErrorProneAnswer() {
        return errorProneAnswer;
    }

    public void setErrorProneAnswer(String errorProneAnswer) {
        this.errorProneAnswer = errorProneAnswer;
    }

    public Integer getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(Integer avgScore) {
        this.avgScore = avgScore;
    }

    public List<QuestionOptionModel> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<QuestionOptionModel> optionList) {
        this.optionList = optionList;
    }

    public List<AnswerAnalysisScorePointModel> getScorePointList() {
        return scorePointList;
    }

    public void setScorePointList(List<AnswerAnalysisScorePointModel> scorePointList) {
        this.scorePointList = scorePointList;
    }

    public List<BlankListModel> getBlankList() {
        return blankList;
    }

    public void setBlankList(List<BlankListModel> blankList) {
        this.blankList = blankList;
    }

    /**
     * Returns subQuestionList whenever it is set, even if empty; only a null subQuestionList falls
     * back to subQuestion. Example: with subQuestion holding two items and subQuestionList an
     * empty list, the result is the empty list.
     */
    public List<AnswerAnalysisQuestionModel> getSubQuestion() {
        if (subQuestionList != null) {
            return subQuestionList;
        }
        return subQuestion;
    }

    /**
     * Writes only subQuestion, so a value set here stays hidden from getSubQuestion while
     * subQuestionList is non-null.
     */
    public void setSubQuestion(List<AnswerAnalysisQuestionModel> subQuestion) {
        this.subQuestion = subQuestion;
    }

    /**
     * Returns the raw field with no fallback, unlike getSubQuestion; null here means only that
     * this list was never set.
     */
    public List<AnswerAnalysisQuestionModel> getSubQuestionList() {
        return subQuestionList;
    }

    public void setSubQuestionList(List<AnswerAnalysisQuestionModel> subQuestionList) {
        this.subQuestionList = subQuestionList;
    }


}
