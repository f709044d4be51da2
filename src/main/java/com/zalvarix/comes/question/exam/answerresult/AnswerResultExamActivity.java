/*
 * Exam result screen built on AnswerResultBaseActivity. The launcher passes a record id and a
 * paper code. getIntentData stores the record id, setRequestData2Presenter hands it to the
 * presenter, and initView reads the paper code. A scroll listener fades in the toolbar title, and
 * setScoreGet also writes the score into that title. From here the screen can open the analysis of
 * one answer or restart the same paper as a retest.
 */
package com.zalvarix.comes.question.exam.answerresult;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.answerresult.AnswerResultBaseActivity;
import com.zalvarix.comes.question.exam.ExamQuestionActivity;
import com.zalvarix.comes.question.exam.answeranalysis.AnswerAnalysisExamActivity;
import com.zalvarix.comes.utils.DeviceUtils;

public class AnswerResultExamActivity
        extends AnswerResultBaseActivity<AnswerResultExamView, AnswerResultExamPresenter>
        implements AnswerResultExamView {
    private TextView tv_title;
    private float mToolbarHeight;
    private int recordId;
    private String paperCode;

    public static void launcher(Context context, int recordId, String paperCode) {
        // With a null context nothing is started.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AnswerResultExamActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("paperCode", paperCode);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // The paper code is only used by reTest. It is null when the launcher was given null.
        paperCode = getIntent().getStringExtra("paperCode");

        tv_title = findViewById(R.id.tv_title);
        NestedScrollView scrollView = findViewById(R.id.scroll_view);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        	// The fade distance is measured on the first scroll, once layout has given rl a
        	// height. If rl is missing or still has zero height, 100dp converted to pixels is used
        	// instead. The value is then kept for the life of the activity.
        	if (mToolbarHeight == 0) {
        		View rl = findViewById(R.id.rl);
        		if (rl != null && rl.getHeight() > 0) {
        			mToolbarHeight = rl.getHeight();
				} else {
					mToolbarHeight = DeviceUtils.dp2px(AnswerResultExamActivity.this, 100);
				}
			}
        	// Title alpha grows in step with the scroll offset and is capped at 1. Example: with a
        	// 200px toolbar, scrollY 50 gives alpha 0.25 and scrollY 300 gives 1.
        	float rate = scrollY / mToolbarHeight;
        	if (rate >= 1) {
        		rate = 1;
			}
        	tv_title.setAlpha(rate);
		});
    }

    @NonNull
    @Override
    public AnswerResultExamPresenter createPresenter() {
        return new AnswerResultExamPresenter();
    }


    @Override
    public void goAnswerAnalysis(Context context, int recordId, int position) {
        AnswerAnalysisExamActivity.launcher(context, recordId, position);
    }

    @Override
    public void getIntentData() {
        // When the extra is missing, the record id falls back to 0.
        recordId = getIntent().getIntExtra("recordId", 0);
    }

    @Override
    public void setRequestData2Presenter() {
        getPresenter().setRequestData(recordId);
    }

    @Override
    public void reTest() {
        // Reopens the exam question screen for the same record and paper, passing the "retest"
        // mode string.
        ExamQuestionActivity.launcher(this, recordId, paperCode, "retest");
    }

    @Override
    public void setScoreGet(String scoreGet) {
        super.setScoreGet(scoreGet);
        // The title reads "exam score: N points" in Chinese, with the earned score filled in.
        tv_title.setText(String.format("考试成绩：%s分", scoreGet));
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_answer_result_new;
    }
}
