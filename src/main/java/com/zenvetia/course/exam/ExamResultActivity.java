/*
 * Screen showing a student's report for one exam: a header with the result, followed by a list of
 * answer cards. The exam name, exam id, paper id and question count arrive as intent extras set by
 * newIntent. onCreate reads them, builds the list with ExamResultHeaderView as its header and asks
 * ExamResultPresenter for the report. The presenter answers through onSuccess or onFailed, which
 * switch between the list and the empty layout with its refresh button, and through result, which
 * fills the header, the title-bar share link and the list.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.BBSIntent;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ExamResultEntity;
import com.zenvetia.course.entity.StudentAnswerInfoEntity;
import com.zenvetia.course.exam.answerSheet.ExamAnswerRecycleAdapter;

import java.util.List;

/**
 * 考试结果
 */

@Route(path = "/course/examresultactivity")
public class ExamResultActivity extends BaseActivity implements View.OnClickListener,
        ExamResultPresenter.ExamResultListener, ExamAswerOnClickListener {


    @BindView(R.id.activity_exam_result_rv_result)
    RecyclerView rvResult;
    @BindView(R.id.activity_exam_result_ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.activity_exam_result_btn_refresh)
    Button btnRefresh;
    private ExamResultHeaderView examResultHeaderView;
    private ExamResultPresenter examResultPresenter;
    private ExamAnswerRecycleAdapter examResultAdapter;
    private List<StudentAnswerInfoEntity> answerInfoList;
    private String examName;
    private int examId;
    private int paperId;
    private TextView tvTitleRight;
    private int questionAmount;


    public static Intent newIntent(Context context, String examName, int examId,
                                   int paperId, int questionAmount) {
        Intent intent = new Intent();
        intent.setClass(context, ExamResultActivity.class);
        intent.putExtra("examName", examName);
        intent.putExtra("examId", examId);
        intent.putExtra("paperId", paperId);
        intent.putExtra("questionAmount", questionAmount);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        setContentView(R.layout.activity_exam_result);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The order matters: the ids must be read before the request uses them, and initView must
        // create the header and adapter before the presenter's callbacks write into them.
        getExamData();
        initView();
        registerListeners();
        getExamResult();
    }

    private void getExamData() {
        Intent intent = getIntent();
        examName = intent.getStringExtra("examName");
        // A missing extra leaves its int field at 0, and a missing name leaves examName null.
        examId = intent.getIntExtra("examId", 0);
        paperId = intent.getIntExtra("paperId", 0);
        questionAmount = intent.getIntExtra("questionAmount", 0);

    }

    private void getExamResult() {
        examResultPresenter = new ExamResultPresenter(this);
        examResultPresenter.setExamResultListener(this);

        showLoading();
        examResultPresenter.getStudentExamReport(examId, paperId);
    }

    private void initView() {
        setToolBarTitle("成绩报告");
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        examResultHeaderView = new ExamResultHeaderView(this);
        // answerInfoList is still null at this point; rows arrive later through update in
        // updateAdapter.
        examResultAdapter = new ExamAnswerRecycleAdapter(this, answerInfoList,
                true, -1, this);
        examResultAdapter.addHeader(examResultHeaderView);
        rvResult.setAdapter(examResultAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // setGuide runs again on every resume, including after returning from a question opened by
        // answerOnclickItem, which changes the saved guide flag.
        examResultHeaderView.setGuide();
    }

    private void registerListeners() {
        btnRefresh.setOnClickListener(this);
    }

    @Override
    protected void initActionbarView(View view) {
        tvTitleRight = (TextView) view.findViewById(R.id.headerRightText);
        tvTitleRight.setText("晒到社区");
        tvTitleRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.headerRightText){
            // A null path from the header means there is no image to share, so the user sees a
            // failure toast instead of the post page.
            String imagePath = examResultHeaderView.getExamHeaderBitmapUri();
            if (imagePath == null) {
                ToastManager.showText(this, "保存失败");
            } else {
                BBSIntent.getIntentSendPost().withString("image", imagePath).navigation();
            }
        }else if (viewId == R.id.activity_exam_result_btn_refresh) {
            // Retries the same report request with the stored exam and paper ids.
            showLoading();
            examResultPresenter.getStudentExamReport(examId, paperId);
        }
    }

    @Override
    public void onSuccess() {
        hideLoading();
        rvResult.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
    }

    @Override
    public void result(ExamResultEntity entity) {

        setTitleBarRight(entity);
        examResultHeaderView.setHeaderData(examName, entity);
        answerInfoList = entity.getAnswerInfoEntityList();
        // An empty or missing answer list returns after the header and title bar are updated but
        // before the adapter, so the list keeps its previous rows.
        if (answerInfoList == null || answerInfoList.size() == 0) {

            return;
        }
        updateAdapter();
    }

    @Override
    public void onFailed() {
        hideLoading();
        rvResult.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
    }

    private void setTitleBarRight(ExamResultEntity entity) {

        String studentExamStatus = entity.getStudentExamStatus();

        // The share link is made visible only for status COMPLETE; no branch here hides it.
        if ("COMPLETE".equals(studentExamStatus)) {

            tvTitleRight.setVisibility(View.VISIBLE);
        }
    }

    private void updateAdapter() {
        examResultAdapter.update(answerInfoList);
    }

    @Override
    public void answerOnclickItem(int question) {
        // Saves false for the sequence guide and refreshes the header's guide, then opens the exam
        // at the tapped question with the stored exam data.
        AccountUtils.saveSequenceGuide(ExamResultActivity.this, false);
        examResultHeaderView.setGuide();
        ModuleIntent.intentExamWithQuestionId(examName, examId, paperId, questionAmount, question);
    }

    public void intentExamRankPage() {


        // The rank page gets only the name and the exam id, not the paper id.
        Intent intent = ExamRankListActivity.newIntent(this, examName, examId);
        startActivity(intent);
    }

    public void intentExamAnalysis() {
        ModuleIntent.intentExamAnalysis(examName, examId, paperId, questionAmount);
    }
}
