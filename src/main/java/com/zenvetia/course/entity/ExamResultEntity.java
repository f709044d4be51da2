/*
 * Parses an exam result JSON object into one entity: status, objective and total score, time used,
 * rank and number of examinees, difficulty, score rate, a time string, a hint, and the
 * per-question answer list. The single static parser copies each key and hands the
 * "studentAnswerInfo" array to StudentAnswerInfoEntity to build the answer list.
 */
package com.zenvetia.course.entity;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取考试答题结果
 */

public class ExamResultEntity {
    /**
     studentExamStatus	String		null/y表示未考完
     totalScore	Double		客观题得分
     paperScore	Double		总分
     answerPaperTime	int	answerPaperTime	答题时间
     rank	int		排名
     totalStudentNum	int	totalStudentNum	考试学员总人数
     paperDifficulty	int		难易度
     scoreRate	String	scoreRate	得分率
     startTime	String		更新时间
     hint	String		提示信息
     studentAnswerInfo*/

    private String studentExamStatus;//考试状态，如果为“null”或者“y”则表示没考试或者没考完
    /**
     * Filled by optDouble, so a reply without "totalScore" stores NaN rather than 0; the same
     * holds for paperScore.
     */
    private double totalScore;
    private double paperScore;
    private int answerPaperTime;
    /**
     * rank and totalStudentNum come from separate keys and each defaults to 0 when absent, so a
     * reply without ranking data produces rank 0 of 0.
     */
    private int rank;
    private int totalStudentNum;
    private int paperDifficulty;
    /**
     * Kept as text exactly as received; nothing here parses it into a number, and startTime
     * likewise gets no date parsing.
     */
    private String scoreRate;
    private String startTime;
    private String hint;
    /**
     * Built by StudentAnswerInfoEntity from the "studentAnswerInfo" array; what a missing array
     * becomes is decided there, not here.
     */
    private List<StudentAnswerInfoEntity> answerInfoEntityList;

    public String getStudentExamStatus() {
        return studentExamStatus;
    }

    public void setStudentExamStatus(String studentExamStatus) {
        this.studentExamStatus = studentExamStatus;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public double getPaperScore() {
        return paperScore;
    }

    public void setPaperScore(double paperScore) {
        this.paperScore = paperScore;
    }

    public int getAnswerPaperTime() {
        return answerPaperTime;
    }

    public void setAnswerPaperTime(int answerPaperTime) {
        this.answerPaperTime = answerPaperTime;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getTotalStudentNum() {
        return totalStudentNum;
    }

    public void setTotalStudentNum(int totalStudentNum) {
        this.totalStudentNum = totalStudentNum;
    }

    public int getPaperDifficulty() {
        return paperDifficulty;
    }

    public void setPaperDifficulty(int paperDifficulty) {
        this.paperDifficulty = paperDifficulty;
    }

    public String getScoreRate() {
        return scoreRate;
    }

    public void setScoreRate(String scoreRate) {
        this.scoreRate = scoreRate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public List<StudentAnswerInfoEntity> getAnswerInfoEntityList() {
        return answerInfoEntityList;
    }

    public void setAnswerInfoEntityList(List<StudentAnswerInfoEntity> answerInfoEntityList) {
        this.answerInfoEntityList = answerInfoEntityList;
    }

    @Override
    public String toString() {
        return "ExamResultEntity{" +
                "studentExamStatus='" + studentExamStatus + '\'' +
                ", totalScore=" + totalScore +
                ", paperScore=" + paperScore +
                ", answerPaperTime=" + answerPaperTime +
                ", rank=" + rank +
                ", totalStudentNum=" + totalStudentNum +
                ", paperDifficulty=" + paperDifficulty +
                ", scoreRate='" + scoreRate + '\'' +
                ", startTime='" + startTime + '\'' +
                ", hint='" + hint + '\'' +
                ", answerInfoEntityList=" + answerInfoEntityList +
                '}';
    }

    public static ExamResultEntity parseJSONObject(JSONObject obj){
        // A null object yields an entity whose four strings are null and whose numbers are all 0,
        // which differs from a parsed reply lacking those keys, where the strings become empty and
        // the scores NaN.
        ExamResultEntity entity = new ExamResultEntity();
        if(obj != null){
            // optString never returns null for a present object, so studentExamStatus is null only
            // when obj itself was null.
            entity.setStudentExamStatus(obj.optString("studentExamStatus"));
            entity.setTotalScore(obj.optDouble("totalScore"));
            entity.setPaperScore(obj.optDouble("paperScore"));
            entity.setAnswerPaperTime(obj.optInt("answerPaperTime"));
            entity.setRank(obj.optInt("rank"));
            entity.setTotalStudentNum(obj.optInt("totalStudentNum"));
            entity.setPaperDifficulty(obj.optInt("paperDifficulty"));
            entity.setScoreRate(obj.optString("scoreRate"));
            entity.setStartTime(obj.optString("startTime"));
            entity.setHint(obj.optString("hint"));
            entity.setAnswerInfoEntityList(StudentAnswerInfoEntity.
                    getStudentAnserInfoList(obj.optJSONArray("studentAnswerInfo")));
        }
        return entity;
    }
}
