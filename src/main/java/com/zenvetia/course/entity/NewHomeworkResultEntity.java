/*
 * Homework result data. parseJSONObject copies counts, answer time, scores, ranking, difficulty
 * and paper code from a response object, and computes the score-rate text from totalScore and
 * paperScore. It also turns the per-question answers into NewExamAnswerCardEntity items. A null
 * response yields an entity left at its defaults.
 */
package com.zenvetia.course.entity;

import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.newExamlibrary.NewExamAnswerCardEntity;

import java.util.List;

import org.json.JSONObject;

/**
 * 作业结果实体
 */

public class NewHomeworkResultEntity {
    /**
     * Parsed from the "paperCode" key; it is the only field that toString leaves out.
     */
    private String paperCode;
    private String homeworkName;  //作业名称
    private int correctQuestionCount;   //正确的题数
    private int totalQuestionCount;   //总题数
    /**
     * Read from the JSON key "answerTime", not from a key spelled like the field.
     */
    private int anserTime;   //单位：秒
    /**
     * Filled through optDouble, which gives NaN rather than 0 when the key is missing or not
     * numeric.
     */
    private double totalScore;  //得分
    private double paperScore;  //总分
    /**
     * Either the literal "0" or the text that Utils.getExamScore returns for the whole-number
     * percentage.
     */
    private String scoreRate; //得分率
    private String ranking; //排名
    private String paperDifficulty;  //试卷难度
    private List<NewExamAnswerCardEntity> studentAnswerInfo;

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public int getCorrectQuestionCount() {
        return correctQuestionCount;
    }

    public void setCorrectQuestionCount(int correctQuestionCount) {
        this.correctQuestionCount = correctQuestionCount;
    }

    public int getTotalQuestionCount() {
        return totalQuestionCount;
    }

    public void setTotalQuestionCount(int totalQuestionCount) {
        this.totalQuestionCount = totalQuestionCount;
    }

    public String getPaperDifficulty() {
        return paperDifficulty;
    }

    public void setPaperDifficulty(String paperDifficulty) {
        this.paperDifficulty = paperDifficulty;
    }

    public int getAnserTime() {
        return anserTime;
    }

    public void setAnserTime(int anserTime) {
        this.anserTime = anserTime;
    }

    public double getTotalScore() {
        return totalScore;
    }

    /**
     * Takes a boxed Double that is unboxed on assignment, so passing null throws
     * NullPointerException. The parser passes a primitive, which is autoboxed.
     */
    public void setTotalScore(Double totalScore) {
        this.totalScore = totalScore;
    }

    public double getPaperScore() {
        return paperScore;
    }

    public void setPaperScore(double paperScore) {
        this.paperScore = paperScore;
    }

    public String getScoreRate() {
        return scoreRate;
    }

    public void setScoreRate(String scoreRate) {
        this.scoreRate = scoreRate;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public List<NewExamAnswerCardEntity> getStudentAnswerInfo() {
        return studentAnswerInfo;
    }

    public void setStudentAnswerInfo(List<NewExamAnswerCardEntity> studentAnswerInfo) {
        this.studentAnswerInfo = studentAnswerInfo;
    }


    @Override
    public String toString() {
        return "NewHomeworkResultEntity{" +
                "homeworkName='" + homeworkName + '\'' +
                ", correctQuestionCount=" + correctQuestionCount +
                ", totalQuestionCount=" + totalQuestionCount +
                ", anserTime=" + anserTime +
                ", totalScore=" + totalScore +
                ", paperScore=" + paperScore +
                ", scoreRate='" + scoreRate + '\'' +
                ", ranking='" + ranking + '\'' +
                ", paperDifficulty='" + paperDifficulty + '\'' +
                ", studentAnswerInfo=" + studentAnswerInfo +
                '}';
    }

    public static NewHomeworkResultEntity parseJSONObject(JSONObject responseObj) {
        // The entity is always returned, even when responseObj is null; its strings then stay null
        // and its numbers 0.
        NewHomeworkResultEntity entity = new NewHomeworkResultEntity();
        if (responseObj != null) {
            // The homework name comes from the key "name".
            entity.setHomeworkName(responseObj.optString("name"));
            entity.setCorrectQuestionCount(responseObj.optInt("correctQuestionCount"));
            entity.setTotalQuestionCount(responseObj.optInt("totalQuestionCount"));
            entity.setAnserTime(responseObj.optInt("answerTime"));
            entity.setTotalScore(responseObj.optDouble("totalScore"));
            entity.setPaperScore(responseObj.optDouble("paperScore"));
            entity.setRanking(responseObj.optString("ranking"));
            entity.setPaperDifficulty(responseObj.optString("paperDifficulty"));
            entity.setPaperCode(responseObj.optString("paperCode"));
            // Catches a zero total or a zero paper score before dividing. A missing score reads as
            // NaN, fails both tests and goes to the else branch. There the float rate is NaN and
            // the (int) cast turns it into 0.
            if (entity.getPaperScore() == 0 || entity.getTotalScore() == 0) { //避免分数为0时做除法
                entity.setScoreRate("0");
            } else {
                // Example: a total of 45 out of a paper score of 60 gives 0.75 × 100 = 75.0,
                // passed as 75. A total of 2 out of 3 gives 66.666…, which the int cast truncates
                // to 66, not rounds.
                float rate = (float) entity.getTotalScore() / (float) entity.getPaperScore() * 100;
                entity.setScoreRate(Utils.getExamScore((int) rate));
            }
            // optJSONArray returns null when "studentAnswerInfo" is missing or not an array, and
            // that value is passed straight to the list parser.
            entity.setStudentAnswerInfo(NewExamAnswerCardEntity.getStudentAnserInfoList(responseObj.optJSONArray("studentAnswerInfo")));
        }
        return entity;
    }
}
