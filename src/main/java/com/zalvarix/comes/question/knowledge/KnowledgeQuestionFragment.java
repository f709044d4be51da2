/*
 * Runs a knowledge-point exercise session. It reads the node id and reset flag from its arguments,
 * asks the presenter for the question list, shows progress on a read-only seek bar and lets the
 * student open an answer-card popup. Submitting collects the adapter's answers, sends them through
 * the presenter and clears the local answer cache; goAnswerResult then opens the result screen and
 * finishes the host activity. getCacheKey builds the same string the presenter reads the cache
 * with, so the two formats must stay in step.
 */
package com.zalvarix.comes.question.knowledge;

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
import com.zalvarix.comes.question.knowledge.answercard.AnswerCardKnowledgePopWindow;
import com.zalvarix.comes.question.knowledge.answerresult.AnswerResultKnowledgeActivity;
import com.zalvarix.comes.question.model.QuestionBaseModel;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.RxBus;
import com.zalvarix.comes.widget.dialog.TipDialog;

import java.util.List;

public class KnowledgeQuestionFragment extends QuestionBaseFragment<KnowledgeQuestionView, KnowledgeQuestionPresenter, KnowledgeQuestionAdapter>
        implements KnowledgeQuestionView, AnswerCardBasePopWindow.SubmitClick {

    private int lastLevelNodeId = 0;
    private int resetFlag = 0;
    private ImageView imBack;
    private ImageView imAnswerCard;
    private SeekBar seekBar;
    private AnswerCardKnowledgePopWindow answerCardPopWindow;

    /**
     * The argument keys must match those read back in getIntentData.
     */
    public static KnowledgeQuestionFragment create(int lastLevelNodeId, int resetFlag) {
        KnowledgeQuestionFragment fragment = new KnowledgeQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lastLevelNodeId", lastLevelNodeId);
        bundle.putInt("resetFlag", resetFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_question_homework;
    }

    @Override
    @NonNull
    public KnowledgeQuestionPresenter createPresenter() {
        return new KnowledgeQuestionPresenter();
    }

    @Override
    public void getIntentData() {
        if (getArguments() != null) {
            lastLevelNodeId = getArguments().getInt("lastLevelNodeId", 0);
            resetFlag = getArguments().getInt("resetFlag", 0);
        }
    }


    /**
     * Progress is one-based against a max of the item count. With 5 items, position 0 shows 1 of 5
     * and position 4 fills the bar. The animated overload only exists from API 24.
     */
    @Override
    public void rvQuestionScrollChanged(int pos) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            seekBar.setProgress(pos + 1, true);
        } else {
            seekBar.setProgress(pos + 1);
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
        // Consuming every touch keeps the bar display-only, so the student cannot drag it to
        // change position.
        seekBar.setOnTouchListener((v, event) -> true);
        seekBar.setProgress(0);
        // The popup reports links back to this fragment, and its submit button calls
        // onSubmitClick.
        answerCardPopWindow = new AnswerCardKnowledgePopWindow(getActivity());
        answerCardPopWindow.setLinkListener(this);
        answerCardPopWindow.setSubmitClick(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                onBackPressed();
                break;
            case R.id.im_a_card:
                showQuestionCard();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * addTime runs before the answers are read. The presenter then sends them with the recordId it
     * kept from loading the list.
     */
    @Override
    public void submitAnswer() {
        addTime();
        getPresenter().submitAnswer(AccountHelper.getInstance().getStuId(), lastLevelNodeId, questionAdapter.getAnswers());
    }

    /**
     * Returns without showing anything if there is no activity or no layout_content view, because
     * that view anchors the popup.
     */
    @Override
    public void showQuestionCard() {
        if (getActivity() == null || getActivity().findViewById(R.id.layout_content) == null) {
            return;
        }
        answerCardPopWindow.showWindows(getActivity().findViewById(R.id.layout_content), questionAdapter.getQuestions());
    }

    @Override
    public void getQuestionList() {
        if (getActivity() == null) {
            return;
        }
        getPresenter().getQuestionList(getActivity(), AccountHelper.getInstance().getStuId(), lastLevelNodeId, resetFlag);
    }

    @Override
    public String getLoadingQuestionListHint() {
        return "正在获取";
    }

    @Override
    public KnowledgeQuestionAdapter getQuestionAdapter() {
        return new KnowledgeQuestionAdapter();
    }

    /**
     * Finishing the questions shows the answer card instead of submitting directly, so submission
     * always goes through onSubmitClick.
     */
    @Override
    public void finishAnswer() {
        showQuestionCard();
    }

    /**
     * The recordId is not passed on; the result screen only gets lastLevelNodeId. The host
     * activity is finished so that back does not return to the answered questions.
     */
    @Override
    public void goAnswerResult(int recordId) {
        if (getActivity() == null) {
            return;
        }
        AnswerResultKnowledgeActivity.launcher(getActivity(), lastLevelNodeId);
        getActivity().finish();
    }

    /**
     * An open answer card takes the back press first; the base handling only runs when the card is
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (answerCardPopWindow.isShow()) {
            answerCardPopWindow.dismissWindow();
            return;
        }
        super.onBackPressed();
    }

    /**
     * The questionBaseModels argument is not read; the decision uses the adapter's own list.
     */
    @Override
    public void onSubmitClick(List<QuestionBaseModel> questionBaseModels) {
        if (questionAdapter.getQuestions() == null) {
            return;
        }

        // If fewer questions are finished than shown, for example 8 of 10, the student must
        // confirm first. With no activity to host the dialog, or with every question finished, it
        // submits at once. Each path calls submitAnswer before removeCache.
        if (questionAdapter.getQuestions().size() > questionAdapter.getQuestionFinishNumber()) {
            if (getActivity() != null) {
                TipDialog.Builder.newInstance(getActivity())
                        .setTitle("确认提交吗？")
                        .setMessage("您还有未作答的题目，确认提交？")
                        .setPositiveButton("确定", v -> {
                            submitAnswer();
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

    /**
     * Must match the key the presenter passes to CacheAnswerUtils.getCache. For example, student
     * 12 and node 34 give question_cache_knowledge_12_34.
     */
    @Override
    public String getCacheKey() {
        return "question_cache_knowledge_" + AccountHelper.getInstance().getStuId() + "_" + lastLevelNodeId;
    }

    /**
     * Posts event type 1 every time this fragment is destroyed, including when the activity
     * replaces it in onNewIntent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().post(QuestionBankEvent.createEvent(1));
    }
}
