/*
 * Shows one question with its answers as a paged list, and links to a screen for writing an
 * answer. onCreate reads the AnswerItem that newIntent put in the intent, builds the list and its
 * header in initAdapter, and asks AnswerPresenter for page mPageIndex in pages of 10. Results come
 * back through addDetailDatas, failures through showError. The first load, load-more and the retry
 * action all share mPageIndex, and it only advances after a full page arrives, so a failed or
 * short page is asked for again with the same index.
 */
package com.zalvarix.comes.business.answer.detail;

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

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.answer.AnswerItem;
import com.zalvarix.comes.business.answer.AnswerPresenter;
import com.zalvarix.comes.business.answer.AnswerView;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 回答页面
 */

public class AnswerDetailActivity extends BaseActivity<AnswerView, AnswerPresenter> implements AnswerView
{

    private View emptyView;
    RecyclerView mAnswerRecycleView;
    AnswerDetailAdapter mAnswerAdapter;
    private HintView mErrorView;
    private TextView mResponse;
    private int mQuestionId;
    /**
     * Pages are numbered from 1, and the index stays 1 until a full first page arrives; showError
     * relies on this to tell a first-load failure from a load-more failure.
     */
    int mPageIndex = 1;
    private AnswerItem answerItem;
    private View mHeader;

    @Override
    public AnswerPresenter createPresenter()
    {
        return new AnswerPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_answer_detail);
        super.onCreate(savedInstanceState);
        // The extra is keyed "questionId" but holds a whole AnswerItem, matching newIntent.
        answerItem = getIntent().getParcelableExtra("questionId");
        if (answerItem == null)
        {
            // Without an item there is nothing to show, and the return keeps the lines below from
            // reading the null item.
            finish();
            return;
        }
        mQuestionId = answerItem.questionId;
        mAnswerRecycleView = (RecyclerView) findViewById(R.id.recycle_view_question_detail);
        mErrorView = (HintView) findViewById(R.id.recycle_view_error);
        mResponse = (TextView) findViewById(R.id.answer_send);
        mResponse.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The answer screen is opened with no extras, so it is not told which question is
                // being answered.
                startActivity(new Intent(AnswerDetailActivity.this, AnswerQuestionActivity.class));
            }
        });
        initAdapter(getLayoutInflater());
        // The page size of 10 is repeated in load-more, in retry and in the full-page check in
        // addDetailDatas, so all four must change together.
        getPresenter().getAnswerDetail(mQuestionId, mPageIndex, 10);
        // The loading hint stays until addDetailDatas or showError replaces it.
        mErrorView.showLoading();
    }


    private void initAdapter(LayoutInflater layoutInflater)
    {
        mAnswerRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAnswerAdapter = new AnswerDetailAdapter(R.layout.fragment_answer_detail_adapter_item);
        // Inflating against the RecyclerView's parent with attach set to false gives the header
        // layout params without adding it to a parent, because the adapter places it.
        mHeader = layoutInflater.inflate(R.layout.answer_detail_head, (ViewGroup) mAnswerRecycleView.getParent(), false);
        mAnswerAdapter.addHeaderView(mHeader);
        TextView mQuestionTItle = mHeader.findViewById(R.id.answer_detail_head_title);
        // Until the first page arrives, the header shows the question text carried by the passed
        // item; addDetailDatas later overwrites it with the server's text.
        mQuestionTItle.setText(answerItem.question);
        // Keeps the header and footer visible even when the adapter shows its empty view.
        mAnswerAdapter.setHeaderFooterEmpty(true, true);
        mAnswerRecycleView.setAdapter(mAnswerAdapter);
        mAnswerAdapter.setEnableLoadMore(true);
        mAnswerAdapter.bindToRecyclerView(mAnswerRecycleView);
        // The view is attached here, inside initAdapter, which runs before the first request in
        // onCreate.
        getPresenter().attachView(this);
        mAnswerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                // Uses the current mPageIndex, which addDetailDatas has already advanced past the
                // last full page.
                getPresenter().getAnswerDetail(mQuestionId, mPageIndex, 10);
            }
        }, mAnswerRecycleView);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        getPresenter().detachView();
    }

    @Override
    public void addDatas(List<AnswerItem> datas)
    {
    }

    @Override
    public void addDetailDatas(List<AnswerDetailItem> answerDetailItems, int total)
    {
        mErrorView.showNormal();
        // A null or empty page ends load-more without advancing the index and leaves the header as
        // it was.
        if (answerDetailItems == null || answerDetailItems.size() == 0)
        {
            mAnswerAdapter.loadMoreEnd();
            return;
        }
        // Each page refreshes the header from its first item and shows the total as "共N个回答".
        AnswerDetailItem head = answerDetailItems.get(0);
        if (head != null)
        {
            TextView mQuestionTItle = mHeader.findViewById(R.id.answer_detail_head_title);
            mQuestionTItle.setText(head.question);
            TextView textView = mHeader.findViewById(R.id.answer_detail_head_body);
            textView.setText("共" + total + "个回答");
        }


        // A page shorter than 10 is taken as the last. With a total of 23, pages of 10 and 10
        // advance the index to 3, and the third page of 3 ends loading. With exactly 20, the third
        // request returns empty and the check above ends loading instead.
        if (answerDetailItems.size() < 10)
        {
            mAnswerAdapter.addData(answerDetailItems);
            mAnswerAdapter.loadMoreEnd();
        } else
        {
            mPageIndex++;
            mAnswerAdapter.addData(answerDetailItems);
            mAnswerAdapter.loadMoreComplete();
        }

    }

    @Override
    protected void initActionbarView(View actionbarView)
    {
        super.initActionbarView(actionbarView);
        ((TextView) actionbarView.findViewById(R.id.actionbarTitle)).setText("问答详情");
    }

    @Override
    public void showError(String msg, int errorCode)
    {
        // While no full page has loaded, the error replaces the whole screen. After that, only
        // load-more is marked failed, so the user can retry by scrolling.
        if (mPageIndex == 1)
        {
            mErrorView.showError();
            mAnswerRecycleView.setVisibility(View.GONE);
            // Server errors show the server's message; every other code shows a generic network
            // error.
            mErrorView.setHintText(errorCode == AnswerPresenter.SERVER_ERROR ? msg : "网络错误");
            mErrorView.setHintRefreshVisible(true);
            mErrorView.setRefreshListener(new HintView.OnRefreshAction()
            {
                @Override
                public void onRefresh()
                {
                    // Retries the same page and shows the list and the answer button again, which
                    // were hidden when the error appeared.
                    getPresenter().getAnswerDetail(mQuestionId, mPageIndex, 10);
                    mErrorView.showLoading();
                    mAnswerRecycleView.setVisibility(View.VISIBLE);
                    mResponse.setVisibility(View.VISIBLE);
                }
            });
            mResponse.setVisibility(View.GONE);
        } else
        {
            mAnswerAdapter.loadMoreFail();
        }
    }

    /**
     * Builds the intent onCreate expects; the parameter named questionId carries the whole
     * AnswerItem.
     */
    public static Intent newIntent(Context context,AnswerItem questionId)
    {
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        intent.putExtra("questionId", questionId);
        return intent;
    }
}
