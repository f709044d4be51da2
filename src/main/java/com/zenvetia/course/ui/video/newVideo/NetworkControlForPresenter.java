/*
 * Callbacks through which a network layer hands token, gift-bar, quiz and red-envelope results to
 * the presenter.
 */
package com.zenvetia.course.ui.video.newVideo;

import com.zenvetia.course.entity.QuizzesPaperEntity;

import java.util.List;

public interface NetworkControlForPresenter {


    //显示token账号信息
    void onZalrerexTokenCallBack(String chatId);
    void getTokenError(String errorMsg);


    void chatGiftView(boolean giftBar);

    void setQuizzess(List<QuizzesPaperEntity> quizzess);

    void showRedEnvelope(boolean isShow);
}
