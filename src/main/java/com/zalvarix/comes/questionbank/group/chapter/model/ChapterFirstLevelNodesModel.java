/*
 * Holds one first-level chapter row of the chapter-practice list: its id, sequence label, name,
 * total question count and done count. All fields are boxed or String and are set only through the
 * setters, so any of them may be null. It joins the list through ChapterQuestionBankGroupItemType,
 * whose getType value lets a list pick how each item is shown.
 */
package com.zalvarix.comes.questionbank.group.chapter.model;

/**
 * 章节练习一级章节
 */
public class ChapterFirstLevelNodesModel implements ChapterQuestionBankGroupItemType {

    /**
     * 一级章节Id
     */
    private Integer firstLevelNodeId;
    /**
     * 一级章节序号
     */
    private String firstLevelNodeSequence;
    /**
     * 一级章节名称
     */
    private String firstLevelNodeName;
    /**
     * 全部题目数量
     */
    private Integer questionCount;
    /**
     * 已做题目数量
     */
    private Integer doneQuestionCount;

    public Integer getFirstLevelNodeId() {
        return firstLevelNodeId;
    }

    public void setFirstLevelNodeId(Integer firstLevelNodeId) {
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

    /**
     * Both counters are Integer, so a caller doing arithmetic with them must handle null before
     * unboxing.
     */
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

    /**
     * Reports 0, the same value QuestionLastLevelNodeModel reports; the title item reports 1 and
     * the completed-marker item reports -1.
     */
    @Override
    public int getType() {
        return 0;
    }
}
