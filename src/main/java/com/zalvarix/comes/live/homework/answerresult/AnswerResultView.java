package com.zalvarix.comes.live.homework.answerresult;

import com.zalvarix.comes.core.base.BaseMvpView;

import java.util.List;

public interface AnswerResultView extends BaseMvpView {

    /**
     * 设置得分
     *
     * @param scoreGet
     */
    void setScoreGet(String scoreGet);

    /**
     * 设置总分
     *
     * @param scoreAll
     */
    void setScoreAll(String scoreAll);

    /**
     * 设置用时
     *
     * @param time
     */
    void setTime(long time);

    /**
     * 设置结果列表
     *
     * @param list
     */
    void setAnswerResultList(List<AnswerResultModle.AnswerResultQuestionModle> list);

    /**
     * Shows the empty layout. Earlier content stays underneath.
     */
    void showError();

    /**
     * Called before data is filled on success.
     */
    void hideError();
}
