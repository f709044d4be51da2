/*
 * Shows a paged list of feed articles in a RecyclerView and opens a tapped article as a web page.
 * onCreateView wires the adapter and asks the presenter for the first batch. The presenter answers
 * through addDatas or showError, and the adapter's load-more callback asks again with the current
 * mPageIndex. mPageIndex is the shared cursor: it starts at 1 and grows by the number of items
 * received. While it is still 1, an error replaces the whole list with a retry view; the presenter
 * is attached in initAdapter and detached in onDestroy.
 */
package com.zalvarix.comes.business.feeds;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvarix.comes.R;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.zalvarix.comes.business.web.CommonWebActivity;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.List;

public class FeedsFragment extends MvpFragment<FeedsView,FeedsPresenter> implements FeedsView {
    private View emptyView;

    FeedsAdapter mFeedsAdapter;
    RecyclerView mFeedsRecycleView;

    /**
     * Cursor sent to getFeedsList. addDatas advances it by the item count, not by one, so after a
     * first batch of 10 items the next request sends 11.
     */
    int mPageIndex = 1;

    private HintView mErrorView;

    /**
     * Built once when the class loads; an item's articleId is appended to it to form the page
     * opened on tap.
     */
    public static String ARTICLE_DETAIL_URL = NetConstance.getWebDomain() + "article-detail.html?articleId=";

    @Override
    public FeedsPresenter createPresenter() {
        return new FeedsPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feeds,null);
        mFeedsRecycleView = (RecyclerView) view.findViewById(R.id.recycle_view_question);
        mErrorView = (HintView) view.findViewById(R.id.recycle_view_error);
        // initAdapter attaches the presenter, so it has to run before the first request for the
        // reply to reach this view.
        initAdapter(inflater);
        getPresenter().getFeedsList(mPageIndex);
        mErrorView.showLoading();
        return view;
    }

    private void initAdapter(LayoutInflater inflater) {
        mFeedsRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mFeedsAdapter = new FeedsAdapter(new ArrayList<FeedsItem>());
        // Keeps the header and footer visible even while the empty view is shown.
        mFeedsAdapter.setHeaderFooterEmpty(true, true);
        mFeedsRecycleView.setAdapter(mFeedsAdapter);
        mFeedsAdapter.setEnableLoadMore(true);
        mFeedsAdapter.bindToRecyclerView(mFeedsRecycleView);
        getPresenter().attachView(this);
        // Fires when the list scrolls near its end and reuses mPageIndex, which addDatas has
        // already moved past the items received.
        mFeedsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().getFeedsList(mPageIndex);
            }
        }, mFeedsRecycleView);
        mFeedsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // Guards against a stale position or a null entry, such as a tap that lands after
                // the data changed; items without an articleId open nothing.
                if( mFeedsAdapter != null && mFeedsAdapter.getData() != null && mFeedsAdapter.getData().size() > position
                        && mFeedsAdapter.getData().get(position) != null) {
                    FeedsItem feedsItem = mFeedsAdapter.getData().get(position);
                    String articleId = feedsItem.articleId;
                    if(!TextUtils.isEmpty(articleId)) {
                        startActivity(CommonWebActivity.newIntent(getContext(), ARTICLE_DETAIL_URL + articleId));
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().detachView();
    }

    @Override
    public void addDatas( Object datas,String url) {
        // Only replies tagged with FeedsPresenter.FEEDS_LIST are handled; any other tag, or a null
        // payload, is dropped without touching the loading state.
        if(!TextUtils.isEmpty(url) && datas != null && url.equals(FeedsPresenter.FEEDS_LIST)) {
            List<FeedsItem> items = (List<FeedsItem>) datas;
            if(items != null) {
                mErrorView.showNormal();
                mFeedsAdapter.addData(items);
                // A batch shorter than 10 is taken as the last one: 7 items ends load-more for
                // good, while 10 items re-arms it for another request.
                if(items.size() < 10) {
                    mFeedsAdapter.loadMoreEnd();
                } else {
                    mFeedsAdapter.loadMoreComplete();
                }
                mPageIndex += items.size();
            }
        }
    }

    @Override
    public void showError( String e, int errorCode,String url) {
        // mPageIndex still at 1 means nothing has arrived yet, so the failure takes over the
        // screen; later failures only mark the load-more footer as failed.
        if(mPageIndex == 1) {
            mErrorView.showError();
            mFeedsRecycleView.setVisibility(View.GONE);
            mFeedsAdapter.loadMoreFail();
            // Only errorCode 1 shows the message passed in; every other code shows a generic
            // network error text.
            mErrorView.setHintText(errorCode != 1 ? "网络错误" : e);
            mErrorView.setHintRefreshVisible(true);
            mErrorView.setRefreshListener(new HintView.OnRefreshAction() {

                @Override
                public void onRefresh() {
                    // Retry brings back the loading state and the list, then requests the same
                    // cursor again.
                    mErrorView.showLoading();
                    mFeedsRecycleView.setVisibility(View.VISIBLE);
                    getPresenter().getFeedsList(mPageIndex);
                }
            });
        } else {
            mFeedsAdapter.loadMoreFail();
        }
    }
}
