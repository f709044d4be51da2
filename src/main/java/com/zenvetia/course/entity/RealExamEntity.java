/*
 * Parses org.json exam papers into RealExamEntity objects holding a paper code and name, a record
 * id, a done count, a question amount, a double score and an int submit flag. parseJSONArray
 * builds the list and delegates each element to the private parseJSONObject; toString prints all
 * seven fields.
 */
package com.zenvetia.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RealExamEntity {

    private String paperCode;
    private int recordId;
    private String paperName;
    private int doneCount;
    private int questionAmount;
    /**
     * A double, unlike the int counters, so fractional scores are kept.
     */
    private double score;
    private int hasSubmit;

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public int getQuestionAmount() {
        return questionAmount;
    }

    public void setQuestionAmount(int questionAmount) {
        this.questionAmount = questionAmount;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getHasSubmit() {
        return hasSubmit;
    }

    public void setHasSubmit(int hasSubmit) {
        this.hasSubmit = hasSubmit;
    }

    @Override
    public String toString() {
        return "RealExamEntity{" +
                "paperCode='" + paperCode + '\'' +
                ", recordId=" + recordId +
                ", paperName='" + paperName + '\'' +
                ", doneCount=" + doneCount +
                ", questionAmount=" + questionAmount +
                ", score=" + score +
                ", hasSubmit=" + hasSubmit +
                '}';
    }

    /**
     * Never returns null: a null or empty array yields a new empty list.
     */
    public static List<RealExamEntity> parseJSONArray(JSONArray jsonArray){
        List<RealExamEntity> list = new ArrayList<>();

        if (jsonArray == null || jsonArray.length() == 0){
            return list;
        }

        for (int i = 0; i < jsonArray.length(); i++){
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // A non-object element arrives here as null and comes back as a blank entity, so every
            // slot holds an object; that blank entity keeps recordId 0, because the -1 default
            // applies only to objects that are read.
            RealExamEntity realExamEntity = parseJSONObject(jsonObject);
            list.add(realExamEntity);
        }
        return list;
    }

    private static RealExamEntity parseJSONObject(JSONObject jsonObject){
        RealExamEntity realExamEntity = new RealExamEntity();

        if (jsonObject != null){
            realExamEntity.setPaperCode(jsonObject.optString("paperCode"));
            // -1 marks a record id that is missing or not convertible, so it stays distinct from a
            // real id such as 0.
            realExamEntity.setRecordId(jsonObject.optInt("recordId", -1));
            realExamEntity.setPaperName(jsonObject.optString("paperName"));
            // optInt without a default gives 0 for a missing key, as do questionAmount and
            // hasSubmit.
            realExamEntity.setDoneCount(jsonObject.optInt("doneCount"));
            realExamEntity.setQuestionAmount(jsonObject.optInt("questionAmount"));
            // optDouble without a default gives NaN when the key is missing, so the score may not
            // be a usable number.
            realExamEntity.setScore(jsonObject.optDouble("score"));
            realExamEntity.setHasSubmit(jsonObject.optInt("hasSubmit"));
        }
        return realExamEntity;
    }
}
