/*
 * Fetches the exam result for the signed-in student and the stored record id. It then gives the
 * view the answer time, the paper and earned scores, a percentage and the per-answer list. On
 * failure it shows the error state instead.
 */
package com.zalvarix.comes.question.exam.answerresult;

import com.zalvarix.comes.question.base.answerresult.AnswerResultBasePresenter;
import com.zalvarix.comes.question.base.answerresult.AnswerResultBaseView;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.AsynThread;

public class AnswerResultExamPresenter extends AnswerResultBasePresenter<AnswerResultExamView> {
    /**
     * Must be set through setRequestData before getData runs; until then it is 0.
     */
    int recordId;

    @Override
    public void getData() {
        addSubscription(tkRepository.examAnswerResult(AccountHelper.getInstance().getStuId(), recordId)
                .compose(new AsynThread<>())
                .subscribe(model ->
                {
                    ifViewAttached(view -> {
                        // Clears any earlier failure state before the new values are shown.
                        view.hideError();
                        view.setTime(model.getAnswerTime());
                        view.setScoreAll(String.valueOf(model.getPaperScore()));
                        view.setScoreGet(String.valueOf(model.getTotalScore()));
                        // A zero paper score goes straight to 0, so the division below never runs
                        // with a zero divisor. Example: 45 earned out of 60 gives 45*100/60 = 75.
                        if (model.getPaperScore() == 0) {
                            view.setScorePercentage(0);
                        } else {
                            view.setScorePercentage(model.getTotalScore() * 100 / model.getPaperScore());
                        }
                        view.setAnswerResultList(model.getStudentAnswerInfo());
                    });
                }, e -> {
                    ifViewAttached(AnswerResultBaseView::showError);
                }));
    }


    public void setRequestData(int recordId) {
        this.recordId = recordId;
    }
}
