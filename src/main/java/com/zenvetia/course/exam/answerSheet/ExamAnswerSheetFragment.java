/*
 * Hosts the exam answer sheet in two modes chosen by the isTheirPapersStatus argument. While
 * answering, it shows the send button and loads the sheet; otherwise, it shows the report layout
 * and loads the student's report. Arguments are read in onAttach, the views are bound and the
 * presenter created in onCreateView, and the presenter later calls back into setAdapter or
 * updateAdapter once its request returns. Selection changes from outside go through
 * setItemAnswerSelect to the adapter, and both the send button and submitAnswer end in the
 * ExamSubmitListner set by the host.
 */
package com.zenvetia.course.exam.answerSheet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.StudentAnswerInfoEntity;
import com.zenvetia.course.exam.ExamAswerOnClickListener;

import java.util.List;

public class ExamAnswerSheetFragment extends Fragment implements View.OnClickListener,ExamAnswerSubmitListener {
    /**
     * Shown as the title text; it stays empty when the argument is absent.
     */
    private String  examName = "";//标题显示
    private int paperId;
    /**
     * True means answering mode and false means report mode; read from the isTheirPapersStatus
     * argument.
     */
    private boolean listStatus;
    private int questionAmount;//题目数量
    /**
     * Selected question id handed to every adapter built here; it is kept even when no adapter
     * exists yet, so the first adapter starts with it.
     */
    private int selectItem = 0;
    public interface ExamSubmitListner {
        void onSubmit();
    }



    @BindView(R.id.item_exam_answer_sheet_after_test_layout)
    RelativeLayout itemExamAnswerSheetAfterTestLayout;
    @BindView(R.id.item_exam_answer_sheet_before_test_layout)
    LinearLayout itemExamAnswerSheetBeforeTestLayout;
    @BindView(R.id.item_exam_answer_sheet_send_exam)
    Button itemExamAnswerSheetSend;
    @BindView(R.id.item_exam_answer_sheet_recyclerview)
    RecyclerView itemExamAnswerSheetRecycler;
    @BindView(R.id.item_exam_answer_sheet_after_title_exam_name)
    TextView itemExamAnswerSheetAfterTitle;
    @BindView(R.id.actionbarButtonBack)
    ImageView actionBackBtn;
    @BindView(R.id.item_exam_answer_sheet_after_title_layout)
    RelativeLayout titleLayout;



    private Context context;
    private Activity activity;
    private int examId;
    private ExamAnswerSheetPresenter presenter;
    private ExamAnswerRecycleAdapter adapter;
    private View mainView;
    Unbinder unbinder;
    /**
     * When true, initView hides the title bar.
     */
    private Boolean isLastFragmetn;

    private ExamAswerOnClickListener examAswerOnClickListener;

    private ExamSubmitListner submitListner;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        // Runs at attach, before onCreateView, so initView and initData already see these values.
        // The five-argument newInstance never stores isLastFragmetn, so getBoolean returns its
        // default false and the title bar stays visible.
        if (getArguments() != null) {
             examId = getArguments().getInt("TheirPapers");
             examName = getArguments().getString("isExamName","");
             paperId = getArguments().getInt("ispaperId");
             listStatus = getArguments().getBoolean("isTheirPapersStatus");
             questionAmount = getArguments().getInt("ISQUESTIONAMOUNT");
            isLastFragmetn =  getArguments().getBoolean("isLastFragmetn");
        }
    }

    /**
     * Can be called before the view exists: the value is stored and only pushed to the adapter
     * when one is present.
     */
    public void setItemAnswerSelect(int itemAnswerSelect) {
        this.selectItem = itemAnswerSelect;
        if (adapter != null) {
            adapter.updateItem(selectItem);
        }
    }

    /**
     * Same as the six-argument factory, except that isLastFragmetn is left out.
     */
    public static ExamAnswerSheetFragment newInstance(String exam, int examId, int paperId, boolean status,int questionAmount) {
        ExamAnswerSheetFragment fragment = new ExamAnswerSheetFragment();
        Bundle args = new Bundle();
        args.putInt("TheirPapers",examId);
        args.putString("isExamName",exam);
        args.putInt("ispaperId",paperId);
        args.putBoolean("isTheirPapersStatus",status);
        args.putInt("ISQUESTIONAMOUNT",questionAmount);
        fragment.setArguments(args);
        return fragment;
    }

    public static ExamAnswerSheetFragment newInstance(String exam, int examId, int paperId, boolean status,int questionAmount,boolean isLastFragmetn) {
        ExamAnswerSheetFragment fragment = new ExamAnswerSheetFragment();
        Bundle args = new Bundle();
        args.putInt("TheirPapers",examId);
        args.putString("isExamName",exam);
        args.putInt("ispaperId",paperId);
        args.putBoolean("isTheirPapersStatus",status);
        args.putInt("ISQUESTIONAMOUNT",questionAmount);
        args.putBoolean("isLastFragmetn",isLastFragmetn);
        fragment.setArguments(args);
        return fragment;
    }

    public void setExamAswerOnClickListener(ExamAswerOnClickListener examAswerOnClickListener) {
        this.examAswerOnClickListener = examAswerOnClickListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Refetches the sheet only in answering mode and only after onCreateView has created the
     * presenter; the update flag makes a failure silent and routes the data to updateAdapter.
     */
    public void updateForService() {
        if (presenter != null && listStatus) {
            presenter.getAnswerSheetForService(examId,paperId,true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initView(inflater, container);
        initData();

        return mainView;
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        // Binding must follow inflation and precede the listener setup below, since the button
        // fields are null until bound.
        mainView = inflater.inflate(R.layout.item_exam_anwer_sheet_view, container, false);
        unbinder = ButterKnife.bind(this, mainView);

        presenter = new ExamAnswerSheetPresenter(this);
        itemExamAnswerSheetSend.setOnClickListener(this);
        actionBackBtn.setOnClickListener(this);

        if (isLastFragmetn) {
            titleLayout.setVisibility(View.GONE);
        }
    }

    private void initData() {
        itemExamAnswerSheetAfterTitle.setText(examName);
        if (listStatus) {
            itemExamAnswerSheetSend.setVisibility(View.VISIBLE);
            itemExamAnswerSheetBeforeTestLayout.setVisibility(View.VISIBLE);
            itemExamAnswerSheetAfterTestLayout.setVisibility(View.GONE);

            // First load, so a failure shows a toast and the result goes to setAdapter.
            presenter.getAnswerSheetForService(examId,paperId,false);

        } else {
            itemExamAnswerSheetBeforeTestLayout.setVisibility(View.GONE);
            itemExamAnswerSheetAfterTestLayout.setVisibility(View.VISIBLE);
            itemExamAnswerSheetSend.setVisibility(View.GONE);

            // The report result reaches setAdapter with the review flag set to true.
            presenter.getStudentExamReport(examId,paperId);
            itemExamAnswerSheetSend.setVisibility(View.GONE);
        }

    }

    /**
     * Called from asynchronous presenter callbacks; the null checks skip the update before attach
     * or once unbind has cleared the views. Each call builds a new adapter and drops any previous
     * one.
     */
    public void setAdapter(List<StudentAnswerInfoEntity > list,boolean reord) {

        if (context == null ||itemExamAnswerSheetRecycler == null) return;
        adapter = new ExamAnswerRecycleAdapter(context, list ,reord,selectItem,examAswerOnClickListener);
        itemExamAnswerSheetRecycler.setLayoutManager(new LinearLayoutManager(context));
        itemExamAnswerSheetRecycler.setAdapter(adapter);

    }

    /**
     * Creates the adapter on first use, otherwise replaces its data.
     */
    public void updateAdapter(List<StudentAnswerInfoEntity > list,boolean reord) {
        if (adapter == null) {
            // Without a bound recycler there is nowhere to attach a new adapter, so the data is
            // dropped.
            if (itemExamAnswerSheetRecycler == null) return;
            adapter = new ExamAnswerRecycleAdapter(context, list ,reord,selectItem,examAswerOnClickListener);
            itemExamAnswerSheetRecycler.setLayoutManager(new LinearLayoutManager(context));
            itemExamAnswerSheetRecycler.setAdapter(adapter);
        } else {
            // reord is not used on this path; the existing adapter keeps the review flag it was
            // built with.
            adapter.update(list);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null, which the null checks in setAdapter and
        // updateAdapter guard against.
        unbinder.unbind();
    }

    public void submitAnswerIntoResule() {
        if (submitListner != null) {
            submitListner.onSubmit();
        }
    }

    @Override
    public void onClick(View view) {

        // Dispatches by view id because this one listener serves both the send button and the back
        // button.
        if (view.getId() == R.id.item_exam_answer_sheet_send_exam) {
            submitAnswerIntoResule();
        } else if (view.getId() == R.id.actionbarButtonBack) {
            if (examAswerOnClickListener != null) {
                examAswerOnClickListener.answerOnclickItem(-1);
            }
        }

    }

    /**
     * The host must set this for sending to have any effect; without it, both submit paths do
     * nothing.
     */
    public void setSubmitListner(ExamSubmitListner listner) {
        this.submitListner = listner;
    }

    @Override
    public void submitAnswer() {
        if (submitListner != null) {
            submitListner.onSubmit();
        }
    }
}
