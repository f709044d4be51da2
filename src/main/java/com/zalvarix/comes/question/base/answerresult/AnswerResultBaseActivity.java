/*
 * Provides the base screen for a finished test's result, showing total score, earned score,
 * percentage, time spent in minutes and a grid of results per question. onCreate binds the views,
 * lets the subclass read its intent data, sets up the grid, reads recordId, hands request data to
 * the presenter and then asks it to load. The presenter reports back through the
 * AnswerResultBaseView methods implemented here. A tapped cell and the analysis button both pass
 * recordId and a position to the subclass's goAnswerAnalysis.
 */
package com.zalvarix.comes.question.base.answerresult;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.question.model.AnswerResultModel;

import java.util.List;

/**
 * 答题结果
 */
public abstract class AnswerResultBaseActivity<V extends AnswerResultBaseView, P extends AnswerResultBasePresenter<V>>
        extends BaseMvpActivity<V, P> implements AnswerResultBaseView {
    /**
     * Read from the intent extra "recordId", which defaults to 0 when absent, and passed to every
     * goAnswerAnalysis call.
     */
    private int recordId;

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    //    显示答题耗时(单位：min)
    @BindView(R.id.tv_time)
    TextView tvTime;
    //    显示题目
    @BindView(R.id.rv_answer)
    protected RecyclerView rvAnswer;
    //    显示总分值
    @BindView(R.id.tv_score_all)
    TextView tvScoreAll;
    //    显示得分
    @BindView(R.id.tv_score_get)
    TextView tvScoreGet;
    //    显示得分百分比
    @BindView(R.id.tv_score_percentage)
    TextView tvScorePercentage;

    protected AnswerResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks up the ids
        // in it, and initView in turn relies on rvAnswer being bound.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
//        获取意图
        getIntentData();
        initView();
        // recordId is read after initView, but the cell-click lambda reads the field only when a
        // cell is tapped, so it sees this value.
        recordId = getIntent().getIntExtra("recordId", 0);
        setRequestData2Presenter();
        // The loading indicator shown here is cleared by setAnswerResultList, showError or
        // hideError.
        showLoading("");
        getPresenter().getData();
    }

    public abstract int getLayoutId();

    public abstract void getIntentData();

    public abstract void setRequestData2Presenter();

    protected void initView() {
        rvAnswer.setLayoutManager(new GridLayoutManager(this, 6));
        adapter = new AnswerResultAdapter();
        // A tapped cell opens the analysis at that cell's position, while the analysis button
        // always opens it at position 0.
        adapter.setItemClickListener(position -> goAnswerAnalysis(AnswerResultBaseActivity.this, recordId, position));
        rvAnswer.setAdapter(adapter);
    }

    @OnClick({R.id.im_close, R.id.btn_analysis, R.id.btn_retest})
    public void onClick(View view) {
        switch (view.getId()) {
//            关闭
            case R.id.im_close:
                onBackPressed();
                break;
//            查看解析
            case R.id.btn_analysis:
                goAnswerAnalysis(AnswerResultBaseActivity.this, recordId, 0);
                break;
//            再次答题
            case R.id.btn_retest:
                reTest();
                finish();
                break;
        }
    }

    public abstract void goAnswerAnalysis(Context context, int recordId, int position);

    public abstract void reTest();

    @Override
    public void setScorePercentage(int scorePercentage) {
        tvScorePercentage.setText(String.format("%d", scorePercentage));
    }

    @Override
    public void setScoreGet(String scoreGet) {
        tvScoreGet.setText(scoreGet);
    }

    @Override
    public void setScoreAll(String scoreAll) {
        tvScoreAll.setText(String.format("%s", scoreAll));
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void setTime(long sec) {
        // Seconds are rounded up to whole minutes: 61 s gives (61+59)/60 = 2, 60 s gives 1 and 0 s
        // gives 0. A result of 0 or less shows "0", and anything above 999 (more than 59940 s)
        // shows "999+".
        long time = (sec + 59) / 60;
        if (time <= 0) tvTime.setText("0");
        else if (time > 999) tvTime.setText("999+");
        else tvTime.setText(String.format("%d", time));
    }

    @Override
    public void setAnswerResultList(List<AnswerResultModel.AnswerResultQuestionModel> list) {
        hideLoading();
        // The loading indicator is cleared before the adapter replaces the grid contents.
        adapter.setAnswerResultList(list);
    }

    @Override
    public void showError() {
        hideLoading();
        // ll_empty stays visible after a failure until hideError hides it again.
        llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        hideLoading();
        llEmpty.setVisibility(View.GONE);
    }
}
