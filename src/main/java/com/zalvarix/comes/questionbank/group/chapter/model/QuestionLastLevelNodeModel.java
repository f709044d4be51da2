/*
 * Holds one deepest-level chapter with its id, name, sequence label and three Integer counters,
 * and serves as a list item through ChapterQuestionBankGroupItemType. QuestionSecondLevelNodeModel
 * carries these objects in its lastLevelNodeList. Every field is set only through its setter, so
 * any of them may be null.
 */
package com.zalvarix.comes.questionbank.group.chapter.model;

/**
 * 最后一级章节
 */
public class QuestionLastLevelNodeModel implements ChapterQuestionBankGroupItemType {

    private Integer lastLevelNodeId; // 最后一级章节ID
    private String lastLevelNodeName; // 最后一级章节名称
    private String lastLevelNodeSequence; // 最后一级章节序号
    private Integer questionCount; // 该章节下全部题目数量
    private Integer doneQuestionCount; // 该章节下已做题目数量
    /**
     * A counter separate from doneQuestionCount; nothing here keeps the two in step, and each
     * setter updates only its own field.
     */
    private Integer doneCacheQuestionCount; // 该章节下已操作题目数量

    public Integer getLastLevelNodeId() {
        return lastLevelNodeId;
    }

    public void setLastLevelNodeId(Integer lastLevelNodeId) {
        this.lastLevelNodeId = lastLevelNodeId;
    }

    public String getLastLevelNodeName() {
        return lastLevelNodeName;
    }

    public void setLastLevelNodeName(String lastLevelNodeName) {
        this.lastLevelNodeName = lastLevelNodeName;
    }

    public String getLastLevelNodeSequence() {
        return lastLevelNodeSequence;
    }

    public void setLastLevelNodeSequence(String lastLevelNodeSequence) {
        this.lastLevelNodeSequence = lastLevelNodeSequence;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

    public Integer getDoneQuestionCount() {
        return doneQuestionCount;
    }

    public void setDoneQuestionCount(Integer doneQuestionCount) {
        this.doneQuestionCount = doneQuestionCount;
    }

    public Integer getDoneCacheQuestionCount() {
        return doneCacheQuestionCount;
    }

    public void setDoneCacheQuestionCount(Integer doneCacheQuestionCount) {
        this.doneCacheQuestionCount = doneCacheQuestionCount;
    }

    /**
     * Returns 0, the same value ChapterFirstLevelNodesModel.getType returns, so the type value
     * alone does not separate these two kinds of item.
     */
    @Override
    public int getType() {
        return 0;
    }
}
