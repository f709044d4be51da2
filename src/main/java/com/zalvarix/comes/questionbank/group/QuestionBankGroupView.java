/*
 * View contract for the question-bank screen, adding nothing to BaseMvpView.
 */
package com.zalvarix.comes.questionbank.group;

import com.zalvarix.comes.core.base.BaseMvpView;

public interface QuestionBankGroupView extends BaseMvpView{
}
