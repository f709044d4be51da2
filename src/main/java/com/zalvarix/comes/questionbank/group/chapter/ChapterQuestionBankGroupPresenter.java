/*
 * Loads the chapter list and a chapter's node lists from TKRepository off the main thread and
 * hands each result to the attached view, passing null on failure. It remembers the last package,
 * subject and chapter ids it was asked for. The question bank event subscribed in the constructor
 * uses them to reload both lists with the same ids.
 */
package com.zalvarix.comes.questionbank.group.chapter;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.TKRepository;
import com.zalvarix.comes.event.QuestionBankEvent;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxBus;

class ChapterQuestionBankGroupPresenter extends BaseMvpPresenter<ChapterQuestionBankGroupView> {

    private TKRepository tkRepository = new TKRepository();

    private int ordDetailId; // 对应套餐主id
    private int subjectId; // 对应科目表主id
    private int firstLevelNodeId; // 当前选中的一级章节id

    ChapterQuestionBankGroupPresenter() {
        // Chapter practice posts tab 1 when it submits; reload the chapters and the open chapter's nodes.
        addSubscription(RxBus.getDefault().toObservable(QuestionBankEvent.class)
                .subscribe(event -> {
                    // Only tab 1 triggers a reload. The node list is fetched again only after a
                    // chapter has been chosen, because firstLevelNodeId is 0 until then.
                    if (event.getTab() == 1) {
                        getChapterList(AccountHelper.getInstance().getStuId(), ordDetailId, subjectId);
                        if (firstLevelNodeId != 0) {
                            getQuestionList(AccountHelper.getInstance().getStuId(), firstLevelNodeId);
                        }
                    }
                }));
    }

    void getChapterList(int stuId, int ordDetailId, int subjectId) {
        // Stored so that the event reload above reuses these ids.
        this.ordDetailId = ordDetailId;
        this.subjectId = subjectId;
        addSubscription(tkRepository.getSubjectFirstLevelNodes(stuId, ordDetailId, subjectId)
                .compose(new AsynThread<>())
                .subscribe(data -> ifViewAttached(view -> view.setChapterList(data.getFirstLevelNodeList())),
                        throwable -> ifViewAttached(view -> view.setChapterList(null))));
    }

    void getQuestionList(int stuId, int firstLevelNodeId) {
        // Overwritten on each call, so the event reload fetches the chapter requested most
        // recently.
        this.firstLevelNodeId = firstLevelNodeId;
        addSubscription(tkRepository.getSubjectLastLevelNodes(stuId, firstLevelNodeId)
                .compose(new AsynThread<>())
                .subscribe(data -> ifViewAttached(view -> view.setQuestionList(data.getSecondLevelNodeList())),
                        throwable -> ifViewAttached(view -> view.setQuestionList(null))));
    }
}
