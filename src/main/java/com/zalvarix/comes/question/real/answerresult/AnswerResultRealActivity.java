/*
 * Result screen for a real exam. It reads recordId and paperCode from the launching Intent and
 * asks the presenter to load scores for that record. It opens the analysis for a chosen question
 * or starts a retest, and fades in a score title as the page scrolls.
 */
package com.zalvarix.comes.question.real.answerresult;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.answerresult.AnswerResultBaseActivity;
import com.zalvarix.comes.question.real.RealQuestionActivity;
import com.zalvarix.comes.question.real.answeranalysis.AnswerAnalysisRealActivity;
import com.zalvarix.comes.utils.DeviceUtils;

public class AnswerResultRealActivity extends AnswerResultBaseActivity<AnswerResultRealView, AnswerResultRealPresenter> implements AnswerResultRealView {


    private int recordId;
    private String paperCode;
    private TextView tv_title;
    /**
     * Starts at 0 and is filled in on the first scroll event, then cached.
     */
    private float mToolbarHeight;

    @Override
    @NonNull
    public AnswerResultRealPresenter createPresenter() {
        return new AnswerResultRealPresenter();
    }

    public static void launcher(Context context, Integer recordId,
                                String paperCode) {
        // Returns quietly when there is no context, so callers can pass a possibly null one.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, AnswerResultRealActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("paperCode", paperCode);
        context.startActivity(intent);

    }

    @Override
    protected void initView() {
        super.initView();
        paperCode = getIntent().getStringExtra("paperCode");

        tv_title = findViewById(R.id.tv_title);

        NestedScrollView scroll_view = findViewById(R.id.scroll_view);
        // Title alpha grows with scroll distance, measured against the height of the rl header. If
        // that header is missing or not laid out yet, 100dp is used instead. With a 200px header,
        // scrollY 100 gives alpha 0.5, and scrollY 300 gives 1.5, which is clamped to 1.
        scroll_view.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (mToolbarHeight == 0) {
                View rl = findViewById(R.id.rl);
                if (rl != null && rl.getHeight() > 0) {
                    mToolbarHeight = rl.getHeight();
                } else {
                    mToolbarHeight = DeviceUtils.dp2px(AnswerResultRealActivity.this, 100);
                }
            }
            float alpha = scrollY / mToolbarHeight;
            alpha = alpha >= 1 ? 1 : alpha;
            tv_title.setAlpha(alpha);
        });
    }

    @Override
    public void goAnswerAnalysis(Context context, int recordId, int position) {
        AnswerAnalysisRealActivity.launcher(context, recordId, position);
    }

    @Override
    public void getIntentData() {
        // A missing extra gives 0, and that 0 is then passed on to the presenter.
        recordId = getIntent().getIntExtra("recordId", 0);
    }

    @Override
    public void setRequestData2Presenter() {
        getPresenter().setRequestData(recordId);
    }

    @Override
    public void reTest() {
        // Opens the question screen again for the same paper and record, marked with the "retest"
        // mode string.
        RealQuestionActivity.launcher(this, paperCode, recordId, "retest");
    }


    @Override
    public void setScoreGet(String score) {
        super.setScoreGet(score);
        // Shows the same score in the title that fades in on scroll.
        tv_title.setText(String.format("考试成绩：%s分", score));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_result_new;
    }

}
