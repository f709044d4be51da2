/*
 * Maps one JSON rule record to SignCardInfoEntity fields: ids and names, an operation flag and
 * formula, and float experience, amount and maximum-experience values. parseJsonArray walks the
 * array and calls parseJsonObject for each element. parseJsonObject reads each key in its own try
 * block and silently skips any that fail, so a partial record still yields an object. Unlike the
 * list parsers of QuestionLibraryEntity and SubjectEntity, a null or empty array here gives null
 * rather than an empty list.
 */
package com.zenvetia.core.greendao.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignCardInfoEntity {

    private int ruleId;
    private String ruleCode;
    private String ruleName;
    private String ruleType;
    /**
     * Kept as a boolean although the JSON value is text; setIsOperation does the conversion.
     */
    private boolean isOperation;
    private String operationFormula;
    private float experience;
    private float zenvetiaAmount;
    private float maxExperience;

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleCode() {
        return ruleCode;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public boolean getIsOperation() {
        return isOperation;
    }

    /**
     * Only the exact, case-sensitive string YES sets true. NO, yes or any other text gives false,
     * and a null argument throws NullPointerException.
     */
    public void setIsOperation(String isOperation) {
        this.isOperation = isOperation.equals("YES");
    }

    public String getOperationFormula() {
        return operationFormula;
    }

    public void setOperationFormula(String operationFormula) {
        this.operationFormula = operationFormula;
    }

    public float getExperience() {
        return experience;
    }

    public void setExperience(float experience) {
        this.experience = experience;
    }

    public float getZenvetiaAmount() {
        return zenvetiaAmount;
    }

    public void setZenvetiaAmount(float zenvetiaAmount) {
        this.zenvetiaAmount = zenvetiaAmount;
    }

    public float getMaxExperience() {
        return maxExperience;
    }

    public void setMaxExperience(float maxExperience) {
        this.maxExperience = maxExperience;
    }


    public static SignCardInfoEntity parseJsonObject(JSONObject mJsonObj){
        if(mJsonObj == null){
            return null;
        }
        SignCardInfoEntity infoEntity = new SignCardInfoEntity();
        // The catch blocks are empty, so a missing or wrongly typed key leaves the field at its
        // default (0, null, false or 0f) with no log.
        try{
            infoEntity.setRuleId(mJsonObj.getInt("ruleId"));
        } catch (JSONException e) {
        }
        try{
            infoEntity.setRuleCode(mJsonObj.getString("ruleCode"));
        } catch (JSONException e) {
        }
        try{
            infoEntity.setRuleName(mJsonObj.getString("ruleName"));
        } catch (JSONException e) {
        }
        try{
            infoEntity.setRuleType(mJsonObj.getString("ruleType"));
        } catch (JSONException e) {
        }
        try {
            infoEntity.setIsOperation(mJsonObj.getString("isOperation"));
        } catch (JSONException e) {
        }

        try {
            infoEntity.setOperationFormula(mJsonObj.getString("operationFormula"));
        } catch (JSONException e) {
        }

        try {
            // The JSON double is narrowed to float, so a value such as 0.1 is kept only to float
            // precision.
            infoEntity.setExperience((float) mJsonObj.getDouble("experience"));
        } catch (JSONException e) {
        }

        try {
            infoEntity.setZenvetiaAmount((float) mJsonObj.getDouble("zenvetiaAmount"));
        } catch (JSONException e) {
        }

        try {
            infoEntity.setMaxExperience((float) mJsonObj.getDouble("maxExperience"));
        } catch (JSONException e) {
        }
        return infoEntity;
    }

    public static ArrayList<SignCardInfoEntity> parseJsonArray(JSONArray mJsonArray) {
        if(mJsonArray == null){
            return null;
        }
        // Null and zero-length arrays both return null, so callers must null-check before
        // iterating.
        int mLength = mJsonArray.length();
        if(mLength < 1){
            return null;
        }
        ArrayList<SignCardInfoEntity> mListEntity = new ArrayList<SignCardInfoEntity>();
        SignCardInfoEntity entity;
        // on a malformed element, the entries parsed so far are returned
        try {
            for(int i = 0; i < mLength; i++){
                entity = parseJsonObject(mJsonArray.getJSONObject(i));
                // A null from parseJsonObject is skipped, so the list holds only built entities.
                if(entity == null){
                    continue;
                }
                mListEntity.add(entity);
            }
        } catch (JSONException e) {
        }
        return mListEntity;
    }
}
