/*
 * Fetches the exam result for the current student and the stored recordId off the main thread,
 * then pushes time, scores, percentage and the answer list to the view. On failure it shows the
 * error state.
 */
package com.zalvarix.comes.question.real.answerresult;

import com.zalvarix.comes.question.base.answerresult.AnswerResultBasePresenter;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.AsynThread;

public class AnswerResultRealPresenter extends AnswerResultBasePresenter<AnswerResultRealView> {
    /**
     * Must be set through setRequestData before getData runs, or the request goes out with 0.
     */
    int recordId;

    @Override
    public void getData() {
        addSubscription(tkRepository.realAnswerResult(AccountHelper.getInstance().getStuId(), recordId).compose(new AsynThread<>()).subscribe(answerResultModel -> ifViewAttached(
                view -> {
                    view.hideError();
                    view.setTime(answerResultModel.getAnswerTime());
                    view.setScoreAll(String.valueOf(answerResultModel.getPaperScore()));
                    view.setScoreGet(String.valueOf(answerResultModel.getTotalScore()));
                    // A paper score of 0 would divide by zero, so the percentage is forced to 0.
                    // Otherwise, 45 out of 60 gives 45*100/60 = 75.
                    if (answerResultModel.getPaperScore() == 0) {
                        view.setScorePercentage(0);
                    } else
                        view.setScorePercentage(answerResultModel.getTotalScore() * 100 / answerResultModel.getPaperScore());
                    view.setAnswerResultList(answerResultModel.getStudentAnswerInfo());
                }
        ), throwable -> ifViewAttached(
                view -> {
                    view.showError();
                }
        )));
    }

    public void setRequestData(int recordId) {
        this.recordId = recordId;
    }
}
