/*
 * Serves as the base presenter for the result screen: the activity calls getData after showing its
 * loading state, and each presenter holds its own tkRepository instance.
 */
package com.zalvarix.comes.question.base.answerresult;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.TKRepository;

public abstract class AnswerResultBasePresenter<V extends AnswerResultBaseView> extends BaseMvpPresenter<V> {
    public abstract void getData();

    protected TKRepository tkRepository = new TKRepository();
}
