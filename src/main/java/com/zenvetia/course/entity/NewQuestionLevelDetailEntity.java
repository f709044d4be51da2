/*
 * Turns a JSON array of level records into a list of NewQuestionLevelDetailEntity beans, one per
 * array slot. getLevelsEntity walks the array and passes each slot to the private per-object
 * parser. That parser reads every key with org.json's opt methods, so a missing key falls back to
 * a default instead of throwing.
 */
package com.zenvetia.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewQuestionLevelDetailEntity {

    private String levelName;
    /**
     * Held as an int rather than a boolean because it is read with optInt; an absent or
     * non-numeric value becomes 0.
     */
    private int hasAcquired;
    private String colorImageUrl;
    private String grayImageUrl;
    private int needContinousLearningDays;

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getHasAcquired() {
        return hasAcquired;
    }

    public void setHasAcquired(int hasAcquired) {
        this.hasAcquired = hasAcquired;
    }

    public String getColorImageUrl() {
        return colorImageUrl;
    }

    public void setColorImageUrl(String colorImageUrl) {
        this.colorImageUrl = colorImageUrl;
    }

    public String getGrayImageUrl() {
        return grayImageUrl;
    }

    public void setGrayImageUrl(String grayImageUrl) {
        this.grayImageUrl = grayImageUrl;
    }

    public int getNeedContinousLearningDays() {
        return needContinousLearningDays;
    }

    public void setNeedContinousLearningDays(int needContinousLearningDays) {
        this.needContinousLearningDays = needContinousLearningDays;
    }

    /**
     * Returns null, not an empty list, when the array is null; an empty array gives an empty list.
     */
    public static List<NewQuestionLevelDetailEntity> getLevelsEntity(JSONArray jsonArray) {
        List<NewQuestionLevelDetailEntity> newQuestionLevelDetailEntities;
        if (jsonArray == null) {
            newQuestionLevelDetailEntities = null;
        } else {
            newQuestionLevelDetailEntities = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject yields null for a slot that is not an object, and the parser then
                // returns null, so the list keeps one entry per slot and may hold nulls; for
                // example [{"levelName":"A"}, "x"] gives a two-element list whose second element
                // is null.
                newQuestionLevelDetailEntities.add(getgetLevelsDetailEntity(jsonArray.optJSONObject(i)));
            }
        }
        return newQuestionLevelDetailEntities;
    }

    private static NewQuestionLevelDetailEntity getgetLevelsDetailEntity(JSONObject jsonObject) {
        NewQuestionLevelDetailEntity newQuestionLevelDetailEntity;
        if (jsonObject == null) {
            newQuestionLevelDetailEntity = null;
        } else {
            newQuestionLevelDetailEntity = new NewQuestionLevelDetailEntity();
            // Absent string keys become "" and absent int keys 0, so {"levelName":"A"} yields
            // empty image URLs and zero for both int fields.
            newQuestionLevelDetailEntity.setLevelName(jsonObject.optString("levelName"));
            newQuestionLevelDetailEntity.setHasAcquired(jsonObject.optInt("hasAcquired"));
            newQuestionLevelDetailEntity.setColorImageUrl(jsonObject.optString("colorImageUrl"));
            newQuestionLevelDetailEntity.setGrayImageUrl(jsonObject.optString("grayImageUrl"));
            newQuestionLevelDetailEntity.setNeedContinousLearningDays(jsonObject.optInt("needContinousLearningDays"));
        }
        return newQuestionLevelDetailEntity;
    }
}
