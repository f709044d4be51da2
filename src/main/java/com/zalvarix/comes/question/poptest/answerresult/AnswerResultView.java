/*
 * Callbacks the presenter uses to fill the result screen. On success hideError comes before the
 * four setters; on failure only showError is called.
 */
package com.zalvarix.comes.question.poptest.answerresult;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.question.model.AnswerResultModel;

import java.util.List;

public interface AnswerResultView extends BaseMvpView {
    void setScoreGet(String scoreGet);

    void setScoreAll(String scoreAll);

    void setTime(long time);

    void setAnswerResultList(List<AnswerResultModel.AnswerResultQuestionModel> questionModelList);

    void showError();

    void hideError();
}
