/*
 * Loads one record's answer analysis for a knowledge node on a background thread and pushes it to
 * the attached view.
 */
package com.zalvarix.comes.question.knowledge.answeranalysis;

import com.zalvarix.comes.question.base.answeranalysis.AnswerAnalysisBasePresenter;
import com.zalvarix.comes.question.model.AnswerAnalysisModel;
import com.zalvarix.comes.utils.rx.AsynThread;

public class AnswerAnalysisKnowledgePresenter extends AnswerAnalysisBasePresenter<AnswerAnalysisKnowledgeView> {
    
    private int lastLevelNodeId;

    public AnswerAnalysisKnowledgePresenter(int lastLevelNodeId) {
        this.lastLevelNodeId = lastLevelNodeId;
    }

    @Override
    public void 	getData(int recordId, int position) {
        addSubscription(
                tkRepository.getKnowledgeAnswerAnalysis(recordId, lastLevelNodeId, 0)
                        .compose(new AsynThread<AnswerAnalysisModel>())
                        .subscribe(model -> ifViewAttached(view -> view.setData(model))
                                , throwable -> ifViewAttached(view -> view.setData(null)))
        );
    }
}
