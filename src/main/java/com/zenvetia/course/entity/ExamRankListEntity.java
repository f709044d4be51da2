/*
 * Converts a JSON array of ranking rows into a list of entries holding position, student id,
 * nickname, total score and time used. The public method handles the array and the private one
 * copies each row's keys.
 */
package com.zenvetia.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//考试排名
public class ExamRankListEntity {
    private int rank;//排名
    private int stuId;//学生id
    private String stuName;//学生昵称
    private double totalScore;//总分
    private int answerPaperTime;//答题使用时间(秒)

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public int getAnswerPaperTime() {
        return answerPaperTime;
    }

    public void setAnswerPaperTime(int answerPaperTime) {
        this.answerPaperTime = answerPaperTime;
    }

    @Override
    public String toString() {
        return "ExamRankListEntity{" +
                "rank=" + rank +
                ", stuId=" + stuId +
                ", stuName='" + stuName + '\'' +
                ", totalScore=" + totalScore +
                ", answerPaperTime=" + answerPaperTime +
                '}';
    }

    public static List<ExamRankListEntity> parseJSONArray(JSONArray jab){
        // Unlike the course-package parsers, a null or empty array returns an empty list, never
        // null, so callers can iterate directly.
        List<ExamRankListEntity> entities = new ArrayList<>();
        if(jab == null || jab.length() == 0){
            return entities;
        }

        for(int i = 0; i< jab.length();i++){
            // A non-object element still adds an all-default row, so the list length matches the
            // array length.
            ExamRankListEntity entity = parseJSONObject(jab.optJSONObject(i));
            entities.add(entity);
        }
        return entities;
    }

    private static ExamRankListEntity parseJSONObject(JSONObject obj){
        ExamRankListEntity entity = new ExamRankListEntity();
        if(obj != null){
            // The rank is taken as sent, and the list keeps the array order without re-sorting by
            // it.
            entity.setRank(obj.optInt("rank"));
            entity.setStuId(obj.optInt("stuId"));
            entity.setStuName(obj.optString("stuName"));
            // A missing "totalScore" gives NaN from optDouble rather than 0, and shows as "NaN" if
            // formatted directly.
            entity.setTotalScore(obj.optDouble("totalScore"));
            entity.setAnswerPaperTime(obj.optInt("answerPaperTime"));
        }
        return entity;
    }
}
