/*
 * Shows a student's answer analysis as a horizontal, page-snapping list of question cards.
 * launcher puts recordId and a start position in the Intent; onCreate reads them, builds the list
 * and asks AnswerAnalysisPresenter for data with the current student id, and the result arrives
 * through setData. setData either shows the error layout or hands the model to
 * AnswerAnalysisAdapter and scrolls to the start position, and the back and next buttons move one
 * page from the first visible item.
 */
package com.zalvarix.comes.live.homework.answeranalysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalrerex.cloudlive.util.DimensionUtils;

/**
 * 答题解析Page
 */
public class AnswerAnalysisActivity extends BaseMvpActivity<AnswerAnalysisView, AnswerAnalysisPresenter> implements AnswerAnalysisView {

    @BindView(R.id.rv_analysis)
    RecyclerView rvAnalysis;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    private AnswerAnalysisAdapter adapter;

    private int recordId;
    private int position;

    public static void launcher(Context context, int recordId, int position) {
        Intent intent = new Intent(context, AnswerAnalysisActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    @NonNull
    @Override
    public AnswerAnalysisPresenter createPresenter() {
        return new AnswerAnalysisPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_analysis);
        ButterKnife.bind(this);
        // Missing extras default to 0, so a position of 0 opens on the first question.
        recordId = getIntent().getIntExtra("recordId", 0);
        position = getIntent().getIntExtra("position", 0);
        initView();
        getPresenter().getData(AccountHelper.getInstance().getStuId(),recordId);

    }

    private void initView() {
        // The status bar height becomes the header's top margin so the header sits below the
        // status bar.
        int leftMargin = DimensionUtils.getStatusBarHeightone(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlHead.getLayoutParams();
        layoutParams.setMargins(0,leftMargin,0,0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAnalysis.setLayoutManager(linearLayoutManager);
        // PagerSnapHelper settles scrolling on whole items, so the list behaves like pages and the
        // first visible item is the current page.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvAnalysis);
        adapter = new AnswerAnalysisAdapter();
        rvAnalysis.setAdapter(adapter);
    }

    @Override
    public void setData(AnswerAnalysisModle modle) {
        // A null model, a null question list or an empty list all show the error layout and hide
        // the list.
        if (modle == null || modle.questionList == null || modle.questionList.size() == 0) {
            llError.setVisibility(View.VISIBLE);
            rvAnalysis.setVisibility(View.GONE);
            return;
        }
        adapter.setData(modle);
        llError.setVisibility(View.GONE);
        rvAnalysis.setVisibility(View.VISIBLE);
        rvAnalysis.smoothScrollToPosition(position);
        // The start position is used once; resetting it makes any later setData call scroll to the
        // first question instead.
        position = 0;
    }

    @OnClick({R.id.btn_back_analysis, R.id.btn_next_analysis, R.id.im_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back_analysis:
                LinearLayoutManager layoutManager = (LinearLayoutManager) (rvAnalysis.getLayoutManager());
                // Moves one page back from the first visible item, e.g. from 3 to 2; at 0, or with
                // no visible item (-1), nothing scrolls.
                int lastPosition = layoutManager.findFirstVisibleItemPosition();
                if (lastPosition > 0)
                    rvAnalysis.smoothScrollToPosition(lastPosition - 1);

                break;
            case R.id.btn_next_analysis:
                LinearLayoutManager layoutManager2 = (LinearLayoutManager) (rvAnalysis.getLayoutManager());
                int lastPosition2 = layoutManager2.findFirstVisibleItemPosition();
                // Moves one page forward only while not on the last item, e.g. with 5 items a
                // first visible item of 3 scrolls to 4, and 4 stays put.
                if (lastPosition2 < adapter.getItemCount() - 1)
                    rvAnalysis.smoothScrollToPosition(lastPosition2 + 1);

                break;
            case R.id.im_close:
                onBackPressed();
                break;
        }
    }
}
