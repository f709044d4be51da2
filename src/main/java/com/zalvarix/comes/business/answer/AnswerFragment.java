/*
 * Shows a paged list of questions and answers, leaving loading to AnswerPresenter and receiving
 * results through the AnswerView callbacks. Page 1 is requested on creation, and later pages are
 * requested by the adapter's load-more trigger. mPageIndex holds the next page to request and
 * advances only when a full page of 10 arrives. A failure before any full page replaces the list
 * with a retryable hint view, while a failure on a later page only marks the load-more footer as
 * failed.
 */
package com.zalvarix.comes.business.answer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.answer.detail.AnswerDetailActivity;
import com.zalvarix.comes.business.answer.detail.AnswerDetailItem;
import com.zalvarix.comes.business.answer.detail.AnswerQuestionActivity;
import com.zalvarix.coming.core.lib.base.BaseMvpFragment;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerFragment extends BaseMvpFragment<AnswerView, AnswerPresenter> implements AnswerView {
    /**
     * Page number sent to the presenter, starting at 1; showError also reads it, since it stays at
     * 1 until a full first page arrives.
     */
    int mPageIndex = 1;
    private static final String EXAM_URL = "https://app.example/test.html";
    private HintView mHintView;
    private ImageView mQuestion;
    private View mTitle;

    @Override
    public AnswerPresenter createPresenter() {
        return new AnswerPresenter();
    }

    RecyclerView mAnswerRecycleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_answer_question, null);

        mAnswerRecycleView = (RecyclerView) mView.findViewById(R.id.recycle_view_question);
        mHintView = (HintView) mView.findViewById(R.id.recycle_view_error);

        initAdapter(inflater);

        // initAdapter has already attached this view to the presenter, which the presenter needs
        // before it can deliver the reply.
        getPresenter().getAnswerList(mPageIndex);
        mHintView.setVisibility(View.VISIBLE);
        mHintView.showLoading();

        mQuestion = (ImageView) mView.findViewById(R.id.ask_question);
        mQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AnswerQuestionActivity.class));
            }
        });

        adjustStatusBar(mView.findViewById(R.id.place_holder));

        initView(mView);

        return mView;
    }


    private void initView(View mView) {

        mTitle = mView.findViewById(R.id.toolbar_web_tv_title);
        ((TextView)mTitle).setText("问答");

    }

    private void initAdapter(LayoutInflater inflater) {
        mAnswerRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));

        mAnswerAdapter = new AnswerAdapter(R.layout.fragment_answer_adapter_item);
        mAnswerAdapter.setHeaderFooterEmpty(true, true);

        mAnswerRecycleView.setAdapter(mAnswerAdapter);

        mAnswerAdapter.setEnableLoadMore(true);
        mAnswerAdapter.bindToRecyclerView(mAnswerRecycleView);
        getPresenter().attachView(this);
        mAnswerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for mPageIndex, which addDatas already advanced after the last full page,
                // so the next page is fetched rather than the same one again.
                getPresenter().getAnswerList(mPageIndex);
            }
        }, mAnswerRecycleView);

        mAnswerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Bounds and null checks guard against a stale position, such as a click index
                // past the end of the current data.
                if (mAnswerAdapter == null || mAnswerAdapter.getData() == null || mAnswerAdapter.getData().size() <= position || mAnswerAdapter.getData().get(position) == null) {
                    return;
                }
                AnswerItem dataItem  = mAnswerAdapter.getData().get(position);
                if (dataItem == null) {
                    return;
                }

                Map<String, String> params = new HashMap<>();
                params.put("answer_id", String.valueOf(dataItem.id));
                params.put("position", String.valueOf(position));
                TrackUtil.trackCustomEvent("qa_click_answer", params);

                startActivity(AnswerDetailActivity.newIntent(getContext(), dataItem));

            }
        });
    }

    AnswerAdapter mAnswerAdapter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detaching, replies that arrive later are dropped by the presenter's ifViewAttached
        // instead of reaching views that no longer exist.
        getPresenter().detachView();
    }

    @Override
    public void showError(String errorMsg, int errorType) {
        // mPageIndex still at 1 means no full page has loaded, so the failure takes over the whole
        // screen.
        if (mPageIndex == 1) {
            mHintView.showError();
            mAnswerRecycleView.setVisibility(View.GONE);

            // Only SERVER_ERROR shows the message passed in; any other type shows a fixed text.
            if (errorType != AnswerPresenter.SERVER_ERROR) {
                mHintView.setHintText("网络错误");
            } else {
                mHintView.setHintText(errorMsg);
            }
            mHintView.setHintRefreshVisible(true);
            mHintView.setRefreshListener(new HintView.OnRefreshAction() {
                @Override
                public void onRefresh() {
                    mHintView.showLoading();
                    mAnswerRecycleView.setVisibility(View.VISIBLE);
                    mQuestion.setVisibility(View.VISIBLE);
                    // Retries the same page, since mPageIndex did not advance on failure; the list
                    // and ask button that the error hid are shown again first.
                    getPresenter().getAnswerList(mPageIndex);
                }
            });
            //隐藏问我按钮
            mQuestion.setVisibility(View.GONE);
        } else {
            // Keeps the rows already loaded and marks the load-more footer as failed; mPageIndex
            // is unchanged, so the next load-more asks for the same page.
            mAnswerAdapter.loadMoreFail();
        }
    }

    @Override
    public void addDatas(List<AnswerItem> data) {
        if (data != null) {
            mHintView.showNormal();
            // a page shorter than the requested size is the last one
            if (data.size() < 10) {
                // For example, with 7 items they are appended, loading more is ended, and
                // mPageIndex stays where it was.
                mAnswerAdapter.addData(data);
                mAnswerAdapter.loadMoreEnd();
            } else {
                // For example, with 10 items on page 1, mPageIndex becomes 2 before the next
                // load-more request.
                mPageIndex++;
                mAnswerAdapter.addData(data);
                mAnswerAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void addDetailDatas(List<AnswerDetailItem> data, int count) {

    }

}
