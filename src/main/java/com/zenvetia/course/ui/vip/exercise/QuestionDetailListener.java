/*
 * Receives a question-detail result, or null, from QuestionDetailPresenter.
 */
package com.zenvetia.course.ui.vip.exercise;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;

public interface QuestionDetailListener
{
    public void setResult(QuestionDetailEntity result);
}
