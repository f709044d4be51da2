/*
 * Drives a home feed screen: a paged list of learning items under a FeedsHeaderView that holds the
 * exam countdown, hot majors and colleges, mottos, the top task and top feeds. On view creation it
 * asks LearnPresenter for every section. Results come back through addDatas and failures through
 * showError, and both route on the request path string to either the list or a header section.
 * mPageIndex is shared by the load-more listener, the retry action and addDatas, which advances it
 * only after a full page arrives. Location, location-id, login, logout and task events from
 * EventBus re-request the sections, and most of them reset paging first; the fragment registers in
 * onCreate and unregisters in onDestroy.
 */
package com.zalvarix.is.coming.business.learn;

import android.Manifest;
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

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.permission.PermissionListener;
import com.zalvarix.is.coming.base.track.TrackUtil;
import com.zalvarix.is.coming.base.view.HintView;
import com.zalvarix.is.coming.business.acadamy.major.LogoutEvent;
import com.zalvarix.is.coming.business.feeds.FeedsView;
import com.zalvarix.is.coming.business.location.ChangeLocationActivity;
import com.zalvarix.is.coming.business.miniprogram.LaunchMiniProgramUtil;
import com.zalvarix.is.coming.business.personal.PersonInfoItem;
import com.zalvarix.is.coming.business.region.LocationEvent;
import com.zalvarix.is.coming.business.region.PermissionManager;
import com.zalvarix.is.coming.business.task.TaskItem;
import com.zalvarix.is.coming.business.web.LearnVideoWebActivity;
import com.zalvarix.is.coming.superfileview.FileDisplayActivity;
import com.zalvarix.is.coming.util.AccountUtils;
import com.zalvarix.is.coming.util.LocationUtil;
import com.zalvarix.is.coming.util.UIToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 上大学首页
 */
public class HotLearningFragment extends MvpFragment<FeedsView, LearnPresenter> implements FeedsView {

    /**
     * Holds the learning items below the header; created in initAdapter, so it is null until
     * onCreateView has run.
     */
    LearningAdapter mLearningAdapter;

    /**
     * One-based page to request next. addDatas raises it after each full page, and it is reset to
     * 1 whenever the list is cleared for a reload.
     */
    int mPageIndex = 1;


    /**
     * Page size sent with every list request; a page shorter than this tells addDatas that no
     * pages are left.
     */
    private static final int PAGE_COUNT = 10;

    private HintView mErrorView;


    private TextView mLocation;

    private FeedsHeaderView mHeader;

    @Override
    public LearnPresenter createPresenter() {
        return new LearnPresenter();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View view =   inflater.inflate(R.layout.fragment_learn, null);
        mAnswerRecycleView = (RecyclerView) view.findViewById(R.id.recycle_view_question);
        mErrorView = (HintView) view.findViewById(R.id.recycle_view_error);
        mLocation = (TextView) view.findViewById(R.id.headerRightText);
        mLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ChangeLocationActivity.class));
            }
        });
        // Must run before the presenter calls below, because their results are written into
        // mLearningAdapter and mHeader, which initAdapter creates, and it also attaches this view
        // to the presenter.
        initAdapter(inflater);
        getPresenter().getLearningList(mPageIndex, PAGE_COUNT);
        getPresenter().getExamCountDown();
        getPresenter().getHotMajorAndCollege();
        getPresenter().getHomePageMottos();
        getPresenter().getHotFeeds();
        getPresenter().getTodoList();
        // The loading state stays until addDatas or showError for the learning list replaces it.
        mErrorView.showLoading();
        refreshLocation(AccountUtils.getProvince());
        return view;
    }

    RecyclerView mAnswerRecycleView;

    /**
     * Builds the adapter with the header view, then wires load-more paging and item clicks that
     * open content according to each item's resources_type.
     */
    private void initAdapter(LayoutInflater inflater) {
        mAnswerRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLearningAdapter = new LearningAdapter(R.layout.hot_learning_layout, new ArrayList<LearningItem>());
        mHeader = new FeedsHeaderView(getContext());
        mLearningAdapter.addHeaderView(mHeader);
        mHeader.setFragment(this);
        // Keeps the header (and footer) shown while the adapter's empty view is displayed, so
        // header sections stay visible when the list has no items.
        mLearningAdapter.setHeaderFooterEmpty(true, true);
        mAnswerRecycleView.setAdapter(mLearningAdapter);
        mLearningAdapter.setEnableLoadMore(true);
        mLearningAdapter.bindToRecyclerView(mAnswerRecycleView);
        getPresenter().attachView(this);
        mLearningAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for mPageIndex as it stands; addDatas has already advanced it past the last
                // full page, so this fetches the next one.
                getPresenter().getLearningList(mPageIndex, PAGE_COUNT);
            }
        }, mAnswerRecycleView);

        mLearningAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips the click if the position no longer maps to a non-null item, for example
                // after the data was replaced by a reset.
                if (mLearningAdapter == null || mLearningAdapter.getData() == null || mLearningAdapter.getData().size() <= position || mLearningAdapter.getData().get(position) == null) {
                    return;
                }
                final LearningItem learningItem = mLearningAdapter.getData().get(position);
                TrackUtil.trackCustomEvent("homepage_click_doc", String.valueOf(learningItem.id), String.valueOf(position));
                // Type 10 launches the mini program, 2 or 3 open the video web page, and 6 to 9
                // open the file viewer; any other type is only tracked.
                int type = learningItem.resources_type;
                if (type == 10) {
                    LaunchMiniProgramUtil.launchMiniProgram(getContext(), "", 2);
                    return;
                } else {
                    if (type == 2 || type == 3) {

                        if (getContext() != null) {
                            getContext().startActivity(LearnVideoWebActivity.newIntent(getContext(), learningItem.from_url));
                        }
                    } else if (type == 6 || type == 7 || type == 8 || type == 9) {
                        String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        PermissionListener listener = new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                FileDisplayActivity.show(getContext(), learningItem.from_url);
                            }

                            @Override
                            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                            }
                        };
                        // The file viewer opens only from onPermissionGranted; a denial does
                        // nothing.
                        PermissionManager.startRequestPermission(getContext(), listener, mPermissionList);
                    }
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().detachView();
        // Pairs with the register call in onCreate so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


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

    /**
     * True only between onStart and onStop; onReceiveLocationEvent ignores events while it is
     * false.
     */
    boolean isAppForeGround = false;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLocationEvent(LocationEvent locationEvent) {//刷新地址
        if (locationEvent == null || !isAppForeGround) {
            return;
        }
        // flag 0 means the location attempt failed: the error message is toasted and the lookup
        // falls back to the default city.
        if (locationEvent.flag == 0) {
            Toast.makeText(getContext(), locationEvent.errorMsg, Toast.LENGTH_SHORT).show();
            //定位失败，默认使用北京
            LocationUtil.getLocationId("北京");
            return;
        } else {
            String province = locationEvent.provinceName;

            // Keeps the first two characters of the province name, or three for the two listed
            // names; e.g. "广东省" becomes "广东" and "黑龙江省" becomes "黑龙江".
            if (province.contains("黑龙江") || province.contains("内蒙古")) {
                //取前三位（黑龙江，内蒙古）
                province = province.substring(0, 3);
            } else {
                province = province.substring(0, 2);
            }
            LocationUtil.getLocationId(province);
        }
    }

    /**
     * 获取locationid后监听刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLocationIdEvent(LocationUtil.LocationIdEvent locationIdEvent) {

        mHeader.refreshLocation(AccountUtils.getProvince());
        //刷新列表和考试剩余天数
        getPresenter().getExamCountDown();
        mErrorView.showLoading();
        // Undoes the GONE that a first-page error in showError may have left on the list.
        mAnswerRecycleView.setVisibility(View.VISIBLE);

        // Paging restarts at page 1 and the old items are dropped, so results for the new location
        // are not appended to the previous location's list.
        mPageIndex = 1;
        mLearningAdapter.setNewData(new ArrayList<LearningItem>());
        getPresenter().getLearningList(mPageIndex, PAGE_COUNT);
        getPresenter().getHotMajorAndCollege();
        getPresenter().getTodoList();
        getPresenter().getHotFeeds();
        getPresenter().getHomePageMottos();
        mLocation.setText(AccountUtils.getProvince());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoginEvent(PersonInfoItem settingEvent) {
        // Same reset and full reload as the location-id handler, run after a login event.
        mPageIndex = 1;
        mLearningAdapter.setNewData(new ArrayList<LearningItem>());
        mHeader.refreshLocation(AccountUtils.getProvince());
        mLocation.setText(AccountUtils.getProvince());
        getPresenter().getExamCountDown();
        getPresenter().getHotMajorAndCollege();
        getPresenter().getTodoList();
        getPresenter().getHomePageMottos();
        getPresenter().getHotFeeds();
        getPresenter().getLearningList(mPageIndex, PAGE_COUNT);
        mErrorView.showLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLogoutEvent(LogoutEvent settingEvent) {
        // Same reset and full reload as after login, so the feed matches the logged-out account.
        mPageIndex = 1;
        mLearningAdapter.setNewData(new ArrayList<LearningItem>());
        mHeader.refreshLocation(AccountUtils.getProvince());
        mLocation.setText(AccountUtils.getProvince());
        getPresenter().getExamCountDown();
        getPresenter().getHotMajorAndCollege();
        getPresenter().getTodoList();
        getPresenter().getHomePageMottos();
        getPresenter().getHotFeeds();
        getPresenter().getLearningList(mPageIndex, PAGE_COUNT);
        mErrorView.showLoading();
    }

    private void refreshLocation(String location) {
        mLocation.setText(location);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter can be missing when the visibility hint arrives, hence the null check;
        // each time the page becomes visible the countdown is fetched again.
        if (isVisibleToUser && getPresenter() != null) {
            getPresenter().getExamCountDown();
        }
    }


    @Override
    public void showError(String e, int code, String url) {
        if (url.equals("v2/tools/get-achievement-info")) {//考试倒计时
            // Each header section that fails is given null.
            mHeader.setCountDown(null, null);
        } else if (url.equals("v2/info/learning-materials-list")) {//学习列表
            // A failure on page 1 replaces the list with the error view and a retry action. On
            // later pages the list stays, and the adapter only marks load-more as failed.
            if (mPageIndex == 1) {
                mErrorView.showError();
                mAnswerRecycleView.setVisibility(View.GONE);
                mLearningAdapter.loadMoreFail();
                // Code 1 shows the given message, which addDatas uses for its own empty-result
                // failures; any other code shows a generic network error.
                mErrorView.setHintText(code == 1 ? e : "网络错误");
                mErrorView.setHintRefreshVisible(true);
                mErrorView.setRefreshListener(new HintView.OnRefreshAction() {
                    @Override
                    public void onRefresh() {
                        mErrorView.showLoading();
                        mAnswerRecycleView.setVisibility(View.VISIBLE);

                        // mPageIndex is still 1 here, because this branch runs only on a
                        // first-page failure, so the retry reloads page 1 together with every
                        // header section.
                        getPresenter().getLearningList(mPageIndex, PAGE_COUNT);
                        getPresenter().getHomePageMottos();//重新加载banner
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
        } else if (url.equals("v2/info/banner-list")) {//banner
            mHeader.setMottos(null);
        } else if (url.equals("v2/public/get-top-task")) {//待办事项
            mHeader.setTopTask(null);
        } else if (url.equals("v2/task/edit")) {//完成任务失败
            UIToast.show(getContext(), "提交失败，请稍后重试");
        } else if (url.equals("v2/consult/get-top-consult")) {
            mHeader.setTopFeeds(null);
        }

    }

    @Override

    public void addDatas(Object object, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.equals("v2/info/learning-materials-list")) {//所有学习资料列表
            // A null result is handled like a failed first page, with an empty message and code 1.
            if (object == null) {
                showError("", 1, "v2/info/learning-materials-list");
                return;
            }
            mErrorView.showNormal();
            List<LearningItem> mList = (List<LearningItem>) object;
            // An empty page 1 counts as failure and shows "加载失败". On later pages an empty page
            // ends paging.
            if ((mList == null) || (mList.size() == 0)) {//请求数据为空
                if (mPageIndex > 1) {
                    mLearningAdapter.loadMoreEnd();
                    return;
                }
                showError("加载失败", 1, url);
                return;
            }
            Log.d("devtag", "request end");
            mErrorView.showNormal();
            mErrorView.setVisibility(View.GONE);
            mAnswerRecycleView.setVisibility(View.VISIBLE);
            mLearningAdapter.addData(mList);
            // Worked example with PAGE_COUNT 10: a page of 10 items moves mPageIndex from 1 to 2
            // and re-enables load-more, while a page of 7 ends paging and leaves the index
            // unchanged.
            if (mList.size() < PAGE_COUNT) {
                mLearningAdapter.loadMoreEnd();
            } else {
                mPageIndex++;
                mLearningAdapter.loadMoreComplete();
            }
        } else if (url.equals("v2/tools/get-achievement-info")) {//考试倒计时

            // The countdown result is read as a JSONObject; missing keys fall back to empty
            // strings or -1.
            JSONObject jsonObject = (JSONObject) object;
            String examName = jsonObject.optString("exam_name"); //考试名称
            int examStatus = jsonObject.optInt("exam_status", -1);//考试状态-1:未知 0:未出成绩 1:待考试 2:已考试
            String remainTime = jsonObject.optString("remain_time", "");

            // A missing exam name, missing remaining time, or unknown status (-1) hides the
            // countdown by passing empty strings.
            if (TextUtils.isEmpty(examName) || TextUtils.isEmpty(remainTime) || (examStatus == -1)) {
                mHeader.setCountDown("", "");
                return;
            }
            if (examStatus == 0) {//未出成绩状态
                if (TextUtils.isEmpty(examName)) {//还未知道考试名称
                    mHeader.setCountDown("", "");
                } else {//已有考试名称，未出成绩状态
                    // With no results yet, the countdown shows "0" days next to the exam name.
                    mHeader.setCountDown("0", examName);
                }
            } else if (examStatus == 2) {//已考状态，不显示
                mHeader.setCountDown("", "");
            } else if (examStatus == 1) {//待考试状态  剩余天数172天

                if (TextUtils.isEmpty(remainTime) || (TextUtils.isEmpty(examName))) {//未知考试名称
                    mHeader.setCountDown("", "");
                } else {
                    //剩余天数172天
                    if (!TextUtils.isEmpty(remainTime) && (remainTime.contains("剩余:")) && (remainTime.contains("天"))) {
                        // Takes the digits between "剩余:" and "天"; e.g. "剩余:172天" has "剩余:" at
                        // index 0, so the digits start at 0 + 3 = 3, and "天" is at index 6, giving
                        // "172".
                        String leftDays = remainTime.substring(remainTime.indexOf("剩余:") + 3, remainTime.indexOf("天"));
                        mHeader.setCountDown(leftDays, examName);
                    } else {//无剩余天数
                        mHeader.setCountDown("", "");
                    }
                }

            }
        } else if (url.equals("v2/info/hot-list")) {//专业
            // A null result is passed on as null, and the header handles it the same way as a
            // failure.
            if (object == null) {
                mHeader.updateMajorView(null);
            } else {
                mHeader.updateMajorView((List) object);
            }
        } else if (url.equals("v2/info/hot-college")) {//高校
            if (object == null) {
                mHeader.updateCollegeView(null);
            } else {
                mHeader.updateCollegeView((List) object);
            }
        } else if (url.equals("v2/info/banner-list")) {//banner
            // Banner, top task and top feeds results are cast straight to List and handed to the
            // header; null passes through unchanged.
            mHeader.setMottos((List) object);
        } else if (url.equals("v2/public/get-top-task")) {//待办事项
            mHeader.setTopTask((List) object);
        } else if (url.equals("v2/task/edit")) {//任务完成
            UIToast.show(getContext(), "已完成");
            // After a task edit succeeds, the to-do section is fetched again so the completed task
            // drops off.
            getPresenter().getTodoList();//重新获取列表
        } else if (url.equals("v2/consult/get-top-consult")) {
            mHeader.setTopFeeds((List) object);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTaskEvent(TaskItem taskItem) {
        // Any task event only refreshes the to-do section; the list and paging are left alone.
        getPresenter().getTodoList();
    }

}
