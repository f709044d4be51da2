/*
 * Shows a sectioned to-do list, loads it through TaskPresenter, and lets the user open an item or
 * toggle whether it is done. onCreate builds the RecyclerView and adapter, attaches the presenter
 * and requests the list. The presenter answers through showSuccess or showError, and those methods
 * switch on the request path constant to tell a list load from a status edit. A status edit stores
 * the tapped item in currentItem; the later edit reply uses it to choose the toast and then
 * reloads the list. The activity stays registered on the default EventBus from onCreate to
 * onDestroy, so a login event reloads the list.
 */
package com.zalvarix.comes.business.task;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.login.LoginUtil;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.BaseMvpView;
import com.zalvarix.coming.core.lib.base.LoginItem;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.AppInstance;
import com.zalvarix.coming.core.lib.util.UIToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own MVP view, so the presenter's callbacks arrive at this instance's showSuccess and
 * showError.
 */
public class TaskActivity extends BaseActivity<BaseMvpView, TaskPresenter> implements BaseMvpView {
    private RecyclerView mRecycleView;
    private TaskAdapter mAdapter;

    @NonNull
    @Override
    public TaskPresenter createPresenter() {
        return new TaskPresenter();
    }

    /**
     * The layout is set first because initView looks up recycle_view in it. The presenter is
     * attached in initData before getTaskList is called, so the reply has a view to reach.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.task_activity_layout);
        super.onCreate(savedInstanceState);
        initView();
        initData();
        EventBus.getDefault().register(this);
    }

    /**
     * Attaches before requesting, because the presenter forwards replies only to an attached view.
     * The loading indicator is shown right after the request is sent.
     */
    private void initData() {
        getPresenter().attachView(this);
        getPresenter().getTaskList();
        showLoading();
    }

    /**
     * Detaching keeps late network replies away from this finished activity. Unregistering
     * balances the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().detachView();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mRecycleView = findViewById(R.id.recycle_view);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and receives real sections later through
        // setNewData in showSuccess.
        mAdapter = new TaskAdapter(R.layout.task_item_layout, R.layout.task_item_head_layout
                , new ArrayList<TaskSection>());
        mAdapter.setHeaderFooterEmpty(true, true);
        mAdapter.bindToRecyclerView(mRecycleView);
        mRecycleView.setAdapter(mAdapter);

        mAdapter.setOnSubItemClickListener(new TaskAdapter.ItemSubViewClickListener() {
            @Override
            public void onSubViewClicked(final TaskSection taskSection, int id) {

                // Any tap other than the check icon (on the image or the text area) is tracked and
                // opens the item's detail. Only the check icon changes an item's status.
                if (id != R.id.task_item_check) {
                    Map<String,String> map=new HashMap<>();
                    map.put("title",taskSection.t.getTitle());
                    map.put("status",String.valueOf(taskSection.t.getStatus()));
                    TrackUtil.trackCustomEvent("todo_click_item",map);
                    TaskUtil.jumpToTaskDetail(TaskActivity.this, taskSection.t);
                } else {
                    // Changing status needs an account, so a logged-out user is sent to login and
                    // nothing changes.
                    if(!AccountUtils.getLoginStatus()){
                        LoginUtil.launchLoginActivity(TaskActivity.this);
                        return;
                    }
                    int status = taskSection.t.getStatus();
                    int time_status = taskSection.t.getTimeStatus();
                    // A pending item (status 0) is marked done with operation 1, unless its time
                    // status is 1, where the adapter shows a lock icon. A done item (status 1)
                    // asks for confirmation before it is reactivated with operation 3.
                    if (status == 0 && time_status != 1) {
                        getPresenter().editTaskStatus(taskSection.t.getUserTaskId(), 1);
                        Map<String,String> map=new HashMap<>();
                        map.put("title",taskSection.t.getTitle());
                        TrackUtil.trackCustomEvent("todo_click_finish",map);
                    } else if (status == 1) {
                        AlertDialog alertDialog = new AlertDialog.Builder(TaskActivity.this).setMessage("确定激活该事项？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getPresenter().editTaskStatus(taskSection.t.getUserTaskId(), 3);
                                Map<String,String> map=new HashMap<>();
                                map.put("title",taskSection.t.getTitle());
                                TrackUtil.trackCustomEvent("todo_click_unfinish",map);
                            }
                        }).create();
                        alertDialog.show();
                    }
                    // Set even when no request was sent. The edit reply reads this item's status,
                    // which still holds the pre-edit value, so status 0 there means the item was
                    // just completed.
                    currentItem = taskSection.t;
                }
            }
        });

    }

    /**
     * The last item whose check icon was tapped. It is null until the first such tap, and while it
     * is null the edit reply shows no toast.
     */
    private TaskItem currentItem;

    @Override
    protected void initActionbarView(View actionbarView) {
        super.initActionbarView(actionbarView);
        TextView tv = actionbarView.findViewById(R.id.actionbarTitle);
        tv.setText("待办事项");
    }

    /**
     * Only url chooses the branch; msg and type are not read. A failed list load hides the list
     * and offers a retry that shows the list again and refetches it. A failed edit only shows a
     * toast.
     */
    @Override
    public void showError(String msg, final int type, final String url) {
        if (url.equals(TaskPresenter.TASK_LIST)) {
            super.onError("请求数据失败");
            mRecycleView.setVisibility(View.GONE);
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

    /**
     * A null list reply is treated as a load error, an empty list shows the empty hint, and any
     * other list replaces the adapter's data. An edit reply carries no data: it shows a toast
     * based on currentItem, reloads the list so the new status appears, and posts a blank TaskItem
     * on the EventBus for other subscribers.
     */
    @Override
    public void showSuccess(Object object, String url) {
        if (url.equals(TaskPresenter.TASK_LIST)) {
            hideLoading();

            if (object == null) {
                showError("", 1, TaskPresenter.TASK_LIST);
            } else {
                // For TASK_LIST the presenter only ever passes a List<TaskSection>, so this
                // unchecked cast holds.
                List<TaskSection> taskSections = (List<TaskSection>) object;
                if (taskSections == null) {
                    showError("", 1, TaskPresenter.TASK_LIST);
                } else if (taskSections.size() == 0) {
                    super.showEmptyView("暂时没有待办事项");
                } else {
                    mAdapter.setNewData(taskSections);
                    mRecycleView.setVisibility(View.VISIBLE);
                }
            }
        } else if (url.equals(TaskPresenter.TASK_EDIT)) {
            if (currentItem != null) {
                if (currentItem.getStatus() == 0) {
                    UIToast.show(AppInstance.INSTANCE, "已完成");
                } else {
                    UIToast.show(AppInstance.INSTANCE, "已激活");
                }
            }
            getPresenter().getTaskList();
            showLoading();
            EventBus.getDefault().post(new TaskItem());
        }
    }

    /**
     * Runs on the main thread, so the reload and the loading indicator can touch the UI. It fires
     * for any LoginItem posted while this activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoginEvent(LoginItem event) {
        getPresenter().getTaskList();
        showLoading();

    }
}
