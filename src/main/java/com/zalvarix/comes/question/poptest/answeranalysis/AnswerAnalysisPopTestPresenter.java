/*
 * Fetches the analysis for one record and question position through the inherited tkRepository on
 * AsynThread. It passes the result to the attached view, or null when the request fails.
 */
package com.zalvarix.comes.question.poptest.answeranalysis;

import com.zalvarix.comes.question.base.answeranalysis.AnswerAnalysisBasePresenter;
import com.zalvarix.comes.utils.rx.AsynThread;

public class AnswerAnalysisPopTestPresenter extends AnswerAnalysisBasePresenter<AnswerAnalysisPopTestView> {

    @Override
    public void getData(int recordId, int selectPosition) {
        addSubscription(tkRepository.getAnswerAnalysis(recordId, selectPosition)
                .compose(new AsynThread<>())
                .subscribe(
                        analysis -> {
                            ifViewAttached(view -> view.setData(analysis));
                        },
                        e -> {
                            ifViewAttached(view -> view.setData(null));
                        }));
    }
}
