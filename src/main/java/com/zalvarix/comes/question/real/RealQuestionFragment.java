/*
 * Runs the answering screen for one real paper. It reads recordId, paperCode and statusCode from
 * its arguments, asks the presenter for the questions, and tracks the reading position with a seek
 * bar the user cannot drag. The answer card pop-up shows progress and triggers submission.
 * Submitting sends the adapter's flattened answers with the current student id and then calls
 * removeCache. goAnswerResult opens AnswerResultRealActivity and finishes the host activity.
 */
package com.zalvarix.comes.question.real;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;
import com.zalvarix.comes.event.QuestionBankEvent;
import com.zalvarix.comes.question.base.QuestionBaseFragment;
import com.zalvarix.comes.question.base.answercard.popwindow.AnswerCardBasePopWindow;
import com.zalvarix.comes.question.model.QuestionBaseModel;
import com.zalvarix.comes.question.real.answercard.AnswerCardRealPopWindow;
import com.zalvarix.comes.question.real.answerresult.AnswerResultRealActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.RxBus;
import com.zalvarix.comes.widget.dialog.TipDialog;

import java.util.List;

public class RealQuestionFragment extends QuestionBaseFragment<RealQuestionView, RealQuestionPresenter, RealQuestionAdapter>
        implements RealQuestionView, AnswerCardBasePopWindow.SubmitClick {
    private int recordId = 0;
    private String paperCode;
    private String statusCode;
    private ImageView imBack;
    private ImageView imAnswerCard;
    private SeekBar seekBar;
    private AnswerCardRealPopWindow answerCardPopWindow;

    /**
     * Values go into arguments rather than fields so that they survive the framework recreating
     * the fragment.
     */
    public static RealQuestionFragment create(int recordId, String paperCode, String stuChapterValue) {
        RealQuestionFragment fragment = new RealQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("recordId", recordId);
        bundle.putString("paperCode", paperCode);
        bundle.putString("statusCode", stuChapterValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public RealQuestionPresenter createPresenter() {
        return new RealQuestionPresenter();
    }

    @Override
    public void getIntentData() {
        if (getArguments() != null) {
            recordId = getArguments().getInt("recordId", 0);
            paperCode = getArguments().getString("paperCode");
            statusCode = getArguments().getString("statusCode");
        }
    }

    @Override
    public void rvQuestionScrollChanged(int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            seekBar.setProgress(position + 1, true);
        } else {
            seekBar.setProgress(position + 1);
        }
    }

    @Override
    public void finishSetQuestions() {
        seekBar.setMax(questionAdapter.getItemCount());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View view, @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imBack = view.findViewById(R.id.im_back);
        imAnswerCard = view.findViewById(R.id.im_a_card);
        seekBar = view.findViewById(R.id.seek_bar);
        imBack.setOnClickListener(this);
        imAnswerCard.setOnClickListener(this);
        // Returning true consumes every touch, so the bar only displays progress set in code.
        seekBar.setOnTouchListener((v, event) -> true);
        seekBar.setProgress(0);
        // The pop-up reports its link clicks and its submit button back to this fragment.
        answerCardPopWindow = new AnswerCardRealPopWindow(getActivity());
        answerCardPopWindow.setLinkListener(this);
        answerCardPopWindow.setSubmitClick(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.im_a_card) {
            showQuestionCard();
        } else if (id == R.id.im_back) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void submitAnswer() {
        addTime();
        getPresenter().submitAnswer(AccountHelper.getInstance().getStuId(), questionAdapter.getAnswers());
    }

    @Override
    public void showQuestionCard() {
        // Nothing is shown if the activity is gone or its layout lacks layout_content, which
        // anchors the pop-up.
        if (getActivity() != null && getActivity().findViewById(R.id.layout_content) != null) {
            answerCardPopWindow.showWindows(getActivity().findViewById(R.id.layout_content), questionAdapter.getQuestions());
        }
    }

    @Override
    public void getQuestionList() {
        getPresenter().getQuestionList(getActivity(), recordId, AccountHelper.getInstance().getStuId(), paperCode, statusCode);
    }

    @Override
    public RealQuestionAdapter getQuestionAdapter() {
        return new RealQuestionAdapter();
    }

    @Override
    public String getLoadingQuestionListHint() {
        return "正在获取";
    }

    @Override
    public void finishAnswer() {
        // Finishing the answers opens the card rather than submitting, so submission still passes
        // through onSubmitClick.
        showQuestionCard();
    }

    @Override
    public void goAnswerResult(int recordId) {
        if (getActivity() != null) {
            AnswerResultRealActivity.launcher(getActivity(), recordId, paperCode);
            getActivity().finish();
        }
    }

    @Override
    public String getCacheKey() {
        // This key must stay in step with the key RealQuestionPresenter builds when it restores
        // cached answers, or saved answers are never found. The key is per student and per paper.
        return "question_cache_real_" + AccountHelper.getInstance().getStuId() + "_" + paperCode;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_question_homework;
    }

    @Override
    public void goAnswerResultFirst(int recordId) {
        goAnswerResult(recordId);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (answerCardPopWindow.isShow()) {
            answerCardPopWindow.dismissWindow();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSubmitClick(List<QuestionBaseModel> questions) {
        // With no question list there is nothing to submit.
        if (questionAdapter.getQuestions() == null) {
            return;
        }
        // More questions than finished ones means some are unanswered, for example 10 questions
        // with 7 finished. In that case the confirm dialog submits only on the positive button.
        // Without an attached activity the submit goes ahead unconfirmed.
        if (questionAdapter.getQuestions().size() > questionAdapter.getQuestionFinishNumber()) {
            if (getActivity() != null) {
                TipDialog.Builder.newInstance(getActivity())
                        .setTitle("确认提交吗？")
                        .setMessage("您还有未作答的题目，确认提交？")
                        .setPositiveButton("确定", view -> {
                            RealQuestionFragment.this.submitAnswer();
                            removeCache();
                        })
                        .setNegativeButton("取消")
                        .show();
            } else {
                submitAnswer();
                removeCache();
            }
        } else {
            submitAnswer();
            removeCache();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts a QuestionBankEvent created from 2 on the default RxBus whenever the fragment is
        // destroyed, including when onNewIntent replaces it.
        RxBus.getDefault().post(QuestionBankEvent.createEvent(2));
    }
}
