/*
 * Models a first-level knowledge node with its question counts and a flattened list of last-level
 * nodes, parsed from JSON. parseJSONArray maps each array element through parseJSONObject.
 * parseJSONObject reads the node's own fields, then walks the nested secondLevelNodeList. It hands
 * each second-level entry's lastLevelNodeList to NodeEntity.parseJSONArray, together with a label
 * built from that entry's sequence and name. The second level is not kept as objects; its results
 * are appended in order into one list. isSelected is not parsed and starts false.
 */
package com.zenvetia.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChapterEntity {
    private int firstLevelNodeId;
    private String firstLevelNodeName;//一级知识点名称
    private String firstLevelNodeSequence;//一级知识点的序号
    private int questionCount;//一级知识点下包含的题目数
    private int doneQuestionCount;//一级知识点下已做题的题目数
    private int questionCollectionCount;

    /**
     * Package-private, unlike the other fields. It stays null when the JSON has no
     * secondLevelNodeList or an empty one, so readers need to check for null, not only for an
     * empty list.
     */
    List<NodeEntity> lastLevelNodeList;//一级知识点下的最后一级知识点列表

    private boolean isSelected;//是否选中

    public int getFirstLevelNodeId() {
        return firstLevelNodeId;
    }

    public void setFirstLevelNodeId(int firstLevelNodeId) {
        this.firstLevelNodeId = firstLevelNodeId;
    }

    public String getFirstLevelNodeSequence() {
        return firstLevelNodeSequence;
    }

    public void setFirstLevelNodeSequence(String firstLevelNodeSequence) {
        this.firstLevelNodeSequence = firstLevelNodeSequence;
    }

    public String getFirstLevelNodeName() {
        return firstLevelNodeName;
    }

    public void setFirstLevelNodeName(String firstLevelNodeName) {
        this.firstLevelNodeName = firstLevelNodeName;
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

    public List<NodeEntity> getLastLevelNodeList() {
        return lastLevelNodeList;
    }

    public void setLastLevelNodeList(List<NodeEntity> lastLevelNodeList) {
        this.lastLevelNodeList = lastLevelNodeList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getQuestionCollectionCount() {
        return questionCollectionCount;
    }

    public void setQuestionCollectionCount(int questionCollectionCount) {
        this.questionCollectionCount = questionCollectionCount;
    }

    @Override
    public String toString() {
        return "ChapterEntity{" +
                "firstLevelNodeId=" + firstLevelNodeId +
                ", firstLevelNodeSequence='" + firstLevelNodeSequence + '\'' +
                ", firstLevelNodeName='" + firstLevelNodeName + '\'' +
                ", questionCount=" + questionCount +
                ", doneQuestionCount=" + doneQuestionCount +
                ", lastLevelNodeList=" + lastLevelNodeList +
                ", isSelected=" + isSelected +
                ", questionCollectionCount=" + questionCollectionCount +
                '}';
    }

    public static List<ChapterEntity> parseJSONArray(JSONArray array) {
        List<ChapterEntity> chapterList = new ArrayList<>();
        if (array == null || array.length() == 0)
            return chapterList;
        for (int i = 0; i < array.length(); i++) {
            // A non-object element reaches parseJSONObject as null and comes back as a
            // default-valued chapter, so the output size always equals the input size.
            ChapterEntity chapter = parseJSONObject(array.optJSONObject(i));
            chapterList.add(chapter);
        }
        return chapterList;
    }

    private static ChapterEntity parseJSONObject(JSONObject object) {
        ChapterEntity chapter = new ChapterEntity();
        // Gathers the results of every second-level entry; it is attached to the chapter only when
        // at least one second-level entry exists.
        List<NodeEntity> nodeList = new ArrayList<>();

        if (object != null) {


            chapter.setFirstLevelNodeId(object.optInt("firstLevelNodeId"));
            chapter.setFirstLevelNodeSequence(object.optString("firstLevelNodeSequence"));
            chapter.setFirstLevelNodeName(object.optString("firstLevelNodeName"));
            chapter.setQuestionCount(object.optInt("questionCount"));
            chapter.setDoneQuestionCount(object.optInt("doneQuestionCount"));
            chapter.setQuestionCollectionCount(object.optInt("questionCollectionCount"));

            JSONArray secondLevelNodeArray = object.optJSONArray("secondLevelNodeList");
            // An absent, non-array or zero-length secondLevelNodeList skips the whole block,
            // leaving lastLevelNodeList null.
            if (secondLevelNodeArray != null && secondLevelNodeArray.length() != 0) {

                for (int j = 0; j < secondLevelNodeArray.length(); j++){
                    JSONObject secondLevel = secondLevelNodeArray.optJSONObject(j);

                    // optString yields an empty string for a missing key, so a missing sequence
                    // still builds a label, just with nothing before the separator.
                    String seq = secondLevel.optString("secondLevelNodeSequence");
                    String name = secondLevel.optString("secondLevelNodeName");

                    // 二级知识点的“序号：名称”作为其下最后一级知识点的标签
                    String firstLevelName = seq + "：" + name;

                    JSONArray nodeArray = secondLevel.optJSONArray("lastLevelNodeList");
                    // Whatever NodeEntity.parseJSONArray returns for this group is appended after
                    // the previous groups' results, so the flat list keeps the order of the
                    // second-level entries in the JSON.
                    nodeList.addAll(NodeEntity.parseJSONArray(firstLevelName,nodeArray));
                }

                // Set once after the loop, so the chapter receives the combined list of all
                // groups.
                chapter.setLastLevelNodeList(nodeList);
            }
        }
        return chapter;
    }
}
