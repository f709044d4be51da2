/*
 * Shows the ranking for one homework record. onCreate reads the name, record id and teaching unit
 * id from the intent, asks HomeworkRanklistPresenter for the ranking, and prepares a list with a
 * header view. The presenter answers through updateRankInfo or onFailed: a non-empty list fills
 * both the header and the adapter, while a failure or an empty list hides the list behind an error
 * layout. The result page opens this page through ARouter with the same extra keys that newIntent
 * writes.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.NewHomeworkRankListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 作业排行榜
 */
@Route(path = "/course/NewHomeWorkRankListActivity")
public class NewHomeworkRankListActivity extends BaseActivity implements
        HomeworkRanklistPresenter.HomeworkRankListener {
    @BindView(R.id.activity_exam_ranklist_rv_rank)
    RecyclerView activityExamRanklistRvRank;
    @BindView(R.id.view_no_data)
    ZenvetiaNoNetworkLayout noDataLayout;

    private NewHomeworkRankListHeaderView homeworkListHeaderView;
    private HomeworkRankListAdapter homeworkRankListAdapter;
    /**
     * Both are static, so they are shared by every instance; they are set from the intent in
     * initTitle.
     */
    private static int recordId;
    private static String homeworkRanklistName;
    private HomeworkRanklistPresenter homeworkRanklistPresenter;
    /**
     * Starts empty so the adapter has a list before any data arrives.
     */
    private List<NewHomeworkRankListEntity> homeworkRankList = new ArrayList<>();
    private int teachUnitId;

    public static Intent newIntent(Context context, String homeworkName, int recordId, int teachUnitId) {
        Intent intent = new Intent();
        intent.setClass(context, NewHomeworkRankListActivity.class);
        intent.putExtra("homeworkName", homeworkName);
        intent.putExtra("recordId", recordId);
        intent.putExtra("teachUnitId", teachUnitId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exam_rank_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initTitle must run first, because getHomeworkRankList sends recordId, which only
        // initTitle reads from the intent.
        initTitle();
        getHomeworkRankList();
        initView();
    }

    private void getHomeworkRankList() {
        homeworkRanklistPresenter = new HomeworkRanklistPresenter(this);
        homeworkRanklistPresenter.setHomeworkListener(this);
        homeworkRanklistPresenter.getHomeworkRankListData(recordId);
    }

    private void initView() {
        Log.d("HomeworkRankList", "initView: " + homeworkRankList);
        // The list stays hidden until updateRankInfo receives data.
        activityExamRanklistRvRank.setVisibility(View.GONE);
        activityExamRanklistRvRank.setLayoutManager(new LinearLayoutManager(this));
        homeworkListHeaderView = new NewHomeworkRankListHeaderView(this);
        // The header view is built here and filled from the full list in updateRankInfo.
        homeworkRankListAdapter = new HomeworkRankListAdapter(this, homeworkRankList);
        homeworkRankListAdapter.addHeader(homeworkListHeaderView);
        activityExamRanklistRvRank.setAdapter(homeworkRankListAdapter);
    }

    private void initTitle() {
        Intent intent = getIntent();
        homeworkRanklistName = intent.getStringExtra("homeworkName");
        // A missing recordId falls back to 1 and a missing teachUnitId to 0.
        recordId = intent.getIntExtra("recordId", 1);
        teachUnitId = intent.getIntExtra("teachUnitId", 0);
        setToolBarTitle(homeworkRanklistName);
    }

    @Override
    public void updateRankInfo(@Nullable List<NewHomeworkRankListEntity> list) {
        // A null or empty list is treated like a failed request.
        if(CollectionUtil.isEmpty(list)){
            setNoNetView();
        }else {
            activityExamRanklistRvRank.setVisibility(View.VISIBLE);
            // Replaces the field with the presenter's list. The adapter gets the new list through
            // updateAdapter, not through the list it was built with.
            homeworkRankList = list;
            homeworkListHeaderView.setHeaderData(list);
            homeworkRankListAdapter.updateAdapter(list);
        }
    }

    @Override
    public void onFailed() {
        setNoNetView();
    }

    /**
     * Clears the toolbar title and hides the list so only the error picture and message remain.
     * Unlike the result page's version, it runs directly on the calling thread.
     */
    private void setNoNetView() {
        noDataLayout.setVisibility(View.VISIBLE);
        noDataLayout.setNoNetworkPicture(R.drawable.zenvetia_has_problem_pic);
        noDataLayout.setNoNetworkTips("好像出了点问题，请重新试一下吧");
        noDataLayout.setButtonVisible(false);
        setToolBarTitle("");
        activityExamRanklistRvRank.setVisibility(View.GONE);
    }
}
