/*
 * Shows the signed-in user's to-do list and lets them mark tasks done, reactivate them or open
 * their details. The presenter loads the list and hands it back through showSuccess or showError,
 * which use the request path to tell a list load from a status edit. A tap on a row's check icon
 * goes through TaskAdapter's sub-item listener to editTaskStatus. A successful edit reloads the
 * list and posts a TaskItem event. A LoginItem arriving on the event bus also reloads the list.
 */
package com.zalvarix.is.coming.business.task;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseActivity;
import com.zalvarix.is.coming.base.BaseApplication;
import com.zalvarix.is.coming.base.BaseMvpView;
import com.zalvarix.is.coming.base.track.TrackUtil;
import com.zalvarix.is.coming.base.view.HintView;
import com.zalvarix.is.coming.business.login.LoginUtil;
import com.zalvarix.is.coming.business.login.item.LoginItem;
import com.zalvarix.is.coming.util.AccountUtils;
import com.zalvarix.is.coming.util.UIToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：待办事项
 */
public class TaskActivity extends BaseActivity<BaseMvpView, TaskPresenter> implements BaseMvpView {

    /**
     * Hidden when the list request fails and made visible again on retry or when data arrives.
     */
    private RecyclerView mRecycleView;
    private TaskAdapter mAdapter;
    /**
     * The task whose check icon was last tapped while logged in; showSuccess for TASK_EDIT reads
     * its status to pick the toast.
     */
    private TaskItem currentItem;

    @NonNull
    @Override
    public TaskPresenter createPresenter() {
        return new TaskPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Keep this order: the layout must be set before initView looks up the RecyclerView, and
        // the view must be built before initData asks for data.
        setContentView(R.layout.task_activity_layout);
        super.onCreate(savedInstanceState);
        initView();
        initData();
        EventBus.getDefault().register(this);
    }

    /**
     * The view is attached before the request is sent, because the presenter only delivers results
     * while a view is attached.
     */
    private void initData() {
        getPresenter().attachView(this);
        getPresenter().getTaskList();
        showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching makes late network callbacks skip the view, and unregistering stops login
        // events from reaching a destroyed activity.
        getPresenter().detachView();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mRecycleView = (RecyclerView) findViewById(R.id.recycle_view);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; rows only appear when showSuccess calls
        // setNewData.
        mAdapter = new TaskAdapter(R.layout.task_item_layout, R.layout.task_item_head_layout, new ArrayList<>());
        mAdapter.setHeaderFooterEmpty(true, true);
        mAdapter.bindToRecyclerView(mRecycleView);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnSubItemClickListener(new TaskAdapter.ItemSubViewClickListener() {
            @Override
            public void onSubViewClicked(final TaskSection taskSection, int id) {
                // Only the check icon edits a task; taps on the image or the text area fall
                // through to the detail jump below.
                if (id == R.id.task_item_check) {
                    // A logged-out user is sent to login instead, and the LoginItem event that
                    // follows reloads the list.
                    if (!AccountUtils.getLoginStatus()) {
                        LoginUtil.launchLoginActivity(TaskActivity.this);
                    } else {
                        int status = taskSection.t.getStatus();
                        int time_status = taskSection.t.getTimeStatus();
                        // For example, status 0 with time status 0 or 2 sends operation 1 at once;
                        // status 0 with time status 1 sends nothing.
                        if (status == 0 && time_status != 1) {
                            getPresenter().editTaskStatus(taskSection.t.getUserTaskId(), 1);
                            TrackUtil.trackCustomEvent("todo_click_finish", taskSection.t.getTitle());
                        } else if (status == 1) {
                            // Status 1 needs the user to confirm before operation 3 is sent;
                            // cancelling does nothing.
                            AlertDialog.Builder dialog = new AlertDialog.Builder(TaskActivity.this)
                                    .setMessage("确定激活该事项？")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getPresenter().editTaskStatus(taskSection.t.getUserTaskId(), 3);
                                            TrackUtil.trackCustomEvent("todo_click_unfinish", taskSection.t.getTitle());
                                        }
                                    });
                            AlertDialog alertDialog = dialog.create();
                            alertDialog.show();
                        }
                        // Set right after the dialog is shown, not when it is confirmed, so it is
                        // already in place when the edit's success callback reads it.
                        currentItem = taskSection.t;
                    }
                } else {
                    TrackUtil.trackCustomEvent("todo_click_item", taskSection.t.getTitle(), String.valueOf(taskSection.t.getStatus()));
                    TaskUtil.jumpToTaskDetail(TaskActivity.this, taskSection.t);
                }
            }
        });
    }

    @Override
    protected void initActionbarView(View view) {
        super.initActionbarView(view);
        TextView titleView = (TextView) view.findViewById(R.id.actionbarTitle);
        titleView.setText("待办事项");
    }

    @Override
    public void showError(String msg, int type, String url) {
        // The url argument is one of the presenter's path constants, so equals picks out which
        // request failed.
        if (url.equals(TaskPresenter.TASK_LIST)) {
            onError("请求数据失败");
            mRecycleView.setVisibility(View.GONE);
            // The retry action makes the list visible again, shows the loading state and repeats
            // the list request.
            setErrorRefresh(new HintView.OnRefreshAction() {
                @Override
                public void onRefresh() {
                    mRecycleView.setVisibility(View.VISIBLE);
                    showLoading();
                    getPresenter().getTaskList();
                }
            });
        } else if (url.equals(TaskPresenter.TASK_EDIT)) {
            UIToast.show(this, "提交失败，请稍后重试");
        }
    }

    @Override
    public void showSuccess(Object object, String url) {
        if (url.equals(TaskPresenter.TASK_LIST)) {
            hideLoading();
            // A null result is handled like a failed list request, so the retry view appears.
            if (object == null) {
                showError("", 1, TaskPresenter.TASK_LIST);
            } else {
                List<TaskSection> taskSections = (List<TaskSection>) object;
                if (taskSections == null) {
                    showError("", 1, TaskPresenter.TASK_LIST);
                } else if (taskSections.size() == 0) {
                    // An empty list shows the empty view instead of the RecyclerView.
                    super.showEmptyView("暂时没有待办事项");
                } else {
                    mAdapter.setNewData(taskSections);
                    mRecycleView.setVisibility(View.VISIBLE);
                }
            }
        } else if (url.equals(TaskPresenter.TASK_EDIT)) {
            // The status read here is still the value from before the edit, because the list has
            // not been reloaded yet; a task tapped at status 0 shows the done toast, and any other
            // status shows the activated toast.
            if (currentItem != null) {
                if (currentItem.getStatus() == 0) {
                    UIToast.show(BaseApplication.getContext(), "已完成");
                } else {
                    UIToast.show(BaseApplication.getContext(), "已激活");
                }
            }
            getPresenter().getTaskList();
            showLoading();
            // The empty TaskItem tells other event-bus subscribers that a task changed.
            EventBus.getDefault().post(new TaskItem());
        }
    }

    /**
     * Runs on the main thread so the loading view can be touched safely after a login event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoginEvent(LoginItem loginItem) {
        getPresenter().getTaskList();
        showLoading();
    }

}
