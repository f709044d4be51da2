/*
 * Marks the end of the chapter list as an item whose type value is -1.
 */
package com.zalvarix.comes.questionbank.group.chapter.model;

/**
 * 章节练习全部内容均已完成的页码
 */

public class ChapterGroupLastItemModel implements ChapterQuestionBankGroupItemType {

    @Override
    public int getType() {
        return -1;
    }
}
