package com.zenvetia.course.newExamlibrary;

/**
 * 答题卡dialog监听
 */

public interface NewExamAnswerCardDialogListener {
    //点击题目返回位置
    void clickTopicPosition(int position);
    //点击提交返回
    void submitAnswer();
}
