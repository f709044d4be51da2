/*
 * Supplies the mock-exam version of the paper list. The base fragment handles paging and display.
 * This subclass picks the presenter that queries mock examinations, the adapter, the empty-state
 * text, and the activities opened when a paper is tapped.
 */
package com.zalvarix.comes.questionbank.group.realexam;

import android.os.Bundle;

import com.zalvarix.comes.question.exam.ExamQuestionActivity;
import com.zalvarix.comes.question.exam.answerresult.AnswerResultExamActivity;
import com.zalvarix.comes.questionbank.group.realexam.adapter.PaperQuestionExamBankGroupAdapter;
import com.zalvarix.comes.questionbank.group.realexam.model.PaperQuestionPaperListModel;

public class ExamQuestionBankGroupFragment extends PaperQuestionBankGroupFragment<PaperQuestionExamBankGroupAdapter> {

    /**
     * Puts the ids in a Bundle under ordDetailId and subjectId; the base onCreate reads them back
     * with 0 as the default.
     */
    public static ExamQuestionBankGroupFragment create(int ordDetailId, int subjectId) {

        ExamQuestionBankGroupFragment fragment = new ExamQuestionBankGroupFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("ordDetailId", ordDetailId);
        bundle.putInt("subjectId", subjectId);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public ExamQuestionBankGroupPresenter createPresenter() {

        return new ExamQuestionBankGroupPresenter();
    }

    // >>>>>>>>>>>>>>>>> PaperQuestionBankGroupFragment

    @Override
    public PaperQuestionExamBankGroupAdapter getAdapter() {
        return new PaperQuestionExamBankGroupAdapter();
    }

    @Override
    public void goQuestionResult(PaperQuestionPaperListModel item) {
        // The base click handler calls this only for a COMPLETE paper whose record id is neither
        // null nor -1.
        AnswerResultExamActivity.launcher(getActivity(), item.getRecordId(), item.getPaperCode());
    }

    @Override
    public void goQuestion(PaperQuestionPaperListModel item) {
        // Receives every other tapped paper and passes record id, paper code and status code, in
        // that order.
        ExamQuestionActivity.launcher(getActivity(), item.getRecordId(), item.getPaperCode(), item.getStatusCode());
    }

    @Override
    public String getEmpty() {
        // Escaped text shown in the empty-state label.
        return "\u6682\u65f6\u8fd8\u6ca1\u6709\u8003\u524d\u6a21\u62df\u7ec3\u4e60";
    }
}
