/*
 * Shows one question with its answers in a paged list, below a header that holds the question
 * title and the answer count. The question arrives as an AnswerItem in the intent built by
 * newIntent; onCreate reads it, wires the views, and asks the presenter for page 1 with 10 answers
 * per page. The presenter replies through addDetailDatas or showError, and the adapter's load-more
 * callback requests mPageIndex again. While mPageIndex is still 1, a failure hides the list and
 * the reply button behind a retry view. The reply button opens AnswerQuestionActivity.
 */
package com.zalvarix.is.coming.business.answer.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseActivity;
import com.zalvarix.is.coming.base.view.HintView;
import com.zalvarix.is.coming.business.answer.AnswerItem;
import com.zalvarix.is.coming.business.answer.AnswerPresenter;
import com.zalvarix.is.coming.business.answer.AnswerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class AnswerDetailActivity extends BaseActivity<AnswerView,AnswerPresenter> implements AnswerView {

    private View emptyView;

    AnswerDetailAdapter mAnswerAdapter;
    RecyclerView mAnswerRecycleView;

    private int mQuestionId;
    /**
     * Page number for getAnswerDetail; it only moves forward after a full page of 10 arrives.
     */
    int mPageIndex = 1;

    private HintView mErrorView;

    private View mHeader;

    private AnswerItem answerItem;

    private TextView mResponse;

    @Override
    public AnswerPresenter createPresenter() {
        return new AnswerPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_answer_detail);
        super.onCreate(savedInstanceState);
        // The questionId extra holds a whole AnswerItem, as newIntent stores it. It must be
        // present, because its fields are read straight away.
        answerItem = getIntent().getParcelableExtra("questionId");
        mQuestionId = answerItem.questionId;
        mAnswerRecycleView = (RecyclerView) findViewById(R.id.recycle_view_question_detail);
        mErrorView = (HintView) findViewById(R.id.recycle_view_error);
        mResponse = (TextView) findViewById(R.id.answer_send);
        mResponse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AnswerDetailActivity.this,AnswerQuestionActivity.class));
            }
        });
        initAdapter(getLayoutInflater());
        getPresenter().getAnswerDetail(mQuestionId,mPageIndex,10);
        mErrorView.showLoading();
    }

    private void initAdapter(LayoutInflater inflater) {
        mAnswerRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAnswerAdapter = new AnswerDetailAdapter(R.layout.fragment_answer_detail_adapter_item);

        // Inflated against the list's parent without attaching, so the layout params come from
        // that parent while the adapter holds the header.
        mHeader = inflater.inflate(R.layout.answer_detail_head,
                (ViewGroup) mAnswerRecycleView.getParent(), false);
        // The title first shows the question carried in the intent; addDetailDatas later
        // overwrites it with the one from the reply.
        mAnswerAdapter.addHeaderView(mHeader);
        ((TextView)mHeader.findViewById(R.id.answer_detail_head_title)).setText(answerItem.question);

        mAnswerAdapter.setHeaderFooterEmpty(true, true);
        mAnswerRecycleView.setAdapter(mAnswerAdapter);
        mAnswerAdapter.setEnableLoadMore(true);
        mAnswerAdapter.bindToRecyclerView(mAnswerRecycleView);
        getPresenter().attachView(this);
        mAnswerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the same page number again unless addDetailDatas advanced it after a full
                // page.
                getPresenter().getAnswerDetail(mQuestionId,mPageIndex,10);
            }
        }, mAnswerRecycleView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().detachView();
    }

    @Override
    public void addDatas(List<AnswerItem> answerItems) {

    }

    @Override
    public void addDetailDatas(List<AnswerDetailItem> answerItems,int answerCount) {
        mErrorView.showNormal();
        // A null or empty page ends load-more without adding any rows.
        if(answerItems == null || answerItems.size() == 0) {
            mAnswerAdapter.loadMoreEnd();
        } else {
            // Each non-empty page refreshes the header from its first item; for example,
            // answerCount 12 shows 共12个回答.
            AnswerDetailItem item = answerItems.get(0);
            if(item != null ) {
                ((TextView)mHeader.findViewById(R.id.answer_detail_head_title)).setText(item.question);
                ((TextView)mHeader.findViewById(R.id.answer_detail_head_body)).setText("共" + answerCount + "个回答");
            }
            // With 10 answers per page, a page of 10 advances mPageIndex and keeps load-more on,
            // while a page of 4 is added and load-more is ended.
            if(answerItems.size() < 10) {
                mAnswerAdapter.addData(answerItems);
                mAnswerAdapter.loadMoreEnd();
            } else {
                mPageIndex ++;
                mAnswerAdapter.addData(answerItems);
                mAnswerAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(String e, int errorCode) {
        // Only a failure before any full page has been received takes over the screen; after that,
        // the footer shows a failed load-more.
        if(mPageIndex == 1) {
            mErrorView.showError();
            mAnswerRecycleView.setVisibility(View.GONE);
            // errorCode 1 shows the message passed in; other codes show a generic network error
            // text.
            mErrorView.setHintText(errorCode != 1 ? "网络错误" : e);
            mErrorView.setHintRefreshVisible(true);
            mErrorView.setRefreshListener(new HintView.OnRefreshAction() {

                @Override
                public void onRefresh() {
                    // Retry requests the same page and restores the list and the reply button that
                    // are hidden below.
                    getPresenter().getAnswerDetail(mQuestionId,mPageIndex,10);
                    mErrorView.showLoading();
                    mAnswerRecycleView.setVisibility(View.VISIBLE);
                    mResponse.setVisibility(View.VISIBLE);
                }
            });
            mResponse.setVisibility(View.GONE);
        } else {
            mAnswerAdapter.loadMoreFail();
        }
    }

    @Override
    protected void initActionbarView(View view) {
        super.initActionbarView(view);
        ((TextView)(view.findViewById(R.id.actionbarTitle))).setText("问答详情");
    }

    /**
     * Pairs with onCreate: the AnswerItem goes under the questionId key, which onCreate reads
     * back.
     */
    public static Intent newIntent(Context context, AnswerItem id) {
        Intent i = new Intent(context, AnswerDetailActivity.class);
        i.putExtra("questionId", id);
        return i;
    }
}
