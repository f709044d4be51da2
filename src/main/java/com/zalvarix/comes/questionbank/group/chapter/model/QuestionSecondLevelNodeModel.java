/*
 * Holds a second-level chapter, the heading of a group, together with the deepest-level chapters
 * under it. It does not implement ChapterQuestionBankGroupItemType.
 * QuestionTitleLevelNodeItemModel copies its id, name and sequence into a list item, and the
 * entries of lastLevelNodeList are already list items.
 */
package com.zalvarix.comes.questionbank.group.chapter.model;

import java.util.List;

/**
 * 二级类型（章节title），包含三级类别
 */
public class QuestionSecondLevelNodeModel {

    private Integer secondLevelNodeId; // 二级章节ID
    private String secondLevelNodeName; // 二级章节名称
    private String secondLevelNodeSequence; // 二级章节序号
    /**
     * Null until set, so code that walks this list must check for null before iterating.
     */
    private List<QuestionLastLevelNodeModel> lastLevelNodeList;

    public Integer getSecondLevelNodeId() {
        return secondLevelNodeId;
    }

    public void setSecondLevelNodeId(Integer secondLevelNodeId) {
        this.secondLevelNodeId = secondLevelNodeId;
    }

    public String getSecondLevelNodeName() {
        return secondLevelNodeName;
    }

    public void setSecondLevelNodeName(String secondLevelNodeName) {
        this.secondLevelNodeName = secondLevelNodeName;
    }

    public String getSecondLevelNodeSequence() {
        return secondLevelNodeSequence;
    }

    public void setSecondLevelNodeSequence(String secondLevelNodeSequence) {
        this.secondLevelNodeSequence = secondLevelNodeSequence;
    }

    public List<QuestionLastLevelNodeModel> getLastLevelNodeList() {
        return lastLevelNodeList;
    }

    public void setLastLevelNodeList(List<QuestionLastLevelNodeModel> lastLevelNodeList) {
        this.lastLevelNodeList = lastLevelNodeList;
    }

}
