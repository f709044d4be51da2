/*
 * Result screen for a knowledge-node exercise. getIntentData reads the node id into a field. The
 * screen then passes that id to the presenter as request data, to the retest launcher and to the
 * answer-analysis launcher. initView fades the title in as the content scrolls, and setScoreGet
 * mirrors the score into that title.
 */
package com.zalvarix.comes.question.knowledge.answerresult;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.base.answerresult.AnswerResultBaseActivity;
import com.zalvarix.comes.question.knowledge.KnowledgeQuestionActivity;
import com.zalvarix.comes.question.knowledge.answeranalysis.AnswerAnalysisKnowledgeActivity;
import com.zalvarix.comes.utils.DeviceUtils;

public class AnswerResultKnowledgeActivity
        extends AnswerResultBaseActivity<AnswerResultKnowledgeView, AnswerResultKnowledgePresenter>
        implements AnswerResultKnowledgeView {
    
    private TextView tv_title;
    private float mToolbarHeight;
    
    /**
     * A null context makes this a no-op instead of a failure while the intent is built.
     */
    public static void launcher(Context context, int lastLevelNodeId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AnswerResultKnowledgeActivity.class);
        intent.putExtra("lastLevelNodeId", lastLevelNodeId);
        context.startActivity(intent);
    }
    
    @Override
    protected void initView() {
        super.initView();
        tv_title = findViewById(R.id.tv_title);
        NestedScrollView scrollView = findViewById(R.id.scroll_view);
        // The cast selects the NestedScrollView listener type for the lambda.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The toolbar height is measured only once, on the first scroll event, after layout
            // has had a chance to run. It falls back to 100dp when the view is missing or reports
            // zero height.
            if (mToolbarHeight == 0) {
                View rl = findViewById(R.id.rl);
                if (rl != null) {
                    if (rl.getHeight() > 0) {
                        mToolbarHeight = rl.getHeight();
                    } else {
                        mToolbarHeight = DeviceUtils.dp2px(AnswerResultKnowledgeActivity.this, 100);
                    }
                } else {
                    mToolbarHeight = DeviceUtils.dp2px(AnswerResultKnowledgeActivity.this, 100);
                }
            }
            // Alpha grows linearly with the scroll offset; for example, a 200px toolbar with
            // scrollY 50 gives 0.25, and any offset past 200 is capped at 1.
            float alpha = scrollY / mToolbarHeight;
            if (alpha >= 1) {
                alpha = 1;
            }
            tv_title.setAlpha(alpha);
        });
        
        
    }
    
    
    @NonNull
    @Override
    public AnswerResultKnowledgePresenter createPresenter() {
        return new AnswerResultKnowledgePresenter();
    }
    
    /**
     * Filled in getIntentData and defaults to 0 when the intent has no such extra.
     */
    private int lastLevelNodeId;
    
    @Override
    public void setRequestData2Presenter() {
        getPresenter().setRequestData(lastLevelNodeId);
    }
    
    @Override
    public void reTest() {
        // Restarts the exercise for the same node from this result screen.
        KnowledgeQuestionActivity.launcher(AnswerResultKnowledgeActivity.this, lastLevelNodeId, 1);
    }
    
    @Override
    public void getIntentData() {
        final Intent intent = getIntent();
        lastLevelNodeId = intent.getIntExtra("lastLevelNodeId", 0);
    }
    
    @Override
    public void goAnswerAnalysis(Context context, int questionId, int position) {
        AnswerAnalysisKnowledgeActivity.launcher(context, questionId, position,lastLevelNodeId);
    }
    
    @Override
    public void setScoreGet(String scoreGet) {
        super.setScoreGet(scoreGet);
        // Shows the obtained score in the title, formatted as "考试成绩：<score>分", so the faded-in
        // title carries it.
        tv_title.setText(String.format("考试成绩：%s分", scoreGet));
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_result_new;
    }
}
