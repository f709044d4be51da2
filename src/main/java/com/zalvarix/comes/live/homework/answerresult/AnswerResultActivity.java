/*
 * Shows the result of one answered homework record. launcher passes the record id in the intent,
 * and onCreate binds the views, sizes the header from the screen width and asks the presenter for
 * that record for the current student. The presenter then calls back the AnswerResultView methods.
 * These fill the score and time labels, hand the question list to a five-column grid adapter, and
 * show or hide the empty layout. Tapping a question cell opens AnswerAnalysisActivity for the same
 * record at that cell's position, and the analysis button opens it at 0.
 */
package com.zalvarix.comes.live.homework.answerresult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.live.homework.answeranalysis.AnswerAnalysisActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalrerex.cloudlive.util.DimensionUtils;

import java.util.List;

public class AnswerResultActivity extends BaseMvpActivity<AnswerResultView, AnswerResultPresenter> implements AnswerResultView {

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_score_get)
    TextView tvScoreGet;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_score_all)
    TextView tvScoreAll;
    @BindView(R.id.rv_answer)
    RecyclerView rvAnswer;
    @BindView(R.id.btn_analysis)
    TextView btnAnalysis;
    private AnswerResultAdapter adapter;

    private int recordId;

    /**
     * Callers start the screen through this, so the extra is stored under the same "recordId" key
     * that onCreate reads back.
     */
    public static void launcher(Context context, int recordId) {
        Intent intent = new Intent(context, AnswerResultActivity.class);
        intent.putExtra("recordId", recordId);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public AnswerResultPresenter createPresenter() {
        return new AnswerResultPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_result);
        // Binding must come before initView, which uses the bound views, and before getData, whose
        // callbacks write to them.
        ButterKnife.bind(this);
        initView();
        // A missing extra gives record id 0. Reading it after initView still works, because the
        // click lambdas read the field when tapped, not when they are created.
        recordId = getIntent().getIntExtra("recordId", 0);
        getPresenter().getData(AccountHelper.getInstance().getStuId(), recordId);
    }

    private int screenWidth;

    private void initView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTitleBar.getLayoutParams();
        int statusBarHeight = DimensionUtils.getStatusBarHeightone(this);

        // Pushes the title bar down by the status bar height; the params object is changed in
        // place.
        params.setMargins(0, statusBarHeight, 0, 0);

        screenWidth = DimensionUtils.getScreenWidth(this);
        // Sizing is skipped when the width is not positive, which leaves the layout's own sizes.
        // Example with width 1080: the header height is 1080*17/15 = 1224, the score's top margin
        // is 1224*120/470 = 312 and the score height is 1224*80/373 = 262, with each step
        // truncated by integer division from left to right.
        if (screenWidth > 0) {
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth * 17 / 15);
            rlHead.setLayoutParams(linearLayoutParams);

            RelativeLayout.LayoutParams rlParamas = (RelativeLayout.LayoutParams) tvScoreGet.getLayoutParams();
            rlParamas.setMargins(0, screenWidth * 17 / 15 * 120 / 470, 0, 0);
            rlParamas.height = screenWidth * 17 / 15 * 80 / 373;
        }

        // Five cells per row, one per question.
        rvAnswer.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new AnswerResultAdapter();
        adapter.setItemClickListener(position -> {
            AnswerAnalysisActivity.launcher(AnswerResultActivity.this, recordId, position);
        });
        rvAnswer.setAdapter(adapter);
    }

    @OnClick({R.id.im_close, R.id.btn_analysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_close:
                onBackPressed();
                break;
            case R.id.btn_analysis:
                // Starts the analysis at position 0, the first question, while a cell tap passes
                // its own position.
                AnswerAnalysisActivity.launcher(this, recordId, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void setScoreGet(String scoreGet) {
        tvScoreGet.setText(scoreGet);
    }

    @Override
    public void setScoreAll(String scoreAll) {
        // Wraps the number in the total-score label text.
        tvScoreAll.setText("总分" + scoreAll + "分");
    }

    @Override
    public void setTime(long time) {
        // Treats time as seconds and rounds up to whole minutes: 0 gives 0, 1 to 60 give 1 and 61
        // gives 2. A result at or below 0 shows 0, and anything above 999 is shown as 999+.
        long minute = (time + 59) / 60;

        if (minute <= 0) {
            tvTime.setText("用时0分钟");
        } else if (minute > 999) {
            tvTime.setText("用时999+分钟");
        } else {
            tvTime.setText("用时" + minute + "分钟");
        }
    }

    @Override
    public void setAnswerResultList(List<AnswerResultModle.AnswerResultQuestionModle> list) {
        adapter.setAnswerResultList(list);
    }

    @Override
    public void showError() {
        // The presenter calls this when loading fails; on success it calls hideError before
        // filling the labels.
        llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        llEmpty.setVisibility(View.GONE);
    }
}
