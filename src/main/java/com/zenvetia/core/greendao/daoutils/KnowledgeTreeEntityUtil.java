/*
 * Parses two kinds of knowledge tree data from JSON arrays: tree nodes with a name, id and
 * last-node marker, and per-node question counts. Each kind has a public array method that loops
 * over the elements and a private per-object method that fills a new entity. Every key is read in
 * its own try block, so a missing key only prints a stack trace and leaves that field at its
 * default.
 */
package com.zenvetia.core.greendao.daoutils;

import com.zenvetia.core.greendao.entity.KnowledgeTreeEntity;
import com.zenvetia.core.greendao.entity.TreeQuestionCountEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeTreeEntityUtil {
    /**
     * A null array gives an empty list, and an empty array skips the loop, so the result is never
     * null. A non-object element makes getJSONObject throw, and the exception propagates to the
     * caller.
     */
    public static List<KnowledgeTreeEntity> parseFromJsonArray(JSONArray array) throws JSONException {
        List<KnowledgeTreeEntity> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++)
                list.add(parseFromJsonObject(array.getJSONObject(i)));
        }
        return list;
    }

    private static KnowledgeTreeEntity parseFromJsonObject(JSONObject object) {
        KnowledgeTreeEntity knowledgeTreeEntity = null;
        if (object != null) {
            knowledgeTreeEntity = new KnowledgeTreeEntity();
            try {
                knowledgeTreeEntity.setNodeName(object.getString("nodeName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                knowledgeTreeEntity.setNodeId(object.getInt("nodeId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // isLastNode is stored as the integer the JSON sends, not turned into a boolean,
                // so callers must compare it with the expected number themselves.
                knowledgeTreeEntity.setIsLastNode(object.getInt("isLastNode"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return knowledgeTreeEntity;
    }

    //count
    public static List<TreeQuestionCountEntity> parseFromJsonArrayWithCount(JSONArray array) throws JSONException {
        // Same loop as parseFromJsonArray, but each element becomes a TreeQuestionCountEntity.
        // These entities carry only a nodeId to link them with tree nodes, and no matching is done
        // here.
        List<TreeQuestionCountEntity> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++)
                list.add(parseFromJsonObjectWithCount(array.getJSONObject(i)));
        }
        return list;
    }

    private static TreeQuestionCountEntity parseFromJsonObjectWithCount(JSONObject object) {
        TreeQuestionCountEntity treeQuestionCountEntity = null;
        if (object != null) {
            treeQuestionCountEntity = new TreeQuestionCountEntity();
            try {
                treeQuestionCountEntity.setNodeId(object.getInt("nodeId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // totalNum and completeNum are read independently, and nothing checks that
                // completeNum stays at or below totalNum.
                treeQuestionCountEntity.setTotalNum(object.getInt("totalNum"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                treeQuestionCountEntity.setCompleteNum(object.getInt("completeNum"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return treeQuestionCountEntity;
    }
}
