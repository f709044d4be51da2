/*
 * Homework answering screen built on QuestionBaseFragment. The arguments from create() give the
 * teaching unit and paper code that getQuestionList sends to the presenter, and the questions fill
 * a HomeWorkQuestionAdapter. A seek bar the user cannot drag shows the current position against
 * the item count. The answer card opens from its toolbar button or when answering finishes; its
 * submit callback warns about unanswered questions, then sends all answers with the student id.
 * After a submission, or for a paper that was already finished, it opens the homework result
 * screen and closes the host activity.
 */
package com.zalvarix.comes.question.homework;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.QuestionBaseFragment;
import com.zalvarix.comes.question.base.answercard.popwindow.AnswerCardBasePopWindow;
import com.zalvarix.comes.question.homework.answercard.AnswerCardHomeWorkPopWindow;
import com.zalvarix.comes.question.homework.answerresult.AnswerResultHomeWorkActivity;
import com.zalvarix.comes.question.model.QuestionBaseModel;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.widget.dialog.TipDialog;

import java.util.List;

public class HomeWorkQuestionFragment
        extends QuestionBaseFragment<HomeWorkQuestionView, HomeWorkQuestionPresenter, HomeWorkQuestionAdapter>
        implements HomeWorkQuestionView, AnswerCardBasePopWindow.SubmitClick
{
    private int teachUnitId = 0;
    private String paperCode;

    private ImageView imBack;
    private ImageView imAnswerCard;
    private AnswerCardHomeWorkPopWindow answerCardPopWindow;
    private SeekBar seekBar;

    /**
     * The ids travel in the fragment's argument Bundle, so they survive recreation. getIntentData
     * reads them back under the same keys.
     */
    public static HomeWorkQuestionFragment create(int teachUnitId, String paperCode)
    {
        HomeWorkQuestionFragment fragment = new HomeWorkQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("teachUnitId", teachUnitId);
        bundle.putString("paperCode", paperCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Switches off the base fragment's caching for homework; it runs after super.onCreate.
        canCache = false;
    }

    @NonNull
    @Override
    public HomeWorkQuestionPresenter createPresenter()
    {
        return new HomeWorkQuestionPresenter();
    }

    @Override
    public int getLayout()
    {
        return R.layout.fragment_question_homework;
    }

    @Override
    public String getLoadingQuestionListHint()
    {
        return "正在获取";
    }

    @Override
    public String getCacheKey()
    {
        // Returns an empty key, since caching is switched off in onCreate.
        return "";
    }

    @Override
    public void finishSetQuestions()
    {
        // The maximum is the item count, and progress is set to position+1, so the last item fills
        // the bar. Example: with 20 items, viewing index 4 shows progress 5 of 20.
        seekBar.setMax(questionAdapter.getItemCount());
    }

    @Override
    public void getIntentData()
    {
        if (getArguments() != null)
        {
            teachUnitId = getArguments().getInt("teachUnitId", 0);
            paperCode = getArguments().getString("paperCode");
        }
    }

    @Override
    public void rvQuestionScrollChanged(int position)
    {
        // Animated progress needs API 24 (N); older devices set the value without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            seekBar.setProgress(position + 1, true);
        } else
        {
            seekBar.setProgress(position + 1);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View mView, @NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        imBack = mView.findViewById(R.id.im_back);
        imAnswerCard = mView.findViewById(R.id.im_a_card);
        seekBar = mView.findViewById(R.id.seek_bar);
        imBack.setOnClickListener(this);
        imAnswerCard.setOnClickListener(this);
        // Returning true consumes every touch, so the bar only follows scrolling and cannot be
        // dragged.
        seekBar.setOnTouchListener((v, event) -> true);
        seekBar.setProgress(0);
        // This fragment is registered as the pop-up's link listener and as its SubmitClick, so
        // onSubmitClick below handles the card's submit button.
        answerCardPopWindow = new AnswerCardHomeWorkPopWindow(getActivity());
        answerCardPopWindow.setLinkListener(this);
        answerCardPopWindow.setSubmitClick(this);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.im_back:
                onBackPressed();
                break;
            case R.id.im_a_card:
                showQuestionCard();
                break;
            default:
                // Any other view id falls back to the base fragment's click handling.
                super.onClick(view);
        }
    }

    @Override
    public void submitAnswer()
    {
        // addTime runs before the answers are collected and sent.
        addTime();
        getPresenter().submitAnswer(AccountHelper.getInstance().getStuId(),
                questionAdapter.getAnswers());
    }

    @Override
    public void showQuestionCard()
    {
        // The pop-up is anchored to the activity's layout_content view. If the activity is gone or
        // lacks that view, nothing is shown.
        if (getActivity() != null && getActivity().findViewById(R.id.layout_content) != null)
        {
            answerCardPopWindow.showWindows(getActivity().findViewById(R.id.layout_content), questionAdapter.getQuestions());
        }
    }

    @Override
    public void getQuestionList()
    {
        // The student id comes from the signed-in account.
        getPresenter().getQuestionList(teachUnitId, AccountHelper.getInstance().getStuId(), paperCode);
    }

    @Override
    public HomeWorkQuestionAdapter getQuestionAdapter()
    {
        return new HomeWorkQuestionAdapter();
    }

    @Override
    public void finishAnswer()
    {
        // Finishing the paper opens the answer card instead of submitting, so the student submits
        // from the card.
        showQuestionCard();
    }

    @Override
    public void goAnswerResult(int recordId)
    {
        // Opens the result screen for the record, then finishes the host activity, so pressing
        // back does not return to the paper.
        if (getActivity() != null) {
            AnswerResultHomeWorkActivity.launcher(getActivity(), recordId);
            getActivity().finish();
        }
    }

    @Override
    public void goAnswerResultFirst(int recordId) {
        // goAnswerResult already opens the result screen and finishes the activity when one is
        // attached.
        goAnswerResult(recordId);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes an open answer card; only when the card is closed does back reach the
        // base handling.
        if (answerCardPopWindow.isShow())
        {
            answerCardPopWindow.dismissWindow();
        } else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onSubmitClick(List<QuestionBaseModel> list)
    {
        // Nothing is submitted before the question list exists.
        if (questionAdapter.getQuestions() == null)
        {
            return;
        }
        // When fewer questions are finished than exist, a dialog asks for confirmation because
        // some questions are unanswered, and cancel submits nothing. With no activity to host the
        // dialog, it submits at once. Every path that submits also removes the cache right after.
        if (questionAdapter.getQuestions().size() > questionAdapter.getQuestionFinishNumber())
        {
            if (getActivity() != null)
            {
                TipDialog.Builder.newInstance(getActivity()).setTitle("确认提交吗？")
                        .setMessage("您还有未作答的题目，确认提交？")
                        .setPositiveButton("确定", view ->
                        {
                            submitAnswer();
                            removeCache();
                        })
                        .setNegativeButton("取消")
                        .show();
            } else
            {
                submitAnswer();
                removeCache();
            }

        } else
        {
            submitAnswer();
            removeCache();
        }
    }


}
