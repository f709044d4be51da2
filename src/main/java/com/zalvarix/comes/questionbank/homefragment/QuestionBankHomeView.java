/*
 * Receives the home rows from the presenter; null stands for no data or a failed request.
 */
package com.zalvarix.comes.questionbank.homefragment;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.questionbank.homefragment.model.QuestionBankHomeViewHolderModel;

import java.util.List;

interface QuestionBankHomeView extends BaseMvpView {

    void showList(List<QuestionBankHomeViewHolderModel> list);

}
