/*
 * Mutable node of a recursive tree: each node holds its children as a list of the same type. A
 * node may also carry a TreeQuestionCountEntity with its question counts.
 */
package com.zenvetia.core.greendao.entity;

import java.util.List;

/**
 * 知识树节点: a chapter or section of a subject's knowledge tree; isLastNode 1 marks a leaf.
 */
public class KnowledgeTreeEntity {
    private String nodeName;
    private int nodeId;
    private int isLastNode;
    /**
     * Null until set, so code that walks the tree must check it before recursing.
     */
    private List<KnowledgeTreeEntity> childList;
    /**
     * Set separately from the node's own fields, so a node can have no counts attached and this
     * stays null.
     */
    private TreeQuestionCountEntity countEntity;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public int getIsLastNode() {
        return isLastNode;
    }

    public void setIsLastNode(int isLastNode) {
        this.isLastNode = isLastNode;
    }

    public List<KnowledgeTreeEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<KnowledgeTreeEntity> childList) {
        this.childList = childList;
    }

    public TreeQuestionCountEntity getCountEntity() {
        return countEntity;
    }

    public void setCountEntity(TreeQuestionCountEntity countEntity) {
        this.countEntity = countEntity;
    }
}
