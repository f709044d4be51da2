/*
 * Parses a JSON array of node records into NodeEntity beans and stamps each with a tag supplied by
 * the caller. parseJSONArray passes each slot to the private per-object parser. That parser reads
 * every key with org.json's opt methods, so a missing key falls back to a default rather than
 * throwing. toString prints every field for logging.
 */
package com.zenvetia.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NodeEntity {
    /**
     * Not read from the JSON; parseJSONArray copies the same tag into every entity it builds from
     * a non-null object.
     */
    private String tag;

    private int lastLevelNodeId;
    private String lastLevelNodeName;
    private int questionCount;
    private int doneQuestionCount;
    private int hasSubmit;
    private int questionCollectionCount;
    private int recordId;
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getLastLevelNodeId() {
        return lastLevelNodeId;
    }

    public void setLastLevelNodeId(int lastLevelNodeId) {
        this.lastLevelNodeId = lastLevelNodeId;
    }

    public String getLastLevelNodeName() {
        return lastLevelNodeName;
    }

    public void setLastLevelNodeName(String lastLevelNodeName) {
        this.lastLevelNodeName = lastLevelNodeName;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getDoneQuestionCount() {
        return doneQuestionCount;
    }

    public void setDoneQuestionCount(int doneQuestionCount) {
        this.doneQuestionCount = doneQuestionCount;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getHasSubmit() {
        return hasSubmit;
    }

    public void setHasSubmit(int hasSubmit) {
        this.hasSubmit = hasSubmit;
    }

    public int getQuestionCollectionCount() {
        return questionCollectionCount;
    }

    public void setQuestionCollectionCount(int questionCollectionCount) {
        this.questionCollectionCount = questionCollectionCount;
    }

    /**
     * Prints all eight fields, quoting the two strings, so a null tag shows as 'null'.
     */
    @Override
    public String toString() {
        return "NodeEntity{" +
                "tag='" + tag + '\'' +
                ", lastLevelNodeId=" + lastLevelNodeId +
                ", lastLevelNodeName='" + lastLevelNodeName + '\'' +
                ", questionCount=" + questionCount +
                ", doneQuestionCount=" + doneQuestionCount +
                ", recordId=" + recordId +
                ", hasSubmit=" + hasSubmit +
                ", questionCollectionCount=" + questionCollectionCount +
                '}';
    }

    /**
     * Returns an empty list, never null, for a null or empty array, so callers can iterate without
     * a null check.
     */
    public static List<NodeEntity> parseJSONArray(String tag, JSONArray array) {
        List<NodeEntity> entityList = new ArrayList<>();
        if (array != null && array.length() != 0) {
            for (int i = 0; i < array.length(); i++) {
                // Each slot adds exactly one entity, even when optJSONObject yields null for a
                // non-object slot; such an entity keeps the field defaults.
                entityList.add(parseJSONObject(tag, array.optJSONObject(i)));
            }
        }
        return entityList;
    }

    private static NodeEntity parseJSONObject(String tag, JSONObject object) {
        NodeEntity entity = new NodeEntity();
        // For a null object nothing is set, so the entity has tag null and every int 0, including
        // recordId, which then reads 0 rather than -1; for example [{"recordId":7}, 3] gives
        // recordId 7 and then 0.
        if (object != null) {
            entity.setTag(tag);
            entity.setLastLevelNodeId(object.optInt("lastLevelNodeId"));
            entity.setLastLevelNodeName(object.optString("lastLevelNodeName"));
            entity.setQuestionCount(object.optInt("questionCount"));
            entity.setDoneQuestionCount(object.optInt("doneQuestionCount"));
            // -1 marks a node without a record
            entity.setRecordId(object.optInt("recordId", -1));
            // Like the other int keys, an absent or non-numeric value becomes 0.
            entity.setHasSubmit(object.optInt("hasSubmit"));
            entity.setQuestionCollectionCount(object.optInt("questionCollectionCount"));
        }
        return entity;
    }
}
