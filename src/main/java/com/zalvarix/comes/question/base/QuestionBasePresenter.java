/*
 * Base presenter for question screens that gives each subclass its own TKRepository for data
 * access.
 */
package com.zalvarix.comes.question.base;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.TKRepository;

/**
 * 题目展示 Presenter父类
 */
public abstract class QuestionBasePresenter<V extends QuestionBaseView> extends BaseMvpPresenter<V> {

    protected TKRepository tkRepository = new TKRepository();

}
