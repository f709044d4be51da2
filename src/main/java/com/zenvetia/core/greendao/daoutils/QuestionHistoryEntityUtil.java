/*
 * Turns one JSON object into a QuestionHistoryEntity; no array variant is provided. A null object
 * returns null; otherwise a new entity is returned, with each key read in its own try block so
 * that missing keys only print a stack trace.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.entity.QuestionHistoryEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionHistoryEntityUtil {
    public static QuestionHistoryEntity parseFromJsonObject(JSONObject object) {
        QuestionHistoryEntity queEntity = null;
        if (object != null) {
            queEntity = new QuestionHistoryEntity();
            try {
                // nodeId is read as an int, while "nodeIds" below is kept as a string exactly as
                // sent, without splitting it into separate ids.
                queEntity.setNodeId(object.getInt("nodeId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                queEntity.setNodeIds(object.getString("nodeIds"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                queEntity.setNodeName(object.getString("nodeName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                queEntity.setUserPaperId(object.getInt("userPaperId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                queEntity.setUserQuestionId(object.getInt("userQuestionId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                queEntity.setQuestionId(object.getInt("questionId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The counts are copied without checking that completeNum is within totalNum; a
                // missing key leaves that count at the entity's default.
                queEntity.setTotalNum(object.getInt("totalNum"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                queEntity.setCompleteNum(object.getInt("completeNum"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return queEntity;
    }
}
