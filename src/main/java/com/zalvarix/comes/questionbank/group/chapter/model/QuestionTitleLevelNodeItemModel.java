/*
 * Turns a QuestionSecondLevelNodeModel into a heading row of the chapter list, with type value 1.
 */
package com.zalvarix.comes.questionbank.group.chapter.model;

/**
 * 章节名称 带标题
 */
public class QuestionTitleLevelNodeItemModel implements ChapterQuestionBankGroupItemType {

    private Integer secondLevelNodeId;
    private String secondLevelNodeName;
    private String secondLevelNodeSequence;

    /**
     * Copies the three heading fields once, so later changes to the source model do not reach this
     * item, and lastLevelNodeList is not carried over. A null model throws NullPointerException at
     * the first getter call.
     */
    public QuestionTitleLevelNodeItemModel(QuestionSecondLevelNodeModel model) {
        secondLevelNodeId = model.getSecondLevelNodeId();
        secondLevelNodeName = model.getSecondLevelNodeName();
        secondLevelNodeSequence = model.getSecondLevelNodeSequence();
    }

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

    @Override
    public int getType() {
        return 1;
    }
}
