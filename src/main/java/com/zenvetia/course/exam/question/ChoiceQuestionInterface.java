package com.zenvetia.course.exam.question;

/**
 * 选择题目item
 */

public interface ChoiceQuestionInterface {
    //设置Item选中状态
    void checked(boolean isChecked);
    //是否已经选中
    boolean isChecked();
}
