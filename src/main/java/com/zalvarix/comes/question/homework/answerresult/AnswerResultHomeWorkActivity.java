/*
 * Homework result screen. It reads the record id from the launch intent and passes it to the
 * presenter, which fills in the score, time and per-question results through the base view
 * methods. It hides the retest button, fades the title in while the content scrolls, and opens the
 * homework analysis screen for a chosen question.
 */
package com.zalvarix.comes.question.homework.answerresult;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.answerresult.AnswerResultBaseActivity;
import com.zalvarix.comes.question.homework.answeranalysis.AnswerAnalysisHomeWorkActivity;
import com.zalvarix.comes.utils.DeviceUtils;

public class AnswerResultHomeWorkActivity extends AnswerResultBaseActivity<AnswerResultHomeWorkView, AnswerResultHomeWorkPresenter> implements AnswerResultHomeWorkView {

    /**
     * Read from the intent; 0 when the extra is absent.
     */
    private int recordId;
    private TextView tv_title;
    /**
     * Header height used as the fade distance; 0 means it has not been measured yet.
     */
    private float mToolbarHeight;

    /**
     * @param mActivity 上下文
     * @param recordId  试卷的唯一标识
     */
    public static void launcher(Context mActivity, int recordId) {
        // A null context is ignored rather than starting anything.
        if (mActivity == null) {
            return;
        }
        Intent intent = new Intent(mActivity, AnswerResultHomeWorkActivity.class);
        intent.putExtra("recordId", recordId);
        mActivity.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title = findViewById(R.id.tv_title);
        final NestedScrollView scrollView = findViewById(R.id.scroll_view);
        // Fade the title in as the content scrolls past the header.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Measured on the first scroll, because the header may not be laid out earlier; if its
            // height is still 0 the fallback is 100dp, which also keeps the division below off
            // zero.
            if (mToolbarHeight == 0) {
                View rl = findViewById(R.id.rl);
                if (rl != null && rl.getHeight() > 0) {
                    mToolbarHeight = rl.getHeight();
                } else {
                    mToolbarHeight = DeviceUtils.dp2px(this, 100);
                }
            }
            // Example: a 200px header scrolled by 50px gives alpha 0.25; anything past the header
            // clamps to 1.
            float alpha = scrollY / mToolbarHeight;
            alpha = alpha >= 1 ? 1 : alpha;
            tv_title.setAlpha(alpha);
        });
        findViewById(R.id.btn_retest).setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public AnswerResultHomeWorkPresenter createPresenter() {
        return new AnswerResultHomeWorkPresenter();
    }

    @Override
    public void goAnswerAnalysis(Context mContext, int recordId, int position) {
        AnswerAnalysisHomeWorkActivity.launcher(mContext, recordId, position);
    }

    @Override
    public void getIntentData() {
        recordId = getIntent().getIntExtra("recordId", 0);
    }

    @Override
    public void setRequestData2Presenter() {
        getPresenter().setRequestData(recordId);
    }


    @Override
    public void reTest() {

    }

    @Override
    public void setScoreGet(String scoreGet) {
        super.setScoreGet(scoreGet);
        // The header title repeats the obtained score inside a fixed Chinese label.
        tv_title.setText(String.format("考试成绩：%s分", scoreGet));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_result_new;
    }
}
