/*
 * Loads the homework answer analysis for one record and position off the main thread and hands it
 * to the attached view.
 */
package com.zalvarix.comes.question.homework.answeranalysis;

import com.zalvarix.comes.question.base.answeranalysis.AnswerAnalysisBasePresenter;
import com.zalvarix.comes.utils.rx.AsynThread;

public class AnswerAnalysisHomeWorkPresenter extends AnswerAnalysisBasePresenter<AnswerAnalysisHomeWorkView> {

    @Override
    public void getData(int recordId,int position) {
        addSubscription(tkRepository.getHomeWOrkAnswerAnalysis(recordId,position)
                .compose(new AsynThread<>())
                .subscribe(answerAnalysisModel -> ifViewAttached(view->view.setData(answerAnalysisModel)),throwable -> {
                    // A failed load still reaches the view, as setData(null), rather than being
                    // dropped.
                    ifViewAttached(view-> view.setData(null));
                }));


    }




}
