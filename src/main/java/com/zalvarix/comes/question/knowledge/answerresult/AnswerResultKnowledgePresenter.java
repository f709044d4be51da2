/*
 * Fetches the exercise result for the current student and the stored node on a background thread.
 * It spreads the result over the view's time, score, percentage and answer-list setters, or shows
 * the error state on failure. setRequestData must run before getData, or the field's default 0 is
 * sent.
 */
package com.zalvarix.comes.question.knowledge.answerresult;

import com.zalvarix.comes.question.base.answerresult.AnswerResultBasePresenter;
import com.zalvarix.comes.question.base.answerresult.AnswerResultBaseView;
import com.zalvarix.comes.question.model.AnswerResultModel;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.AsynThread;

public class AnswerResultKnowledgePresenter extends AnswerResultBasePresenter<AnswerResultKnowledgeView> {
    
    int lastLevelNodeId;
    
    @Override
    public void getData() {
        addSubscription(
                tkRepository.exerciseResult(AccountHelper.getInstance().getStuId(), lastLevelNodeId)
                        .compose(new AsynThread<AnswerResultModel>())
                        .subscribe(answerResultModel -> ifViewAttached(view -> {
                            // Clears any earlier error state before filling in the fresh result.
                            view.hideError();
                            view.setTime(answerResultModel.getAnswerTime());
                            view.setScoreAll(String.valueOf(answerResultModel.getPaperScore()));
                            view.setScoreGet(String.valueOf(answerResultModel.getTotalScore()));
                            //得分 * 100% / 总共分
                            if (answerResultModel.getPaperScore() == 0) {
                                view.setScorePercentage(0);
                            } else {
                                view.setScorePercentage(answerResultModel.getTotalScore() * 100 / answerResultModel.getPaperScore());
                            }
                            view.setAnswerResultList(answerResultModel.getStudentAnswerInfo());
                        }), throwable -> ifViewAttached(AnswerResultBaseView::showError))
        );
    }
    
    public void setRequestData(int lastLevelNodeId) {
        this.lastLevelNodeId = lastLevelNodeId;
    }
}
