package com.zenvetia.course.ui.vip.homework;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;

/**
 * Callbacks from a homework question page to the answering screen that hosts it.
 */
public interface OnHomeworkDataChangeListener {

    void nextQuestion();

    void lastQuestion();

    /**
     * Hands the homework, with the student's answer written into it, to the host.
     */
    void getAnswerForMy(QuestionDetailEntity entity);
}
