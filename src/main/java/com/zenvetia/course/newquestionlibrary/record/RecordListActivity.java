/*
 * Lists one subject's practice records for a sub-order and opens each record, either to continue
 * answering or to view its result. Callers build the launch Intent with newIntent. onCreate reads
 * those extras and loads the first batch through RecordListPresenter, and a scroll listener and
 * the footer request further batches with the same ids. The presenter answers through
 * RecordListListener: onResult appends, the footer methods set the footer's state, and the empty,
 * failure and error callbacks show the empty page or a toast. An EventBus subscription, active
 * between onCreate and onDestroy, updates the last opened record after it is submitted.
 */
package com.zenvetia.course.newquestionlibrary.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.preload.PreloadFooterView;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.entity.QuestionStatusEvent;
import com.zenvetia.course.entity.RecordListEntity;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;
import com.zenvetia.course.newExamlibrary.questionResult.ExamResultDialog;
import com.zenvetia.course.newExamlibrary.questionResult.NewHomeWorkResultActivity;
import com.zenvetia.course.newquestionlibrary.homepage.AIPracticeResultActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 试题记录-记录列表
 */
public class RecordListActivity extends BaseActivity implements RecordListAdapter.RecordListItemListener, RecordListPresenter.RecordListListener {
    @BindView(R2.id.rv_reocrd)
    PostRecyclerView rvReocrd;
    @BindView(R2.id.view_no_data)
    ZenvetiaNoNetworkLayout viewNoData;
    // 科目名称
    private String subjectName;
    //子订单ID
    private int ordDetailId;
    //科目ID
    private int subjectId;
    //用户ID
    private int userId;
    // 数据源
    private List<RecordListEntity> recordList = new ArrayList<>();

    private RecordListAdapter adapter;

    private PreloadFooterView footerView;

    private boolean isLoading;

    private RecordListPresenter presenter;

    private View.OnClickListener footerListener;
    //当前item
    private int currentPosition;
    /**
     * 入口Intent
     *
     * @param context         上下文
     * @param subjectName 科目名称
     * @param ordDetailId 子订单id
     * @param subjectId       科目id
     * @return Intent
     */
    public static Intent newIntent(Context context, String subjectName, int ordDetailId, int subjectId) {
        // The extra keys must match the ones read back in getData.
        Intent intent = new Intent();
        intent.setClass(context, RecordListActivity.class);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("ordDetailId", ordDetailId);
        intent.putExtra("subjectId", subjectId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_record_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events are delivered only while this
        // activity exists.
        EventBus.getDefault().register(this);
        // getData must run before setToolBarTitle and initPresenter, because both use the name and
        // ids it reads.
        getData();
        setToolBarTitle(subjectName);
        initRecyclerView();
        initPresenter();
        addPreLoadListener();
    }

    private void getData() {
        Intent intent = getIntent();
        subjectName = intent.getStringExtra("subjectName");
        // Missing extras fall back to 0 for both ids.
        ordDetailId = intent.getIntExtra("ordDetailId", 0);
        subjectId = intent.getIntExtra("subjectId", 0);
    }

    private void initRecyclerView() {
        adapter = new RecordListAdapter(this, recordList);
        footerView = new PreloadFooterView(this);
        // The footer is added once here; showFooterEnd removes it and nothing in this class adds
        // it back.
        adapter.addFooter(footerView);
        rvReocrd.getRefreshableView().setAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new RecordListPresenter(this);
        userId = AccountUtils.getIntUserId(this);
        showLoading();
        presenter.queryRecordBySubject(userId, ordDetailId, subjectId);
    }

    private void addPreLoadListener() {
        rvReocrd.addOnScroll(new PostRecyclerView.OnScroll() {
            @Override
            public void onScroll(PostRecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollHeight) {
                //上拉加载
                if (!isLoading&&visibleItemCount!=totalItemCount&&totalItemCount - firstVisibleItem - visibleItemCount < 5) {
                    // Loads more when no load is pending, the items do not all fit on screen, and
                    // fewer than 5 remain below the visible ones. For example, a total of 20 with
                    // first visible item 12 and 6 visible gives 20-12-6 = 2, which is under 5, so
                    // it loads; with a total of 6 and 6 visible, nothing happens.
                    isLoading = true;
                    presenter.queryRecordBySubject(userId, ordDetailId, subjectId);
                }
            }
        });
    }

    @Override
    public void onResult(List<RecordListEntity> list) {
        // Appends rather than replaces, so each batch adds to the records already shown.
        recordList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess() {
        // Reached when the presenter finds no records; the list is hidden and the empty page takes
        // its place.
        showNoDataView(R.drawable.zenvetia_empty_pic, getString(R.string.question_record_no_data_tips));
    }

    @Override
    public void onFailed() {
        showNoDataView(R.drawable.zenvetia_has_problem_pic, getString(R.string.chapter_no_net_tips));

    }

    @Override
    public void onError() {
        // Only shows a toast, so records already loaded stay visible.
        ToastManager.showText(this, getString(R.string.network_unavailable));
    }


    @Override
    public void showFooterEnd() {
        footerView.setVisibility(View.GONE);
        int count = adapter.getFooterCount();
        // The footer is removed only if the adapter still holds one, so a repeated call does not
        // try to remove it twice.
        if (count > 0) {
            adapter.removeFooter(footerView);
        }
        isLoading = false;
    }

    @Override
    public void showFooterLoading() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setLoading();
        // Clearing isLoading lets the scroll listener request the next batch.
        isLoading = false;
    }

    @Override
    public void showFooterClick() {
        // The click listener is created once and reused on later calls; it repeats the same query.
        if (footerListener == null) {
            footerListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.queryRecordBySubject(userId, ordDetailId, subjectId);

                }
            };
        }
        footerView.setVisibility(View.VISIBLE);
        footerView.setClick(footerListener);
    }

    @Override
    public void onRecordItem(RecordListEntity entity, int position) {
        UserActionStatisticUtil.recordAction(this, "click_recordDetail", "practiceRecord");
        // currentPosition is saved before the type check, so a later submit event targets this row
        // even when the tap opens nothing.
        currentPosition = position; //当前点击的位置
        String type = entity.getRecordType(); //类型
        // A record without a type is counted in the statistics but opens nothing.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        int hasSubmit = entity.getHasSubmit();
        int recordId = entity.getRecordId();
        switch (type) {
            case "INTELLIGENT_EXERCISE": //智能练习
                // A hasSubmit of 0 opens the answering screen; any other value opens the result
                // view.
                if (hasSubmit == 0) {
                    Intent intent = NewHomeworkActivity.getIntelLigentExcercise(this, recordId,1, "INTELLIGENT_EXERCISE",-1);
                    startActivity(intent);
                } else {
                    startActivity(AIPracticeResultActivity.newIntent(this,recordId));

                }
                break;
            case "CHAPTER_EXERCISE": //章节练习
                if (hasSubmit==0){
                    Intent intent = NewHomeworkActivity.newQuestionByNode(this, -1, recordId, 1, "CHAPTER_EXERCISE",entity.getRecordName());
                    startActivity(intent);
                }else{//已提交，跳转结果页
                    // A submitted chapter exercise shows its result in a dialog over this screen
                    // instead of a new activity.
                    ExamResultDialog dialog = new ExamResultDialog(this, R.style.aiRobotTheme,recordId,entity.getRecordName(),"CHAPTER_EXERCISE");
                    dialog.show();

                }

                break;
            case "REAL_EXAM": //真题练习
                if (hasSubmit==0){
                    // Real exams and mock exams use the same screens and differ only in the type
                    // string passed.
                    Intent intent =NewHomeworkActivity.newRealExam(this,"",recordId,1,"REAL_EXAM");
                    startActivity(intent);
                }else{
                    startActivity(NewHomeWorkResultActivity.newIntent(this,recordId,-1,"REAL_EXAM",""));
                }

                break;
            case "MODEL_EXAM": //模考
                if (hasSubmit==0){
                    Intent intent =NewHomeworkActivity.newRealExam(this,"",recordId,1,"MODEL_EXAM");
                    startActivity(intent);
                }else{
                    startActivity(NewHomeWorkResultActivity.newIntent(this,recordId,-1,"MODEL_EXAM",""));
                }

                break;
            default:
                // Other types are only logged.
                Log.i("ykn", "试题类型：" + type);
        }
    }

    /**
     * 卡片提交后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void questionEventBus(QuestionStatusEvent event) {
        // Relies on currentPosition from the last tapped record being a valid index into
        // recordList. The event's submit state and record id replace that row's values, so
        // reopening the record follows its new state.
        RecordListEntity entity = recordList.get(currentPosition);
        entity.setHasSubmit(event.getHasSubmit());
        entity.setRecordId(event.getRecordId());
        adapter.notifyDataSetChanged();
    }

    /**
     * 展示无数据页面
     */
    private void showNoDataView(int resId, String string) {
        // The whole list is hidden, including any records already loaded.
        rvReocrd.setVisibility(View.GONE);
        viewNoData.setVisibility(View.VISIBLE);
        viewNoData.setButtonVisible(false);
        viewNoData.setNoNetworkPicture(resId);
        viewNoData.setNoNetworkTips(string);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
