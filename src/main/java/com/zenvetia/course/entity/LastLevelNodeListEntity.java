/*
 * Plain data holder for a parent-level knowledge node: its id, name, mastery, number of examined
 * questions and examined score. There is no parsing or validation here; ints default to 0 and the
 * name to null until set.
 */
package com.zenvetia.course.entity;

/**
 * 上一级知识点实体类
 */
public class LastLevelNodeListEntity {
    private int lastLevelNodeId;
    private String lastLevelNodeName;
    /**
     * Stored as an int with no range check; whatever the caller sets is returned unchanged.
     */
    private int lastLevelNodeMastery;
    private int lastLevelNodeExamineNum;  //考察题目数
    private int lastLevelNodeExamineScore;   //考察分值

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

    public int getLastLevelNodeMastery() {
        return lastLevelNodeMastery;
    }

    public void setLastLevelNodeMastery(int lastLevelNodeMastery) {
        this.lastLevelNodeMastery = lastLevelNodeMastery;
    }

    public int getLastLevelNodeExamineNum() {
        return lastLevelNodeExamineNum;
    }

    public void setLastLevelNodeExamineNum(int lastLevelNodeExamineNum) {
        this.lastLevelNodeExamineNum = lastLevelNodeExamineNum;
    }

    public int getLastLevelNodeExamineScore() {
        return lastLevelNodeExamineScore;
    }

    public void setLastLevelNodeExamineScore(int lastLevelNodeExamineScore) {
        this.lastLevelNodeExamineScore = lastLevelNodeExamineScore;
    }

    @Override
    public String toString() {
        // Labels the output "lastLevelNodeList" rather than the class name and lists all five
        // fields, for logging.
        return "lastLevelNodeList{" +
                "lastLevelNodeId=" + lastLevelNodeId +
                ", lastLevelNodeName='" + lastLevelNodeName + '\'' +
                ", lastLevelNodeMastery=" + lastLevelNodeMastery +
                ", lastLevelNodeExamineNum=" + lastLevelNodeExamineNum +
                ", lastLevelNodeExamineScore=" + lastLevelNodeExamineScore +
                '}';
    }
}
