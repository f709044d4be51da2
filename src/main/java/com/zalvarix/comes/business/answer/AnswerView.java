/*
 * Callbacks through which AnswerPresenter reports failures with an error type, a page of list
 * items, or detail items with their total count.
 */
package com.zalvarix.comes.business.answer;

import com.zalvarix.comes.business.answer.detail.AnswerDetailItem;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public  interface AnswerView extends MvpView {
    void showError(String errorMsg, int errorType);

    void addDatas(List<AnswerItem> data);

    void addDetailDatas(List<AnswerDetailItem> data, int count);

}
