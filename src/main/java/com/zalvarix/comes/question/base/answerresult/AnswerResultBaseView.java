/*
 * Lists the methods that the result screen offers its presenter for scores, time in seconds,
 * per-question results and error state; AnswerResultBaseActivity implements them.
 */
package com.zalvarix.comes.question.base.answerresult;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.question.model.AnswerResultModel;

import java.util.List;

public interface AnswerResultBaseView extends BaseMvpView {
    void setScorePercentage(int scorePercentage);

    void setScoreGet(String scoreGet);

    void setScoreAll(String scoreAll);

    void setTime(long sec);

    void setAnswerResultList(List<AnswerResultModel.AnswerResultQuestionModel> list);

    void showError();

    void hideError();
}
