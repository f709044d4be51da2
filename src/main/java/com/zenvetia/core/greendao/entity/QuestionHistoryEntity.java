/*
 * Plain mutable record with a getter and setter per field and no logic. It links a knowledge-tree
 * node to the paper and question the user reached, and to progress counts.
 */
package com.zenvetia.core.greendao.entity;

/**
 * 做题记录: where the user last stopped practising a subject's knowledge tree.
 */
public class QuestionHistoryEntity {
    private int nodeId;
    /**
     * Kept as text while nodeId is an int; nothing here parses or checks it.
     */
    private String nodeIds;
    private String nodeName;
    private int questionId;
    private int userPaperId;
    private int userQuestionId;
    /**
     * totalNum and completeNum are independent ints and nothing keeps completeNum at or below
     * totalNum. A progress ratio must therefore guard against totalNum being 0, and with plain int
     * division 3/4 gives 0.
     */
    private int totalNum;
    private int completeNum;

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeIds() {
        return nodeIds;
    }

    public void setNodeIds(String nodeIds) {
        this.nodeIds = nodeIds;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getUserPaperId() {
        return userPaperId;
    }

    public void setUserPaperId(int userPaperId) {
        this.userPaperId = userPaperId;
    }

    public int getUserQuestionId() {
        return userQuestionId;
    }

    public void setUserQuestionId(int userQuestionId) {
        this.userQuestionId = userQuestionId;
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
