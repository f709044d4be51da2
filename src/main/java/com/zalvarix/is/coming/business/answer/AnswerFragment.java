/*
 * Shows a paged question-and-answer list backed by AnswerPresenter. onCreateView sets up the
 * adapter, attaches the view to the presenter and asks for page 1 while a loading hint is shown.
 * The presenter answers through addDatas or showError. mPageIndex is the state those callbacks
 * share with the load-more and retry paths. Tapping a row opens its detail screen, and the ask
 * button opens the question screen.
 */
package com.zalvarix.is.coming.business.answer;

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

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.track.TrackUtil;
import com.zalvarix.is.coming.base.view.HintView;
import com.zalvarix.is.coming.business.answer.detail.AnswerDetailActivity;
import com.zalvarix.is.coming.business.answer.detail.AnswerDetailItem;
import com.zalvarix.is.coming.business.answer.detail.AnswerQuestionActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.List;

public class AnswerFragment extends MvpFragment<AnswerView, AnswerPresenter> implements AnswerView {

    private final static String EXAM_URL= "https://qa.example/test.html";

    private View mTitle;
    private HintView mHintView;
    private View emptyView;


    @Override
    public AnswerPresenter createPresenter() {
        return new AnswerPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    RecyclerView mAnswerRecycleView;
    AnswerAdapter mAnswerAdapter;
    /**
     * The next page to request, starting at 1. It only advances after a full page of 10 arrives,
     * so after a short page or an error the same page is requested again.
     */
    int mPageIndex = 1;

    private ImageView mQuestion;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_answer_question, null);
        mAnswerRecycleView = view.findViewById(R.id.recycle_view_question);
        mHintView = view.findViewById(R.id.recycle_view_error);
        initAdapter(inflater);
        getPresenter().getAnswerList(mPageIndex);
        mHintView.setVisibility(View.VISIBLE);
        mHintView.showLoading();
        mQuestion = view.findViewById(R.id.ask_question);
        mQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AnswerQuestionActivity.class));
            }
        });
        initView(view);
        return view;
    }

    private void initView(View view){

        mTitle = view.findViewById(R.id.toolbar_web_tv_title);

        ((TextView)mTitle).setText("问答");
    }

    /**
     * Runs before the first getAnswerList call in onCreateView. That order matters because the
     * view is attached to the presenter here, and the presenter drops results when no view is
     * attached.
     */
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
                // Requests mPageIndex as it stands, and addDatas has already advanced it after the
                // last full page.
                getPresenter().getAnswerList(mPageIndex);
            }
        }, mAnswerRecycleView);

        mAnswerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                      // The position is checked against the data size and for a null entry before
                      // the item is read, so a stale position does nothing.
                      if(mAnswerAdapter != null && mAnswerAdapter.getData() != null
                              && mAnswerAdapter.getData().size() > position
                              && mAnswerAdapter.getData().get(position) != null)
                      {
                          AnswerItem answerItem = mAnswerAdapter.getData().get(position);
                          if(answerItem != null) {

                              // Logs the click with the item id and its row position before
                              // opening the detail screen.
                              TrackUtil.trackCustomEvent("qa_click_answer", String.valueOf(answerItem.id), String.valueOf(position));
                              startActivity(AnswerDetailActivity.newIntent(getContext(), answerItem));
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

    /**
     * This screen only requests the list, so detail results have no use here and the body is
     * empty.
     */
    @Override
    public void addDetailDatas(List<AnswerDetailItem> answerDetailItemList, int count) {

    }

    @Override
    public void showError(String error, int code) {
        // mPageIndex equal to 1 means no full page has loaded yet. An error at that point replaces
        // the list with the hint view. Later errors only mark the load-more footer as failed, so
        // the rows already shown stay visible.
        if (mPageIndex == 1) {
             mHintView.showError();
             mAnswerRecycleView.setVisibility(View.GONE);

             // For SERVER_ERROR the server's message is shown. For any other code a fixed network
             // message is shown instead.
             mHintView.setHintText(code == AnswerPresenter.SERVER_ERROR ? error : "网络错误");
             mHintView.setHintRefreshVisible(true);
             mHintView.setRefreshListener(new HintView.OnRefreshAction() {
                 @Override
                 public void onRefresh() {
                     // A retry shows the list again and asks for the same page, because mPageIndex
                     // did not change on the failure.
                     mHintView.showLoading();
                     mAnswerRecycleView.setVisibility(View.VISIBLE);
                     getPresenter().getAnswerList(mPageIndex);
                 }
             });
                // The ask button stays hidden until addDatas receives a list.
                mQuestion.setVisibility(View.GONE);
        } else {
            mAnswerAdapter.loadMoreFail();
        }

    }

    @Override
    public void addDatas(List<AnswerItem> answerItems) {

        // A null list changes nothing, so the hint keeps whatever state it was in.
        if (answerItems != null) {
            mHintView.showNormal();
            mQuestion.setVisibility(View.VISIBLE);

            // 10 matches the num parameter that the presenter sends. With 10 items, mPageIndex
            // goes from 1 to 2 and more loading stays on. With 7 items, or an empty list, loading
            // ends and the index stays where it was.
            if(answerItems.size() < 10) {
                mAnswerAdapter.addData(answerItems);
                mAnswerAdapter.loadMoreEnd();
            } else {
                mPageIndex++;
                mAnswerAdapter.addData(answerItems);
                mAnswerAdapter.loadMoreComplete();
            }
        }
    }
}
