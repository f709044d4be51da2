/*
 * Shows a paged list of learning materials below a header view, with data fetched through the
 * presenter. On creation the fragment requests the first list page and every header section. Each
 * result comes back through addDatas or addPage, and each failure through showError, both keyed by
 * the endpoint path, which decides what gets updated. mPageIndex tracks the next list page and
 * advances only when a full page arrives. Location, login, logout and task events from EventBus
 * trigger reloads; the fragment registers in onCreate and unregisters in onDestroy.
 */
package com.zalvarix.comes.business.learn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvarix.comes.LocationUtil;
import com.zalvarix.comes.R;
import com.zalvarix.comes.business.feeds.FeedsView;
import com.zalvarix.comes.business.location.ChangeLocationActivity;
import com.zalvarix.comes.business.login.item.PersonInfoItem;
import com.zalvarix.comes.business.miniprogram.LaunchMiniProgramUtil;
import com.zalvarix.comes.business.region.LocationEvent;
import com.zalvarix.comes.business.task.TaskItem;
import com.zalvarix.comes.business.web.LearnVideoWebActivity;
import com.zalvarix.comes.superfileview.FileDisplayActivity;
import com.zalvarix.coming.core.lib.base.LogoutEvent;
import com.zalvarix.coming.core.lib.base.permission.PermissionListener;
import com.zalvarix.coming.core.lib.base.permission.PermissionManager;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.UIToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HotLearningFragment extends MvpFragment<FeedsView, LearnPresenter> implements FeedsView {
    RecyclerView mLearningRecycleView;

    /**
     * Next 1-based page to request. addDatas advances it after a full page, and addPage resets it
     * to 1 when page 1 arrives.
     */
    int mPageIndex = 1;
    /**
     * Used both as the requested page size and as the cutoff: a page with fewer items than this
     * ends load-more.
     */
    private static final int PAGE_COUNT = 10;
    LearningAdapter mLearningAdapter;
    private FeedsHeaderView mHeader;
    private HintView mErrorView;
    private TextView mLocation;

    @Override
    public LearnPresenter createPresenter() {
        return new LearnPresenter();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn, null);
        mLearningRecycleView = view.findViewById(R.id.recycle_view_question);
        mErrorView = view.findViewById(R.id.recycle_view_error);
        mLocation = view.findViewById(R.id.headerRightText);
        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),ChangeLocationActivity.class));
            }
        });
        initAdapter(inflater);
        // A new fragment starts at page 1. The error view stays in its loading state until
        // addDatas or showError switches it.
        getPresenter().getLearningList(mPageIndex, PAGE_COUNT);
        getPresenter().getExamCountDown();

        getPresenter().getHotMajorAndCollege();
        getPresenter().getHomePageMottos();
        getPresenter().getHotFeeds();
        getPresenter().getTodoList();
        mErrorView.showLoading();
        refreshLocation(AccountUtils.getProvince());
        return view;
    }

    private void initAdapter(LayoutInflater inflater) {
        mLearningRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list starts empty and fills only through addData or setNewData in the result
        // callbacks.
        mLearningAdapter = new LearningAdapter(R.layout.hot_learning_layout, new ArrayList<LearningItem>());
        mHeader = new FeedsHeaderView(getContext());
        // The header view is added to the adapter, so it scrolls with the list;
        // setHeaderFooterEmpty keeps it shown even when there are no list items.
        mLearningAdapter.addHeaderView(mHeader);
        mHeader.setFragment(this);
        mLearningAdapter.setHeaderFooterEmpty(true, true);
        mLearningRecycleView.setAdapter(mLearningAdapter);
        mLearningAdapter.setEnableLoadMore(true);
        mLearningAdapter.bindToRecyclerView(mLearningRecycleView);
        getPresenter().attachView(this);
        mLearningAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks again for mPageIndex. That value advances only after a full page,
                // so after a failure the same page is requested again.
                getPresenter().getLearningList(mPageIndex, PAGE_COUNT);
            }
        }, mLearningRecycleView);

        mLearningAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps whose position is beyond the loaded data, and taps on null entries.
                if (mLearningAdapter != null && mLearningAdapter.getData() != null && mLearningAdapter.getData().size() > position) {
                    if (mLearningAdapter.getData().get(position) == null) {
                        return;
                    }
                    final LearningItem learningItem = mLearningAdapter.getData().get(position);
                    Map<String, String> map = new HashMap<>();
                    map.put("doc_id",String.valueOf(learningItem.id));
                    map.put("position",String.valueOf(position));
                    TrackUtil.trackCustomEvent("homepage_click_doc",map);
                    // Handling depends on resources_type: 10 launches a mini program; 2 and 3 open
                    // from_url in the video web screen; 0, 1, 4 and 5 do nothing; 6 to 9 open
                    // from_url in the file viewer once storage permission is granted; 11 launches
                    // a mini program. Any other value does nothing.
                    int type = learningItem.resources_type;
                    if (type == 10) {
                        LaunchMiniProgramUtil.launchMiniProgram(getContext(), "", 2);
                    } else if (type == 2 || type == 3) {
                        // getContext is null when the fragment is not attached, and the tap is
                        // then dropped.
                        if (getContext() != null) {
                            getContext().startActivity(LearnVideoWebActivity.newIntent(getContext(), learningItem.from_url));
                        }
                    } else if (type == 0 || type == 1 || type == 4 || type == 5) {
                        // no action for these types
                    } else if (type == 6 || type == 7 || type == 8 || type == 9) {
                        String[] perms = new String[]{
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                        };
                        final PermissionListener listener = new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                FileDisplayActivity.show(getContext(), learningItem.from_url);
                            }

                            @Override
                            public void onPermissionDenied(ArrayList<String> deniedPermission) {

                            }
                        };
                        PermissionManager.startRequestPermission(getContext(), listener, perms);
                    } else if (type == 11) {
                        // When the item has no url, a fixed identifier is used in its place.
                        if (TextUtils.isEmpty(learningItem.url)) {
                            LaunchMiniProgramUtil.launchMiniProgram(getContext(), "YOUR_MINI_PROGRAM_ID", "pages/index/index?from=app:YOUR_WECHAT_APP_ID");
                        } else {
                            LaunchMiniProgramUtil.launchMiniProgram(getContext(), learningItem.url, "pages/index/index?from=app:YOUR_WECHAT_APP_ID");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the presenter exists, which is why there is a null check. The
        // countdown is refreshed each time the fragment becomes visible.
        if (isVisibleToUser && getPresenter() != null) {
            getPresenter().getExamCountDown();
        }
    }

    @Override
    public void showError(String msg, int code, String url) {
        // Each header endpoint that fails clears its own section by passing null; a failed task
        // edit only shows a toast.
        if (url.equals("v2/tools/get-achievement-info")) {
            mHeader.setCountDown(null, null);
        } else if (url.equals("v2/info/learning-materials-list")) {
            // A failure on the first page hides the list and shows a retryable error view. A
            // failure on a later page keeps the loaded items and marks only the load-more footer
            // as failed.
            if (mPageIndex == 1) {
                mErrorView.showError();
                mLearningRecycleView.setVisibility(View.GONE);
                mLearningAdapter.loadMoreFail();
                // With code 1 the caller's message is shown; any other code shows a generic
                // network-error text.
                mErrorView.setHintText(code == 1 ? msg : "网络错误");
                mErrorView.setHintRefreshVisible(true);
                mErrorView.setRefreshListener(new HintView.OnRefreshAction() {
                    @Override
                    public void onRefresh() {
                        // Retry requests everything again. The list request uses mPageIndex, which
                        // is still 1 here.
                        mErrorView.showLoading();
                        mLearningRecycleView.setVisibility(View.VISIBLE);
                        getPresenter().getLearningList(mPageIndex, PAGE_COUNT);
                        getPresenter().getHomePageMottos();
                        getPresenter().getHotMajorAndCollege();
                        getPresenter().getExamCountDown();
                        getPresenter().getHotFeeds();
                        getPresenter().getTodoList();
                    }
                });
            } else {
                mErrorView.showNormal();
                mLearningAdapter.loadMoreFail();
            }
        } else if (url.equals("v2/info/hot-list")) {
            mHeader.updateMajorView(null);
            mHeader.updateCollegeView(null);
        } else if (url.equals("v2/info/banner-list")) {
            mHeader.setMottos(null);
        } else if (url.equals("v2/public/get-top-task")) {
            mHeader.setTopTask(null);
        } else if (url.equals("v2/task/edit")) {
            UIToast.show(getContext(), "提交失败，请稍后重试");
        } else if (url.equals("v2/consult/get-top-consult")) {
            mHeader.setTopFeeds(null);
        }
    }

    /** Page 1, asked for again by the region and sign-in events, replaces the list rather than adding to it. */
    @Override
    public void addPage(Object data, String url, int page) {
        if (page == 1) {
            mPageIndex = 1;
            // The list is emptied before addDatas appends, so page 1 replaces it. For example,
            // with mPageIndex at 3, a full first page resets it to 1, fills ten items, and
            // addDatas then advances it to 2.
            mLearningAdapter.setNewData(new ArrayList<LearningItem>());
        }
        addDatas(data, url);
    }

    @Override
    public void addDatas(Object data, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.equals("v2/info/learning-materials-list")) {
                // A null list result is handled like a failure with code 1 and an empty message.
                if (data == null) {
                    showError("", 1, "v2/info/learning-materials-list");
                    return;
                } else {
                    mErrorView.showNormal();
                    List<LearningItem> learningItems = (List<LearningItem>) data;
                    if (learningItems != null && learningItems.size() != 0) {
                        Log.d("learn", "request end");
                        mErrorView.showNormal();
                        mErrorView.setVisibility(View.GONE);
                        mLearningRecycleView.setVisibility(View.VISIBLE);
                        mLearningAdapter.addData(learningItems);

                        // With PAGE_COUNT 10, a page of 10 items moves mPageIndex from 1 to 2 and
                        // allows more loading. A page of 7 ends load-more and leaves mPageIndex
                        // unchanged.
                        if (learningItems.size() < PAGE_COUNT) {
                            mLearningAdapter.loadMoreEnd();
                        } else {
                            mPageIndex++;
                            mLearningAdapter.loadMoreComplete();
                        }

                    } else if (mPageIndex > 1) {
                        // An empty page after the first means the previous full page was the last.
                        mLearningAdapter.loadMoreEnd();
                    } else {
                        // An empty first page counts as a failure.
                        showError("加载失败", 1, url);
                        return;
                    }


                }
            } else if (url.equals("v2/tools/get-achievement-info")) {
                // The countdown reads exam_name, exam_status and remain_time; optInt falls back to
                // -1, which marks a missing status. Status 0 shows "0" days with the exam name,
                // status 2 clears the countdown, and status 1 parses the days. Any other status
                // leaves the header unchanged.
                JSONObject jsonObject = (JSONObject) data;
                String examTime = jsonObject.optString("exam_name");
                int status = jsonObject.optInt("exam_status", -1);
                String remainDays = jsonObject.optString("remain_time", "");
                if (TextUtils.isEmpty(examTime) || TextUtils.isEmpty(remainDays) || status == -1) {
                    mHeader.setCountDown("", "");
                    return;
                }
                if (status == 0) {
                    if (TextUtils.isEmpty(examTime)) {
                        mHeader.setCountDown("", "");
                    } else {
                        mHeader.setCountDown("0", examTime);
                    }
                } else if (status == 2) {
                    mHeader.setCountDown("", "");
                } else if (status == 1) {
                    if (TextUtils.isEmpty(remainDays) || TextUtils.isEmpty(examTime)) {
                        mHeader.setCountDown("", "");
                        return;
                    }
                    if (TextUtils.isEmpty(remainDays) || !remainDays.contains("剩余:") || !remainDays.contains("天")) {
                        mHeader.setCountDown("", "");
                    } else {
                        // Takes the text between the three-character marker 剩余: and 天. For
                        // example, "剩余:45天" becomes "45".
                        String remain = remainDays.substring(remainDays.indexOf("剩余:") + 3, remainDays.indexOf("天"));
                        mHeader.setCountDown(remain, examTime);
                    }
                }
            } else if (url.equals("v2/info/hot-list")) {
                // Hot majors and hot colleges arrive from separate endpoints, so a null result
                // here clears only its own section.
                if (data == null) {
                    mHeader.updateMajorView(null);
                    return;
                } else {
                    mHeader.updateMajorView((List) data);
                }
            } else if (url.equals("v2/info/hot-college")) {
                if (data == null) {
                    mHeader.updateCollegeView(null);
                    return;
                } else {
                    mHeader.updateCollegeView((List) data);

                }
            } else if (url.equals("v2/info/banner-list")) {
                mHeader.setMottos((List) data);
            } else if (url.equals("v2/public/get-top-task")) {
                mHeader.setTopTask((List) data);
            } else if (url.equals("v2/task/edit")) {
                // After a task edit succeeds, the to-do list is fetched again so the header
                // reflects the change.
                UIToast.show(getContext(), "已完成");
                getPresenter().getTodoList();
            } else if (url.equals("v2/consult/get-top-consult")) {
                mHeader.setTopFeeds((List) data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLocationEvent(LocationEvent event) {
        // Location events are ignored unless the fragment is between onStart and onStop.
        if (event != null&&isAppForeGround) {
            if (event.flag == 0) {
                Toast.makeText(getContext(), event.errorMsg, Toast.LENGTH_SHORT).show();
                // When the location fails, the error is shown and lookup falls back to a fixed
                // city name.
                LocationUtil.getLocationId("北京");
            } else {
                String cityName = event.provinceName;
                // The two provinces with three-character names keep three characters, and all
                // others are cut to two. For example, 黑龙江省 becomes 黑龙江 and 广东省 becomes 广东.
                if(cityName.contains("黑龙江")||cityName.contains("内蒙古")) {
                    cityName = cityName.substring(0, 3);
                }else{
                    cityName = cityName.substring(0, 2);
                }
                LocationUtil.getLocationId(cityName);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLocationIdEvent(LocationUtil.LocationIdEvent event) {
        mHeader.refreshLocation(AccountUtils.getProvince());
        //重新加载数据
        getPresenter().getExamCountDown();
        mErrorView.showLoading();
        mLearningRecycleView.setVisibility(View.VISIBLE);
        // Page 1 is requested explicitly instead of mPageIndex, so the list restarts from the
        // first page for the new location.
        getPresenter().getLearningList(1, PAGE_COUNT);
        getPresenter().getHotMajorAndCollege();
        getPresenter().getTodoList();
        getPresenter().getHotFeeds();
        getPresenter().getHomePageMottos();
        mLocation.setText(AccountUtils.getProvince());

    }

    /**
     * Becomes true in onStart and false in onStop; only location events check it.
     */
    boolean isAppForeGround = false;

    @Override
    public void onStop() {
        super.onStop();
        isAppForeGround = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        isAppForeGround = true;
    }

    private void refreshLocation(String name) {
        // This updates only the fragment's own location label. The header's label is refreshed
        // separately through mHeader.refreshLocation.
        mLocation.setText(name);
    }

    /**
     * 接收到登录事件后刷新页面数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoginEvent(PersonInfoItem settingEvent) {
        // The reload set is the same as after a location change, with the list restarting at page
        // 1.
        mHeader.refreshLocation(AccountUtils.getProvince());
        refreshLocation(AccountUtils.getProvince());

        getPresenter().getExamCountDown();
        getPresenter().getHotMajorAndCollege();
        getPresenter().getTodoList();
        getPresenter().getHomePageMottos();
        getPresenter().getHotFeeds();
        getPresenter().getLearningList(1, PAGE_COUNT);
        mErrorView.showLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLogoutEvent(LogoutEvent settingEvent) {
        // Logout reloads the same way as login, using whatever province AccountUtils now returns.
        mHeader.refreshLocation(AccountUtils.getProvince());
        refreshLocation(AccountUtils.getProvince());

        getPresenter().getExamCountDown();
        getPresenter().getHotMajorAndCollege();
        getPresenter().getTodoList();
        getPresenter().getHomePageMottos();
        getPresenter().getHotFeeds();
        getPresenter().getLearningList(1, PAGE_COUNT);
        mErrorView.showLoading();
    }

    /**
     * 接收任务事件后重新加载task
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTaskEvent(TaskItem taskItem) {
        // A task event reloads only the to-do section.
        getPresenter().getTodoList();
    }


}
