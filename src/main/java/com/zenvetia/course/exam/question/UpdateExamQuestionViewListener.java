/*
 * Single-method callback that hands a chosen ExamOptionEntity to a listener.
 */
package com.zenvetia.course.exam.question;

import com.zenvetia.course.exam.ExamOptionEntity;

/**
 * 问题选项与编辑框联动 回调
 */

public interface UpdateExamQuestionViewListener {
    void updateText(ExamOptionEntity entity);
}
