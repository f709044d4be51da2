package com.zenvetia.core.greendao.entity;

/**
 * How many questions a knowledge-tree node has and how many of them the user has done.
 */
public class TreeQuestionCountEntity {
    private int nodeId;
    private int totalNum;
    private int completeNum;

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }
}
