/*
 * Parses score records from JSON into ScoreRecordEntity objects. The array method returns an
 * ArrayList and calls the public per-object parser, which can also be used alone. Each key is read
 * in its own try block, so a missing key only prints a stack trace. relId is the one field with a
 * fallback: it becomes -1 when the key cannot be read.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.entity.ScoreRecordEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreRecordEntityUtil {

    /**
     * Returns an ArrayList rather than a List, so callers get the concrete type. A null or empty
     * array gives an empty list, and a non-object element throws out of the method.
     */
    public static ArrayList<ScoreRecordEntity> parseFromJsonArray(JSONArray array) throws JSONException {
        ArrayList<ScoreRecordEntity> list = new ArrayList<>();
        if (array != null && array.length() >= 1) {
            for (int i = 0; i < array.length(); i++)
                list.add(parseFromJsonObject(array.getJSONObject(i)));
        }
        return list;
    }

    public static ScoreRecordEntity parseFromJsonObject(JSONObject object) {
        ScoreRecordEntity scoreRecordEntity = null;
        // Null input returns null at once, before any entity is created.
        if (object == null) {
            return scoreRecordEntity;
        }
        scoreRecordEntity = new ScoreRecordEntity();
        try {
            scoreRecordEntity.setId(object.getInt("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            scoreRecordEntity.setRelId(object.getInt("relId"));
        } catch (JSONException e) {
            // When "relId" is absent or not numeric, -1 is stored, so callers can tell a record
            // without a related id apart from one whose id is 0. For example, a record with no
            // "relId" key ends with relId -1, while the other fields are filled as usual.
            scoreRecordEntity.setRelId(-1);
            e.printStackTrace();
        }
        try {
            scoreRecordEntity.setRuleCode(object.getString("ruleCode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            scoreRecordEntity.setRuleName(object.getString("ruleName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            scoreRecordEntity.setRuleType(object.getString("ruleType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Missing "experience" or amount values leave those ints at the entity's default
            // rather than at -1, so only relId signals a missing value.
            scoreRecordEntity.setExperience(object.getInt("experience"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            scoreRecordEntity.setZenvetiaAmount(object.getInt("zenvetiaAmount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            scoreRecordEntity.setChannelSource(object.getString("channelSource"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            scoreRecordEntity.setCreateTime(object.getString("createTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return scoreRecordEntity;
    }
}
