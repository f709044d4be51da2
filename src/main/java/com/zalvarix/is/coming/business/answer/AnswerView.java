/*
 * Defines the callbacks AnswerPresenter uses to deliver list items, or detail items with their
 * total count, or error text tagged with SERVER_ERROR or NETWORK_ERROR.
 */
package com.zalvarix.is.coming.business.answer;

import com.zalvarix.is.coming.business.answer.detail.AnswerDetailItem;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface AnswerView extends MvpView{

    /**
     * 展示错误信息
     */
    void showError(String error, int code);

    void addDatas(List<AnswerItem> answerItems);

    void addDetailDatas(List<AnswerDetailItem> answerDetailItemList, int count);
}
