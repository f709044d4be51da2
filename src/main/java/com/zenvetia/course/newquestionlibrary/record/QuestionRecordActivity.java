/*
 * Shows a student's practice-record screen: a header of course packages above a list of terms,
 * each term listing its subjects. On creation it builds the list and a presenter with itself as
 * listener. The header request answers through onHeaderResult. The category chosen in the header
 * arrives in getChild, which either shows a frozen notice or requests the body, and the body's
 * terms come back in onBodyResult. termList is the same list object the adapter renders, so it is
 * changed in place and then notified. Tapping a subject opens RecordListActivity with the
 * sub-order id from the latest body result.
 */
package com.zenvetia.course.newquestionlibrary.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.entity.AllPackageEntity;
import com.zenvetia.course.entity.SubjectItemEntity;
import com.zenvetia.course.entity.TermEntity;
import com.zenvetia.course.newquestionlibrary.chapter.AllPackageHeaderView;
import com.zenvetia.course.newquestionlibrary.chapter.SubjectDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题记录-课程列表（课程分类、子订单列表）
 */
public class QuestionRecordActivity extends BaseActivity implements SubjectDataListener, AllPackageHeaderView.SubjectChildDataListener, RecordItemAdapter.RecordItemListener {
    @BindView(R2.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R2.id.space)
    Space space;
    @BindView(R2.id.view_no_data)
    ZenvetiaNoNetworkLayout viewNoData;
    //课程分类数据
    private AllPackageHeaderView headerView;
    //订单和子订单列表（课程分类）
    private List<TermEntity> termList = new ArrayList<>();
    //适配器
    private QuestionRecordAdapter adapter;
    //P层
    private QuestionRecordPresenter presenter;

    //选中的课程分类（解决子订单不刷新，如果当前选中的课程分类和上一次一样就不重新请求数据）
    private int currentItemPosition = -1;
    //当前选中子订单ID
    private int ordDetailId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_record);
        super.onCreate(savedInstanceState);
        // ButterKnife can only find the @BindView fields once the layout has been set above.
        ButterKnife.bind(this);
        setToolBarTitle(getString(R.string.question_record_title_name));
        initRecyclerView();
        // The order matters: the adapter and header view must exist before the presenter's first
        // request, because its callbacks use both.
        initPresenter();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        headerView = new AllPackageHeaderView(this);
        headerView.setChildDataListener(this);
        // The adapter keeps this same termList reference, so later updates must mutate the list
        // rather than assign a new one to the field.
        adapter = new QuestionRecordAdapter(this, termList);
        adapter.setRecordItemListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new QuestionRecordPresenter(this);
        //获取数据
        presenter.getHeaderData(AccountUtils.getIntUserId(this));
    }

    @Override
    public void onHeaderResult(List<AllPackageEntity> packageEntityList) {
        adapter.addHeader(headerView);
        headerView.setHeaderData(packageEntityList);
    }

    @Override
    public void onBodyResult(List<TermEntity> termList, int ordDetailId) {
        //加载完成隐藏无数据页面
        hideNoDataView();
        //当前选中子订单id
        this.ordDetailId = ordDetailId;
        // Clearing and then adding keeps the shared list instance; for example, 3 old terms plus a
        // result of 2 leaves exactly 2 rows.
        this.termList.clear();
        this.termList.addAll(termList);
        //刷新适配器
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(boolean isBody) {
        // Reached when a request returns no data; the list is emptied so terms from another
        // category do not remain behind the empty picture.
        clearData();
        showNoDataView(R.drawable.zenvetia_empty_pic, getString(R.string.chapter_no_data_tips), isBody);
    }

    @Override
    public void onFailed(boolean isBody) {
        clearData();
        showNoDataView(R.drawable.zenvetia_has_problem_pic, getString(R.string.chapter_no_net_tips), isBody);

    }

    private void clearData() {
        termList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getChild(AllPackageEntity childEntity, int position) {
        //解决子订单不刷新，如果当前选中的课程分类和上一次一样就不重新请求数据
        if (currentItemPosition != position) {
            String stuPackageStatus = childEntity.getStuPackageStatus();
            int ordDetailId = childEntity.getOrdDetailId();
            // A frozen package never sends a request. Its position is still recorded below, so
            // tapping it again does nothing. For example, tapping position 2 twice sends one
            // request, and tapping 3 and then 2 sends two more.
            if ("FREEZED".equals(stuPackageStatus)) {
                clearData();
                showNoDataView(R.drawable.zenvetia_frozen_pic, getString(R.string.question_record_freezed_tips), true);
            } else {
                presenter.getBodyData(AccountUtils.getIntUserId(this), ordDetailId);
            }
            currentItemPosition = position;
        }
    }

    @Override
    public void onRecordItem(SubjectItemEntity entity) {
        // Logs the click together with the subject id before navigating.
        UserActionStatisticUtil.recordAction(this, "click_recordSubject", "practiceRecord", entity.getSubjectId());
        // ordDetailId is the one stored by the latest onBodyResult, which is the sub-order whose
        // subjects are on screen.
        Intent intent = RecordListActivity.newIntent(this, entity.getSubjectName(), ordDetailId, entity.getSubjectId());
        startActivity(intent);
    }

    /**
     * 展示无数据页面
     */
    private void showNoDataView(int resId, String string, boolean isBody) {
        if (isBody) {//选中课程分类导致没数据，需要space占满剩余空间
            space.setVisibility(View.VISIBLE);
        } else {
            space.setVisibility(View.GONE);
        }
        // The button is hidden, so this page offers no retry. The picture and tip are set on every
        // call because the empty, failure and frozen cases all share this view.
        viewNoData.setVisibility(View.VISIBLE);
        viewNoData.setButtonVisible(false);
        viewNoData.setNoNetworkPicture(resId);
        viewNoData.setNoNetworkTips(string);
    }

    /**
     * 隐藏无数据页面
     */
    private void hideNoDataView() {
        // Undoes both parts of showNoDataView, including the spacer used for body-level empty
        // pages.
        space.setVisibility(View.GONE);
        viewNoData.setVisibility(View.GONE);

    }
}
