/*
 * Exam guide page, reached through the route /course/examguide. It reads examId and ordDetailId
 * from the intent, asks ExamGuidePresenter to load the student's exam info, and shows either the
 * paper details or a failure panel with a refresh button. By default the agreement checkbox
 * enables the start button. For a NOT_SUBMIT status or a finished status, the agreement row is
 * hidden and the button is enabled and relabelled. A start tap either lets the presenter register
 * the student first (status NOT_ATTEND) or opens the exam module directly and finishes this page.
 */
package com.zenvetia.course.exam.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.course.R;
import com.zenvetia.course.exam.question.QuestionTitleView;

/**
 * 考试引导页
 */
@Route(path = "/course/examguide")
public class ExamGuideActivity extends ExamChangeTitleActivity implements ExamGuideConstract.View {
    @BindView(R.id.exam_paper_name)
    TextView examPaperName;
    @BindView(R.id.exam_paper_score)
    TextView examPaperScore;
    @BindView(R.id.exam_paper_time)
    TextView examPaperTime;
    @BindView(R.id.exam_paper_agree)
    CheckBox examPaperAgree;
    @BindView(R.id.exam_paper_start)
    Button examPaperStart;
    @BindView(R.id.exam_paper_agree_llyt)
    LinearLayout examPaperAgreeLlyt;
    @BindView(R.id.view_exam_guide_fail)
    LinearLayout viewExamGuideFail;
    @BindView(R.id.exam_paper_llyt)
    LinearLayout examPaperLlyt;
    private ExamGuidePresenter presenter;
    private int examId;
    private int ordDetailId;
    private StudentExamInfo studentExamInfo;

    /**
     * The extra keys must match the ones initData reads.
     */
    public static Intent newIntent(Context context, int examID, int ordDetailId) {
        Intent intent = new Intent();
        intent.setClass(context, ExamGuideActivity.class);
        intent.putExtra("examId", examID);
        intent.putExtra("ordDetailId", ordDetailId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_exam_guide);
        super.onCreate(savedInstanceState);
        // Binding follows setContentView, so every field exists before the presenter's callbacks
        // touch it.
        ButterKnife.bind(this);
        presenter = new ExamGuidePresenter(this);
        initData();
    }


    private void initData() {
        // A placeholder title stays until a loaded exam name replaces it in updateExanInfo.
        updateTitle(getString(R.string.exam_guide));
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras default to 0; an ordDetailId of 0 makes the presenter leave that
            // parameter out of the start request.
            examId = intent.getIntExtra("examId", 0);
            ordDetailId = intent.getIntExtra("ordDetailId", 0);
            presenter.loadExamInfo(examId);
        }
    }

    /**
     * 是否同意条约改变
     * @param checked
     */
    @OnCheckedChanged(R.id.exam_paper_agree)
    public void checkAgree(boolean checked) {
        // Unchecking the agreement disables start again, so a not-yet-attended exam needs the box
        // ticked.
        examPaperStart.setEnabled(checked);
    }


    /**
     * 点击开始考试
     * @param v
     */
    @OnClick({R.id.exam_paper_start, R.id.exam_fail_refresh})
    public void clickStartExam(View v) {
        int viewId = v.getId();
        if (viewId == R.id.exam_paper_start) {
            // studentExamInfo stays null until a load succeeds, so taps before that do nothing.
            if (studentExamInfo != null) {
                // Only NOT_ATTEND goes through the presenter's registration request. Every other
                // status, including null, opens the exam module at once and closes this page.
                if("NOT_ATTEND".equals(studentExamInfo.getStudentExamStatus())) {
                    presenter.startExam(studentExamInfo, ordDetailId);
                }else {
                    ModuleIntent.intentExam(studentExamInfo.getExamName(), studentExamInfo.getExamId(), studentExamInfo.getPaperId(), studentExamInfo.getQuestionAmount());
                    startSuccess();
                }
            }
        } else if (viewId == R.id.exam_fail_refresh) {//刷新
            // Refresh reloads with the examId read from the intent.
            presenter.loadExamInfo(examId);
        }
    }

    /**
     * 更新考试信息
     *
     * @param studentExamInfo
     */
    @Override
    public void updateExanInfo(StudentExamInfo studentExamInfo) {
        // A null result leaves the page and the stored info unchanged.
        if (studentExamInfo != null) {
            //更新试卷信息
            this.studentExamInfo = studentExamInfo;
            examPaperStart.setVisibility(View.VISIBLE);
            examPaperAgreeLlyt.setVisibility(View.VISIBLE);
            updateTitle(studentExamInfo.getExamName());
            examPaperName.setText(studentExamInfo.getPaperName());
            // The format arguments are the question count as a string and the score converted by
            // QuestionTitleView.convScoreToStr.
            examPaperScore.setText(getString(R.string.exam_guide_score, String.valueOf(studentExamInfo.getQuestionAmount()), QuestionTitleView.convScoreToStr(studentExamInfo.getScore())));
            examPaperTime.setText(getString(R.string.exam_guide_time, studentExamInfo.getTotalTime()));
            // An unsubmitted attempt hides the agreement and offers to continue; the start tap
            // then takes the non-NOT_ATTEND path.
            if("NOT_SUBMIT".equals(studentExamInfo.getStudentExamStatus())) {
                examPaperAgreeLlyt.setVisibility(View.INVISIBLE);
                examPaperStart.setEnabled(true);
                examPaperStart.setText(R.string.exam_continue);
            }else if("MARKING".equals(studentExamInfo.getStudentExamStatus())||
                    "MARK_FAILED".equals(studentExamInfo.getStudentExamStatus())||
                    "COMPLETE".equals(studentExamInfo.getStudentExamStatus())||
                    "NOT_ATTEND_EXAM_END".equals(studentExamInfo.getStudentExamStatus())){
                // Finished or marking states relabel the button to view the analysis, which also
                // opens the exam module through the same path.
                examPaperAgreeLlyt.setVisibility(View.INVISIBLE);
                examPaperStart.setEnabled(true);
                examPaperStart.setText(R.string.exam_watch_analysis);
            }
        }
    }


    @Override
    public Context getContext() {
        // The presenter uses this context for toasts and account lookups.
        return this;
    }


    /**
     * 获取试卷信息失败
     */
    @Override
    public void convToFailView() {
        viewExamGuideFail.setVisibility(View.VISIBLE);
        examPaperLlyt.setVisibility(View.GONE);
    }

    /**
     * 获取试卷信息成功
     */
    @Override
    public void convToNormalView() {
        viewExamGuideFail.setVisibility(View.GONE);
        examPaperLlyt.setVisibility(View.VISIBLE);
    }

    /**
     * 进入模拟考试
     */
    @Override
    public void startSuccess() {
        // Finishing removes the guide page from the back stack once the exam module has been
        // started.
        finish();
    }

    @Override
    public void setConfirmEnable(boolean enable) {
        // The presenter calls this to disable start while a start request is pending and to
        // re-enable it afterwards.
        examPaperStart.setEnabled(enable);
    }
}
