/*
 * Base screen for paging through answer analyses one question at a time. onCreate reads recordId
 * and a start position from the intent and sets up a horizontal, snapping RecyclerView. It then
 * asks the presenter to load data for the current student and that record. The result arrives in
 * setData, which shows an error panel when it is empty, or else hands it to the adapter and
 * scrolls to the start page once. The back and next buttons step one page from the first visible
 * item.
 */
package com.zalvarix.comes.question.base.answeranalysis;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.question.model.AnswerAnalysisModel;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.DeviceUtils;

/**
 * 答案解析
 */
public abstract class AnswerAnalysisBaseActivity<V extends AnswerAnalysisBaseView, P extends AnswerAnalysisBasePresenter<V>>
        extends BaseMvpActivity<V, P> implements AnswerAnalysisBaseView {
    /**
     * ButterKnife fills these fields in onCreate. They are not private, so the binding class can
     * assign them.
     */
    @BindView(R.id.rv_analysis)
    RecyclerView rvAnalysis;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    private AnswerAnalysisAdapter adapter;
    /**
     * The start page asked for by the caller. It is reset to 0 after the first non-empty load, so
     * a later setData scrolls to the first page.
     */
    private int position;
    private int recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the required views are looked up
        // in it and binding throws if one is missing.
        setContentView(R.layout.activity_answer_analysis);
        ButterKnife.bind(this);
        recordId = getIntent().getIntExtra("recordId", 0);
        position = getIntent().getIntExtra("position", 0);
        // initView runs before getData, so the adapter already exists when setData is called back.
        initView();
        getPresenter().getData(AccountHelper.getInstance().getStuId(), recordId);
    }

    private void initView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlHead.getLayoutParams();
        // Pushes the header down by the status bar height by changing its margin params directly.
        params.setMargins(0, DeviceUtils.getStatusBarHeight(this), 0, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAnalysis.setLayoutManager(linearLayoutManager);
        // Horizontal layout plus PagerSnapHelper makes each item snap as a full page, so the first
        // visible position is the current page.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvAnalysis);
        adapter = new AnswerAnalysisAdapter();
        rvAnalysis.setAdapter(adapter);
    }

    @Override
    public void setData(AnswerAnalysisModel analysisData) {
        // A null model, null list or empty list shows the error panel and hides the pager.
        if (analysisData == null || analysisData.getQuestionList() == null || analysisData.getQuestionList().size() == 0) {
            llError.setVisibility(View.VISIBLE);
            rvAnalysis.setVisibility(View.GONE);
        } else {
            adapter.setData(analysisData);
            llError.setVisibility(View.GONE);
            rvAnalysis.setVisibility(View.VISIBLE);
            rvAnalysis.smoothScrollToPosition(position);
            position = 0;
        }
    }

    @OnClick({R.id.btn_back_analysis, R.id.btn_next_analysis, R.id.im_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back_analysis:
                // Back moves only when the current page is above 0. Next moves only when it is
                // below count - 1; for example, with 5 items, next does nothing on page 4.
                if (rvAnalysis != null && rvAnalysis.getLayoutManager() != null
                        && ((LinearLayoutManager) rvAnalysis.getLayoutManager()).findFirstVisibleItemPosition() > 0) {
                    rvAnalysis.smoothScrollToPosition(((LinearLayoutManager) rvAnalysis.getLayoutManager()).findFirstVisibleItemPosition() - 1);
                }
                break;
            case R.id.btn_next_analysis:
                if (rvAnalysis != null && rvAnalysis.getLayoutManager() != null
                        && ((LinearLayoutManager) rvAnalysis.getLayoutManager()).findFirstVisibleItemPosition() < (adapter.getItemCount() - 1)) {
                    rvAnalysis.smoothScrollToPosition(((LinearLayoutManager) rvAnalysis.getLayoutManager()).findFirstVisibleItemPosition() + 1);
                }
                break;
            case R.id.im_close:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
