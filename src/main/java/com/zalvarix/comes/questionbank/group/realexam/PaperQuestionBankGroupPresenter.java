/*
 * Base presenter for a paged paper list. A subclass supplies the tab value and the Flowable that
 * fetches one page. getListData runs that Flowable through AsynThread and routes the reply to the
 * attached view. Page 1 goes to setList, and its total, when present, goes to setNumber; later
 * pages go to addList.
 */
package com.zalvarix.comes.questionbank.group.realexam;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.TKRepository;
import com.zalvarix.comes.questionbank.group.realexam.model.PaperQuestionNetModel;
import com.zalvarix.comes.utils.rx.AsynThread;

import io.reactivex.Flowable;

public abstract class PaperQuestionBankGroupPresenter extends BaseMvpPresenter<PaperQuestionBankGroupView> {

    protected TKRepository tkRepository = new TKRepository();

    private int tab; // 对应标识
    protected int ordDetailId; // 对应套餐主id
    protected int subjectId; // 对应科目表主id

    public PaperQuestionBankGroupPresenter(int tab) {
        this.tab = tab;

    }

    abstract public Flowable<PaperQuestionNetModel> getRepositoryData(int stuId, int subjectId, int ordDetailId, int pageNo);

    void getListData(int stuId, int subjectId, int ordDetailId, int pageNo) {

        // Stored so that subclasses can repeat the last query, as their event subscriptions do.
        this.subjectId = subjectId;
        this.ordDetailId = ordDetailId;

        addSubscription(getRepositoryData(stuId, subjectId, ordDetailId, pageNo)
                .compose(new AsynThread<>())
                .subscribe(data -> {

                    if (data != null) {
                        if (pageNo == 1) {

                            // 更新完成情况的数字
                            if (data.getTotal() != null) {
                                ifViewAttached(view -> view.setNumber(data.getTotal(), tab));
                            }

                            ifViewAttached(view -> view.setList(data.getPaperList()));
                        } else {
                            ifViewAttached(view -> view.addList(data.getPaperList()));

                        }
                    } else {

                        // A null reply goes to addList even for page 1, so the list is not reset
                        // in that case.
                        ifViewAttached(view -> view.addList(null));

                    }
                }, throwable -> {
                    // On failure, page 1 clears the list through setList(null) and later pages
                    // report through addList(null).
                    if (pageNo == 1) {
                        ifViewAttached(view -> view.setList(null));
                    } else {
                        ifViewAttached(view -> view.addList(null));
                    }
                })
        );
    }
}
