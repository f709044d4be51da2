/*
 * Loads the answer analysis for one record and position off the main thread, then hands the result
 * to the attached view.
 */
package com.zalvarix.comes.question.real.answeranalysis;

import com.zalvarix.comes.question.base.answeranalysis.AnswerAnalysisBasePresenter;
import com.zalvarix.comes.utils.rx.AsynThread;

public class AnswerAnalysisRealPresenter extends AnswerAnalysisBasePresenter<AnswerAnalysisRealView> {

    @Override
    public void getData(int recordId, int position) {
        // On failure the view gets null instead of an error state, so setData has to handle a null
        // model.
        addSubscription(tkRepository.getRealAnswerAnalysis(recordId, position).compose(new AsynThread<>())
                .subscribe(model -> ifViewAttached(view -> view.setData(model)), throwable -> ifViewAttached(view -> view.setData(null))));
    }
}
