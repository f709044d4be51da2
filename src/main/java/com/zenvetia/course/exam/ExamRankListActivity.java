/*
 * Shows the ranking for one exam. newIntent packs the exam name and id as extras, and onCreate
 * reads them, sets the title and prepares the RecyclerView with a header view and an adapter over
 * rankList. It then asks ExamRankListPresenter for the data; the presenter reports back through
 * updateRankInfo, which feeds the same list to both the header and the adapter.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ExamRankListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */

public class ExamRankListActivity extends BaseActivity implements ExamRankListPresenter.ExamRankListener {

    @BindView(R.id.activity_exam_ranklist_rv_rank)
    RecyclerView rvRank;

    /**
     * Exam id from the intent; 0 when the extra is missing.
     */
    private int examId;

    private List<ExamRankListEntity> rankList = new ArrayList<>();
    private ExamRankListAdapter examRankListAdapter;
    private ExamRankListHeaderView examRankListHeaderView;
    private ExamRankListPresenter examRankListPresenter;

    private static final String EXAM_NAME = "examName";
    private static final String EXAM_ID = "examId";

    /**
     * 排行榜
     */
    public static Intent newIntent(Context context, String examName, int examId) {
        Intent intent = new Intent();
        intent.setClass(context, ExamRankListActivity.class);
        intent.putExtra(EXAM_NAME, examName);
        intent.putExtra(EXAM_ID, examId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind, which looks up rvRank in it.
        setContentView(R.layout.activity_exam_rank_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle();
        // Views are set up before getRankInfo so the header and adapter exist when results are
        // delivered.
        initView();
        getRankInfo();
    }

    /**
     * 初始化title
     */
    private void initTitle() {
        Intent intent = getIntent();
        String examName = intent.getStringExtra(EXAM_NAME);
        examId = intent.getIntExtra(EXAM_ID, 0);
        setToolBarTitle(examName);
    }

    /**
     * 获取排行榜信息
     */
    private void getRankInfo() {

        examRankListPresenter = new ExamRankListPresenter(this);
        examRankListPresenter.setExamListener(this);
        examRankListPresenter.getRankListData(examId);

    }

    /**
     * 初始化view
     */
    private void initView() {
        rvRank.setLayoutManager(new LinearLayoutManager(this));
        examRankListHeaderView = new ExamRankListHeaderView(this);
        examRankListAdapter = new ExamRankListAdapter(this, rankList);
        // The header is added to the same adapter that holds the list rows.
        examRankListAdapter.addHeader(examRankListHeaderView);
        rvRank.setAdapter(examRankListAdapter);
    }

    @Override
    public void updateRankInfo(List<ExamRankListEntity> rankList) {
        // Null or empty results leave the header and list as they were.
        if (rankList == null || rankList.size() == 0) {
            return;
        }
        examRankListHeaderView.setHeaderData(rankList);
        examRankListAdapter.updateAdapter(rankList);
    }

}
