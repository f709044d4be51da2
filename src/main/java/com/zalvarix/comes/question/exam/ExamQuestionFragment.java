/*
 * Runs one exam sitting. It reads record id, paper code and status code from its arguments and
 * asks ExamQuestionPresenter to load the paper. The questions appear through ExamQuestionAdapter,
 * with a seek bar that only mirrors scroll position. The answer card pop-up lists the questions
 * and routes its submit button back here. Submitting sends the adapter's collected answers through
 * the presenter and removes the cached draft. The presenter replies through ExamQuestionView
 * callbacks that open the result screen.
 */
package com.zalvarix.comes.question.exam;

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
import com.zalvarix.comes.question.exam.answercard.AnswerCardExamPopWindow;
import com.zalvarix.comes.question.exam.answerresult.AnswerResultExamActivity;
import com.zalvarix.comes.question.model.QuestionBaseModel;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.RxBus;
import com.zalvarix.comes.widget.dialog.TipDialog;

import java.util.List;

public class ExamQuestionFragment extends QuestionBaseFragment<ExamQuestionView, ExamQuestionPresenter,ExamQuestionAdapter> implements ExamQuestionView, AnswerCardBasePopWindow.SubmitClick {

    public static ExamQuestionFragment create(int recordId,String paperCode,String statusCode) {
        ExamQuestionFragment fragment = new ExamQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("recordId", recordId);
        bundle.putString("paperCode",paperCode);
        bundle.putString("statusCode",statusCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public ExamQuestionPresenter createPresenter() {
        return new ExamQuestionPresenter();
    }

    /**
     * Filled by getIntentData from the arguments; recordId stays 0 when absent.
     */
    private int recordId=0;
    private String paperCode;
    private String statusCode;
    private ImageView imBack;
    private ImageView imAnswerCard;
    private SeekBar seekBar;
    private AnswerCardExamPopWindow answerCardPopWindow;

    @Override
    public void getIntentData() {
        if (getArguments()!=null){
            recordId=getArguments().getInt("recordId",0);
            paperCode= getArguments().getString("paperCode");
            statusCode= getArguments().getString("statusCode");
        }
    }

    @Override
    public void rvQuestionScrollChanged(int scrollPosition) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            seekBar.setProgress(scrollPosition+1,true);
        }else {
            seekBar.setProgress(scrollPosition+1);
        }
    }

    @Override
    public void finishSetQuestions() {
        // The maximum equals the adapter's item count, so the last position fills the bar.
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
        // Consuming every touch stops the user from dragging the bar, so it moves only with
        // scrolling.
        seekBar.setOnTouchListener((v, event) -> true);
        seekBar.setProgress(0);
        answerCardPopWindow = new AnswerCardExamPopWindow(getActivity());
        answerCardPopWindow.setLinkListener(this);
        answerCardPopWindow.setSubmitClick(this);
    }

    @Override
    public void onClick(View v) {
       int id= v.getId();
       switch (id){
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

    @Override
    public void submitAnswer() {
        // addTime runs before the answers are read and sent under the logged-in student's id.
        addTime();
        getPresenter().submitAnswer(AccountHelper.getInstance().getStuId(), questionAdapter.getAnswers());
    }

    @Override
    public void showQuestionCard() {
        // The pop-up needs the activity's layout_content view as its anchor. Without it, the card
        // is not shown.
        if (getActivity() == null || getActivity().findViewById(R.id.layout_content) == null) {
            return;
        }
        answerCardPopWindow.showWindows(getActivity().findViewById(R.id.layout_content), questionAdapter.getQuestions());
    }

    @Override
    public void getQuestionList() {
        // The activity is passed as context so the presenter can read the cached draft.
        getPresenter().getQuestionList(getActivity(),recordId, AccountHelper.getInstance().getStuId(),paperCode,statusCode);
    }

  

    @Override
    public ExamQuestionAdapter getQuestionAdapter() {
        return new ExamQuestionAdapter();
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_question_homework;
    }

    @Override
    public String getLoadingQuestionListHint() {
        return "正在获取";
    }

    @Override
    public void finishAnswer() {
        showQuestionCard();
    }

    @Override
    public void goAnswerResult(int recordId) {
        if (getActivity()!=null){
            // The result screen gets the presenter's record id plus this fragment's paper code,
            // and the hosting activity is closed.
            AnswerResultExamActivity.launcher(getActivity(),recordId,paperCode);
            getActivity().finish();
        }
    }

    @Override
    public String getCacheKey() {
        // Must match the key the presenter builds when loading. For student 42 and paper "P7", it
        // is "question_cache_exam_42_P7".
        return "question_cache_exam_"+AccountHelper.getInstance().getStuId()+"_"+paperCode;
    }

    @Override
    public void goAnswerResultFirst(int recordId) {
        // Called by the presenter when loading returns rs -1. It goes straight to the result
        // screen.
        goAnswerResult(recordId);
        if (getActivity()!=null){
            getActivity().finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open answer card, and only otherwise falls to the base handling.
        if (answerCardPopWindow.isShow()) {
            answerCardPopWindow.dismissWindow();
            return;
        }
        super.onBackPressed();

    }


    @Override
    public void onSubmitClick(List<QuestionBaseModel> questions) {
        if (questionAdapter.getQuestions() == null) {
            return;
        }
        if (questionAdapter.getQuestions().size() > questionAdapter.getQuestionFinishNumber()) {
            if (getActivity() != null) {
                TipDialog.Builder.newInstance(getActivity())
                        .setTitle("确认提交吗？")
                        .setMessage("您还有未作答的题目，确认提交？")
                        .setPositiveButton("确定", view -> {
                            submitAnswer();
                            // Every submit path removes the cached draft right after calling
                            // submitAnswer.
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
        // Posts a question-bank event with code 3 on the shared RxBus whenever the fragment is
        // destroyed.
        RxBus.getDefault().post(QuestionBankEvent.createEvent(3));
    }
}
