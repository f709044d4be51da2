package com.zalvarix.comes.question.base;

/**
 * 题目的联动的接口
 *
 */
public interface QuestionChangeLink {
    /**
     * 跳转子题目的答题卡
     * @param mainPosition
     * @param subPosition
     */
    void link(int mainPosition, int subPosition);
}
