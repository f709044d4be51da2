/*
 * Builds a NewQuestionLevelEntity from one JSON object holding three summary values and a
 * levelList array. The array goes to NewQuestionLevelDetailEntity.getLevelsEntity, which turns
 * each element into a detail bean in the nested list.
 */
package com.zenvetia.course.entity;

import java.util.List;

import org.json.JSONObject;

public class NewQuestionLevelEntity {

    private List<NewQuestionLevelDetailEntity> newQuestionLevelDetailEntities;

    private int continuousLearningDays;
    /**
     * Kept as text from optString; no numeric parsing is done here.
     */
    private String winOverPercent;
    private int nextLevelNeedDays;

    public List<NewQuestionLevelDetailEntity> getNewQuestionLevelDetailEntities() {
        return newQuestionLevelDetailEntities;
    }

    public void setNewQuestionLevelDetailEntities(List<NewQuestionLevelDetailEntity> newQuestionLevelDetailEntities) {
        this.newQuestionLevelDetailEntities = newQuestionLevelDetailEntities;
    }

    public int getContinuousLearningDays() {
        return continuousLearningDays;
    }

    public void setContinuousLearningDays(int continuousLearningDays) {
        this.continuousLearningDays = continuousLearningDays;
    }

    public String getWinOverPercent() {
        return winOverPercent;
    }

    public void setWinOverPercent(String winOverPercent) {
        this.winOverPercent = winOverPercent;
    }

    public int getNextLevelNeedDays() {
        return nextLevelNeedDays;
    }

    public void setNextLevelNeedDays(int nextLevelNeedDays) {
        this.nextLevelNeedDays = nextLevelNeedDays;
    }

    /**
     * Never returns null: a null input yields a bean whose ints are 0 and whose string and list
     * are null, whereas a non-null object lacking those keys gives "" for winOverPercent, 0 for
     * the ints and a null list.
     */
    public static NewQuestionLevelEntity parseJsonObject(JSONObject jsonObject) {
        NewQuestionLevelEntity newQuestionLevelEntity = new NewQuestionLevelEntity();
        if (jsonObject != null) {
            newQuestionLevelEntity.setContinuousLearningDays(jsonObject.optInt("continuousLearningDays"));
            newQuestionLevelEntity.setWinOverPercent(jsonObject.optString("winOverPercent"));
            newQuestionLevelEntity.setNextLevelNeedDays(jsonObject.optInt("nextLevelNeedDays"));
            // optJSONArray gives null for an absent or non-array levelList, which getLevelsEntity
            // passes through as a null list rather than an empty one.
            newQuestionLevelEntity.setNewQuestionLevelDetailEntities(NewQuestionLevelDetailEntity.getLevelsEntity(jsonObject.optJSONArray("levelList")));
        }
        return newQuestionLevelEntity;
    }

}
