/*
 * Loads the answer analysis for one submission through TKRepository and passes it to the attached
 * view. Failures are reported to the view as a null result.
 */
package com.zalvarix.comes.live.homework.answeranalysis;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.TKRepository;
import com.zalvarix.comes.utils.rx.AsynThread;

public class AnswerAnalysisPresenter extends BaseMvpPresenter<AnswerAnalysisView> {

    TKRepository tkRepository = new TKRepository();

    /**
     * The subscription is registered through addSubscription, and the view is called only if it is
     * still attached; both success and error end in exactly one setData call.
     */
    public void getData(int worksId, int recordId) {
        addSubscription(tkRepository.getAnswerAnalysis(worksId, recordId)
                .compose(new AsynThread<>())
                .subscribe(res -> {
                    ifViewAttached(view -> view.setData(res));
                }, e -> {
                    // A null argument is the only failure signal the view receives, so setData
                    // implementations must handle null.
                    ifViewAttached(view -> view.setData(null));
                }));
    }


}
