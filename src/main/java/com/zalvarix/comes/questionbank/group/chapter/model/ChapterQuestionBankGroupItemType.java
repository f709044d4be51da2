package com.zalvarix.comes.questionbank.group.chapter.model;

/**
 * 章节练习列表
 */

public interface ChapterQuestionBankGroupItemType {

    /**
     * 显示空白
     * 显示一级章节
     * 显示二级章节title
     * 显示三级章节
     */
    int getType();
}
