/*
 * Shows the result of one recorded test. The activity reads a record id from its launch intent and
 * sizes its header to the screen width. It then asks AnswerResultPresenter for the data, which
 * calls back into the AnswerResultView setters to fill in the score, the time and a five-column
 * grid of per-question cells. Tapping a cell opens AnswerAnalysisPopTestActivity at that cell's
 * adapter position, and the analysis button opens it at position 0. A failed load only makes the
 * empty layout visible.
 */
package com.zalvarix.comes.question.poptest.answerresult;

import android.annotation.SuppressLint;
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
import com.zalvarix.comes.question.model.AnswerResultModel;
import com.zalvarix.comes.question.poptest.answeranalysis.AnswerAnalysisPopTestActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.DeviceUtils;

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

    /**
     * Record id taken from the intent extra, or 0 when the extra is absent; both routes into the
     * analysis screen pass it on unchanged.
     */
    private int recordId;

    private AnswerResultAdapter adapter;

    /**
     * @param recordId 考试记录id
     */
    public static void launcher(Context context, int recordId) {
        Intent intent = new Intent(context, AnswerResultActivity.class);
        intent.putExtra("recordId", recordId);
        context.startActivity(intent);
    }

    @Override
    @NonNull
    public AnswerResultPresenter createPresenter() {
        return new AnswerResultPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_result);
        // Binding must come before initView, which uses the bound views. initView in turn must run
        // before the load, so the adapter already exists when setAnswerResultList is called back.
        ButterKnife.bind(this);
        initView();

        recordId = getIntent().getIntExtra("recordId", 0);

        // The student id comes from AccountHelper. The result arrives later through the view
        // callbacks, not as a return value.
        getPresenter().getData(AccountHelper.getInstance().getStuId(), recordId);
    }

    private void initView() {
        int statusBarHeight = DeviceUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams rlTitleBarLayoutParams = (RelativeLayout.LayoutParams) rlTitleBar.getLayoutParams();
        // Moves the title bar down by the status bar height so the two do not overlap.
        rlTitleBarLayoutParams.setMargins(0, statusBarHeight, 0, 0);

        int screenWidth = DeviceUtils.getScreenWidth(this);
        // When the width is known, the header height and the score view's position are derived
        // from it using integer division. For example, a width of 1080 gives a height of 1224, a
        // score top margin of 120*1224/470 = 312 and a score height of 80*1224/373 = 262.
        if (screenWidth > 0) {
            int pHeight = screenWidth * 17 / 15;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, pHeight);
            rlHead.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvScoreGet.getLayoutParams();
            layoutParams1.setMargins(0, 120 * pHeight / 470, 0, 0);
            layoutParams1.height = 80 * pHeight / 373;
        }

        // Five cells per row. A tapped cell reports its adapter position, which becomes the start
        // position in the analysis screen.
        rvAnswer.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new AnswerResultAdapter();
        adapter.setItemClickListener(position -> AnswerAnalysisPopTestActivity.launcher(this, recordId, position));
        rvAnswer.setAdapter(adapter);
    }

    @OnClick({R.id.im_close, R.id.btn_analysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_close:
                onBackPressed();
                break;
            case R.id.btn_analysis:
                AnswerAnalysisPopTestActivity.launcher(this, recordId, 0);
                break;
        }
    }

    @Override
    public void setScoreGet(String scoreGet) {
        tvScoreGet.setText(scoreGet);
    }

    @Override
    public void setScoreAll(String scoreAll) {
        tvScoreAll.setText(String.format("总分%s分", scoreAll));
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void setTime(long time) {
        // Rounds time up to a whole number of 60-unit steps: 0 gives 0, both 1 and 60 give 1, and
        // 61 gives 2. Results above 999 are capped at the 999+ label, and results of zero or below
        // show 0.
        long minutes = (time + 59) / 60;
        if (minutes <= 0) {
            tvTime.setText("用时0分钟");
        } else if (minutes > 999) {
            tvTime.setText("用时999+分钟");
        } else {
            tvTime.setText(String.format("用时%d分钟", minutes));
        }
    }

    @Override
    public void setAnswerResultList(List<AnswerResultModel.AnswerResultQuestionModel> questionModelList) {
        adapter.setAnswerResultList(questionModelList);
    }

    /**
     * Only reveals the empty layout; hideError is called at the start of each successful load and
     * hides it again.
     */
    @Override
    public void showError() {
        llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        llEmpty.setVisibility(View.GONE);
    }
}
