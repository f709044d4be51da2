package com.zenvetia.course.ui.vip.homework;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;

/**
 * Hands a lesson's homework questions, once loaded, to the screen that opens them.
 */
public interface HomeworkDetailListener {

    void setResult(QuestionDetailEntity entity, String paperId, int teachUnitId);
}
