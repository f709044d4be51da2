package com.zenvetia.course.newExamlibrary;

/**
 * 点击题目的监听
 */

public interface NewExamAnswerClickTopicListener {
    /**
     * 点击题目的监听
     */

    void clickTopicItem(int position);
}
