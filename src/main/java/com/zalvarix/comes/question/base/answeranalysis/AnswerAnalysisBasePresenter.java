/*
 * Base presenter that gives subclasses a TKRepository. The activity calls getData once in onCreate
 * with the student id and record id, and each subclass supplies how the data is loaded.
 */
package com.zalvarix.comes.question.base.answeranalysis;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.TKRepository;

/**
 * 答案解析
 */
public abstract class AnswerAnalysisBasePresenter<V extends AnswerAnalysisBaseView> extends BaseMvpPresenter<V> {
    protected TKRepository tkRepository = new TKRepository();

    public abstract void getData(int stuId, int recordId);
}
