/*
 * Loads real exam papers by subject for the shared paper-list presenter and passes it tab 1, the
 * value sent with the count to the activity.
 */
package com.zalvarix.comes.questionbank.group.realexam;

import com.zalvarix.comes.event.QuestionBankEvent;
import com.zalvarix.comes.questionbank.group.realexam.model.PaperQuestionNetModel;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.RxBus;

import io.reactivex.Flowable;

class RealQuestionBankGroupPresenter extends PaperQuestionBankGroupPresenter {

    RealQuestionBankGroupPresenter() {
        super(1);

        // An event with tab 2 reloads page 1 using the ids stored by the last getListData call;
        // both are 0 before any load has run.
        addSubscription(RxBus.getDefault().toObservable(QuestionBankEvent.class)
                .subscribe(event -> {
                    if (event.getTab() == 2) {
                        getListData(AccountHelper.getInstance().getStuId(), subjectId, ordDetailId, 1);
                    }
                }));
    }

    @Override
    public Flowable<PaperQuestionNetModel> getRepositoryData(int stuId, int subjectId, int ordDetailId, int pageNo) {
        return tkRepository.queryRealExamPapersBySubjectId(stuId, subjectId, ordDetailId, pageNo);
    }
}
