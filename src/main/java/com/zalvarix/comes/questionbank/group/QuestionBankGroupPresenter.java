/*
 * Presenter for the question-bank screen, adding nothing to the base presenter.
 */
package com.zalvarix.comes.questionbank.group;

import com.zalvarix.comes.core.base.BaseMvpPresenter;

public class QuestionBankGroupPresenter extends BaseMvpPresenter<QuestionBankGroupView> {
}
