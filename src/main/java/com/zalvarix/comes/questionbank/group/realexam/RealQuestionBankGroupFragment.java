/*
 * Supplies the real-exam version of the paper list. It uses the same base paging and display, with
 * the presenter that queries real exam papers by subject, its own adapter and empty text, and its
 * own target activities.
 */
package com.zalvarix.comes.questionbank.group.realexam;

import android.os.Bundle;

import com.zalvarix.comes.question.real.RealQuestionActivity;
import com.zalvarix.comes.question.real.answerresult.AnswerResultRealActivity;
import com.zalvarix.comes.questionbank.group.realexam.adapter.PaperQuestionRealBankGroupAdapter;
import com.zalvarix.comes.questionbank.group.realexam.model.PaperQuestionPaperListModel;

public class RealQuestionBankGroupFragment extends PaperQuestionBankGroupFragment<PaperQuestionRealBankGroupAdapter> {

    /**
     * Stores the ids under the same keys the base onCreate reads.
     */
    public static RealQuestionBankGroupFragment create(int ordDetailId, int subjectId) {

        RealQuestionBankGroupFragment fragment = new RealQuestionBankGroupFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("ordDetailId", ordDetailId);
        bundle.putInt("subjectId", subjectId);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public RealQuestionBankGroupPresenter createPresenter() {

        return new RealQuestionBankGroupPresenter();
    }

    // >>>>>>>>>>>>>>>>> PaperQuestionBankGroupFragment

    @Override
    public PaperQuestionRealBankGroupAdapter getAdapter() {
        return new PaperQuestionRealBankGroupAdapter();
    }

    @Override
    public void goQuestionResult(PaperQuestionPaperListModel item) {
        // Called only for a COMPLETE paper whose record id is neither null nor -1.
        AnswerResultRealActivity.launcher(getActivity(), item.getRecordId(), item.getPaperCode());
    }

    @Override
    public void goQuestion(PaperQuestionPaperListModel item) {
        // Passes the paper code before the record id, the reverse of the order used for the result
        // screen.
        RealQuestionActivity.launcher(getActivity(),item.getPaperCode(), item.getRecordId(), item.getStatusCode());
    }

    @Override
    public String getEmpty() {
        // Escaped text shown in the empty-state label.
        return "\u6682\u65f6\u8fd8\u6ca1\u6709\u771f\u9898\u7ec3\u4e60";
    }
}
