/*
 * Runs the free lectures screen, a pull-to-refresh list whose sections are mirrored by tabs in the
 * custom action bar. A LecturesListPresenter fills it through the View callbacks (updateList,
 * addList, the footer states and the empty or no-network views), and the adapter is created on the
 * first updateList. The isLoading flag is shared by pull refresh, scroll preloading and the footer
 * callbacks, so scroll preloading does not start another request while one it or a refresh started
 * is pending. Sign-up taps go to the presenter, whose success callbacks update the adapter, the
 * tabs and, by the user's sync setting, the device calendar, while sticky EventBus events apply
 * sign-up changes by course id.
 */
package com.zenvetia.course.ui.free.lectures;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.base.BaseRecyclerAdapter;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.TimeUtil;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.LecturesCourseEntity;
import com.zenvetia.course.entity.LecturesCourseHistoryEntity;
import com.zenvetia.course.entity.LecturesCourseLiveEntity;
import com.zenvetia.course.entity.LecturesMyEntity;
import com.zenvetia.course.exam.LecturesSpacingDecoration;
import com.zenvetia.course.util.AndroidUtils;
import com.zenvetia.course.util.CalendarUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/course/LecturesListActivity")
public class LecturesListActivity extends BaseActivity implements LecturesListConstract.View,
        LecturesTabLayout.OnCheckedChangeListener, LecturesListAdapter.SignUpClickListener, PullToRefreshBase.OnRefreshListener2<RecyclerView>, LecturesListAdapter.CourseListClickListener {
    /**
     * Log tag, the fully qualified class name, used by the scroll listener's debug output.
     */
    private static final String TAG = LecturesListActivity.class.getName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lectures_recycleview)
    PostRecyclerView lecturesRecycleview;
    @BindView(R.id.course_subject_appbarLayout)
    AppBarLayout courseSubjectAppbarLayout;
    /**
     * Not bound by ButterKnife, because it lives in the custom action bar; initView looks it up
     * there.
     */
    LecturesTabLayout lecturesTablayout;
    @BindView(R.id.notify_no_network)
    ZenvetiaNoNetworkLayout notifyNoNetwork;
    @BindView(R.id.notify_no_date)
    RelativeLayout notifyNoDate;

    private LecturesListConstract.Presenter presenter;
    /**
     * Null until the first updateList, so every callback that can run earlier checks it or relies
     * on updateList having run.
     */
    private LecturesListAdapter lecturesListAdapter;
    private PostListFooterView footerView;
    /**
     * Built once in showFooterClick and reused on later calls.
     */
    private View.OnClickListener footerListener;
    /**
     * Kept so a dialog still showing is reused rather than stacked, and so onDestroy can dismiss
     * it.
     */
    private LecturesAddCalendarDialog addCalendarDialog;
    /**
     * True while a refresh or scroll-triggered load is pending; the footer callbacks reset it, and
     * the scroll listener loads more only while it is false.
     */
    private boolean isLoading = false;

    @Override
    protected int initActionbarLayoutID() {
        return R.layout.custom_toolbar_lecture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_lectures_list_new);
        // The views are bound before super.onCreate, so the @BindView fields are set before
        // BaseActivity's setup runs.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // Registration is what delivers a pending sticky CourseStatusEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();

        UserActionStatisticUtil.recordAction(this, "Open_PubliClassview", "freeclass");
    }

    private void initView() {

        // Retry from the no-network view shows loading, brings the list back into view, then
        // reloads from the start.
        notifyNoNetwork.setOnRefreshListener(new ZenvetiaNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading();
                showDateView();
                presenter.refreshList();
            }
        });

        // Converts 20 dp to pixels for the item spacing, truncated by the cast; at a density of
        // 2.0 this gives 40 px.
        final int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());

        lecturesRecycleview.getRefreshableView()
                .addItemDecoration(new LecturesSpacingDecoration(spacing));
        final LinearLayoutManagerWithSmoothScroller linearLayoutManagerWithSmoothScroller =
                new LinearLayoutManagerWithSmoothScroller(this);

        lecturesRecycleview.setOnRefreshListener(this);
        lecturesRecycleview.getRefreshableView().setLayoutManager(linearLayoutManagerWithSmoothScroller);
        ((SimpleItemAnimator) lecturesRecycleview.getRefreshableView().getItemAnimator()).setSupportsChangeAnimations(false);
        footerView = new PostListFooterView(LecturesListActivity.this);
        presenter = new LecturesListPresenter(this);
        // The tab layout comes from customActionBar, the toolbar view BaseActivity provides for
        // the layout returned by initActionbarLayoutID.
        lecturesTablayout = (LecturesTabLayout) customActionBar.findViewById(R.id.lectures_tablayout);
        lecturesTablayout.setListener(this);
        addPreLoadListner();
        showLoading();
        // The first load goes through the pull-down handler so isLoading is set and scroll
        // preloading waits for the first page.
        onPullDownToRefresh(lecturesRecycleview);
        // Pull-to-refresh is enabled only while the app bar is fully expanded; both collapsed and
        // in-between states disable it, so a pull never competes with the bar's own scrolling.
        courseSubjectAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            TextView actionBarTitle = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
            ImageView backIcon = (ImageView) customActionBar.findViewById(R.id.actionbarButtonBack);
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, BaseActivity.AppBarState state) {
                if (state == com.zenvetia.core.ui.base.BaseActivity.AppBarState.EXPANDED) {
                    //展开状态
                    actionBarTitle.setTextColor(AndroidUtils.getColor(LecturesListActivity.this, R.color.white));
                    backIcon.setImageResource(R.drawable.actionbar_button_back_white);
                    lecturesTablayout.setTabItemDivisionBg(R.drawable.lectures_tab_division_white_bg);
                    lecturesTablayout.setTabItemTextColor(R.drawable.lectures_tab_textcolor_white);
                    lecturesRecycleview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else if (state == AppBarState.COLLAPSED) {
                    //折叠状态
                    actionBarTitle.setTextColor(AndroidUtils.getColor(LecturesListActivity.this, R.color.color_black_322f2c));
                    backIcon.setImageResource(R.drawable.actionbar_button_back);
                    lecturesTablayout.setTabItemDivisionBg(R.drawable.lectures_tab_division_red_bg);
                    lecturesTablayout.setTabItemTextColor(R.drawable.lectures_tab_textcolor_red);
                    lecturesRecycleview.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                     //中间状态
                    lecturesRecycleview.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Set before the request so the scroll listener does not also call loadMoreList while the
        // refresh is pending.
        isLoading = true;
        presenter.refreshList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void addList(List<? extends LecturesCourseEntity> data) {
        // Appends a further page; the adapter decides how the items join the existing sections.
        lecturesListAdapter.addList(data);
        lecturesListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateList(List<LecturesMyEntity> myListEntity, List<LecturesCourseEntity> lectureEntityList) {
        // On the first result the adapter is created, attached, and given the footer once; later
        // results reuse it.
        if (lecturesListAdapter == null) {
            lecturesListAdapter = new LecturesListAdapter(this);
            lecturesListAdapter.setSignUpClickListener(this);
            lecturesListAdapter.setListClickListener(this);
            lecturesRecycleview.getRefreshableView().setAdapter(lecturesListAdapter);
            lecturesListAdapter.addFooter(footerView);
        }

        lecturesListAdapter.updateList(myListEntity, lectureEntityList);
        // Tabs are rebuilt from the adapter's section titles and positions, then the first tab is
        // selected.
        lecturesTablayout.updateTab(lecturesListAdapter.extractTitleWithPosition());
        lecturesListAdapter.notifyDataSetChanged();
        lecturesTablayout.changeSelectChildStatus(0);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void hideFooter() {

    }

    @Override
    public void showFooterEnd() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setEnd();
        isLoading = false;
        // Each footer state ends any visible pull-refresh animation and clears isLoading so the
        // next scroll can load more.
        refreshComplete();
    }

    @Override
    public void showFooterLoading() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setLoading();
        isLoading = false;
        refreshComplete();
    }

    @Override
    public void showDateView() {
        notifyNoDate.setVisibility(View.GONE);
        notifyNoNetwork.setVisibility(View.GONE);
        lecturesRecycleview.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoDateView() {
        notifyNoDate.setVisibility(View.VISIBLE);
        notifyNoNetwork.setVisibility(View.GONE);
        lecturesRecycleview.setVisibility(View.GONE);
        // The adapter and tabs are cleared only if a list was ever shown; before that there is
        // nothing to clear.
        if (lecturesListAdapter != null) {
            lecturesListAdapter.clearData();
            lecturesListAdapter.notifyDataSetChanged();
            lecturesTablayout.clearAllView();
        }

    }

    @Override
    public void showNoNetworkView() {
        notifyNoDate.setVisibility(View.GONE);
        notifyNoNetwork.setVisibility(View.VISIBLE);
        lecturesRecycleview.setVisibility(View.GONE);
        if (lecturesListAdapter != null) {
            lecturesListAdapter.clearData();
            lecturesListAdapter.notifyDataSetChanged();
            lecturesTablayout.clearAllView();
        }
    }

    @Override
    public void showFooterClick() {
        if (footerListener == null) {
            footerListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A footer tap loads the next page directly, without checking or setting
                    // isLoading.
                    presenter.loadMoreList();
                }
            };
        }
        isLoading = false;
        refreshComplete();
        footerView.setVisibility(View.VISIBLE);
        footerView.setClick(footerListener);
    }

    //刷新完成，调用pulltofresh事件
    private void refreshComplete() {
        // The view may already be unbound, and onRefreshComplete is called only while a pull
        // refresh is actually running.
        if (lecturesRecycleview != null) {
            if (lecturesRecycleview.isRefreshing()) {
                lecturesRecycleview.onRefreshComplete();
            }
        }
    }

    @Override
    public void cancelSignUpSuccess(LecturesCourseLiveEntity entity) {
        lecturesListAdapter.cancelSignUpSuccess(entity);
        lecturesTablayout.updateTab(lecturesListAdapter.extractTitleWithPosition());
        // A sync setting of 1 means sign-ups were mirrored into the calendar, so the matching
        // event is removed by lesson name and link.
        if (AccountUtils.getCourseSignUpSyncCalendar(this) == 1) {
            CalendarUtils.deleteSLEventByContent(getContentResolver(), entity.getLessonName(),entity.getMlinkUrl());
        }
    }

    @Override
    public void signUpSuccess(LecturesCourseLiveEntity entity) {
        // A sync setting of 0 asks the user first; the dialog's confirm calls back into this
        // method, and only that later call updates the adapter and tabs.
        if (AccountUtils.getCourseSignUpSyncCalendar(this) == 0) {
            showAddCalendarDialog(entity);
        } else {
            if (AccountUtils.getCourseSignUpSyncCalendar(this) == 1) {
                //后台同步日历
                long startTime = TimeUtil.getLongTime(entity.getBeginTime());
                long endTime = TimeUtil.getLongTime(entity.getEndTime());
                // A positive result from addSLEventContent counts as success; the course's push
                // reminder is then cancelled by its id.
                if (CalendarUtils.addSLEventContent(getContext().getContentResolver(), startTime, endTime, entity.getLessonName(), entity.getMlinkUrl()) > 0) {
                    UserActionStatisticUtil.recordAction(getContext(), "System_authorize_success", "Authorize_Calendar_system");
                    CalendarUtils.cancelMiPush(getContext().getApplicationContext(), String.valueOf(entity.getId()));
                } else {
                    UserActionStatisticUtil.recordAction(getContext(), "System_authorize_fail", "Authorize_Calendar_system");
                }
            }
            // For any sync setting other than 0, including values other than 1, the list and tab
            // titles are updated.
            lecturesListAdapter.signUpSuccess(entity);
            lecturesTablayout.updateTab(lecturesListAdapter.extractTitleWithPosition());
        }
    }

    @Override
    public void onCheckedChanged(LecturesTabLayout tabLayout, LecturesTabItem child, int bindPosition) {
        // A position of -1 means the tab has no list position, so nothing scrolls.
        if (bindPosition > -1) {
            lecturesRecycleview.getRefreshableView().smoothScrollToPosition(bindPosition);
        }

    }

    private void addPreLoadListner() {
        lecturesRecycleview.addOnScroll(new PostRecyclerView.OnScroll() {
            @Override
            public void onScroll(PostRecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollHeight) {
                RecyclerView v = view.getRefreshableView();
                if (v != null) {
                    RecyclerView.Adapter adapter = v.getAdapter();
                    if (adapter instanceof BaseRecyclerAdapter) {
                            final BaseRecyclerAdapter pAdapter = (BaseRecyclerAdapter) adapter;
                            Log.d(TAG, "addOnScroll " + firstVisibleItem);
                            // Every scroll moves the tab selection to the section of the first
                            // visible row.
                            lecturesTablayout.updateRecyclerPositionToTab(firstVisibleItem);
                            if (!isLoading) {
                                // Loads more once fewer than 5 rows remain below the visible ones
                                // and the list holds more than headers and footers; with 30 rows,
                                // first 22 and 4 visible, 30 - 22 - 4 = 4, so a load starts.
                                if (totalItemCount > (pAdapter.getHeaderCount() + pAdapter.getFooterCount())
                                        && totalItemCount - firstVisibleItem - visibleItemCount < 5) {
                                    isLoading = true;
                                    presenter.loadMoreList();
                                }
                            }
                        }
                    }
                }
        });
        lecturesRecycleview.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, the tab layout is released to follow scroll positions
                    // again.
                    lecturesTablayout.releaseBlock();
                }
            }
        });
    }


    @Override
    public void clickSignUp(LecturesCourseEntity entity) {

        if (entity instanceof LecturesCourseLiveEntity) {
            LecturesCourseLiveEntity liveEntity = (LecturesCourseLiveEntity) entity;
            // An apply status of 0 means not signed up, so the tap signs up (1); any other status
            // cancels (0).
            if (liveEntity.getApplyStatus() == 0) {
                UserActionStatisticUtil.recordAction(this, "SignUp_PublicClass", "freeclass", entity.getId());
                presenter.courseSignUp(liveEntity, 1);
            } else {
                UserActionStatisticUtil.recordAction(this, "Cancle_SignUp_PublicClass", "freeclass", entity.getId());
                presenter.courseSignUp(liveEntity, 0);
            }
        }
    }

    public void showAddCalendarDialog(LecturesCourseLiveEntity entity) {
        // Showing a dialog on a finishing or destroyed activity would fail, so the call is
        // skipped.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // A dialog that is not showing is rebuilt for the current entity. Its confirm button
        // re-enters signUpSuccess with the entity it returns.
        if (addCalendarDialog != null && !addCalendarDialog.isShowing()) {
            addCalendarDialog = null;
        }
        if (addCalendarDialog == null) {
            addCalendarDialog = new LecturesAddCalendarDialog(this, R.style.shareDialogTheme, entity, new LecturesAddCalendarDialog.ConfirmDialogListener() {
                @Override
                public void clickBtn(LecturesCourseLiveEntity ent) {
                    signUpSuccess(ent);
                }
            });
        }

        if (!addCalendarDialog.isShowing()) {
            addCalendarDialog.show();
        }
    }

    public void dismissAddCalendarDialog() {
        if (addCalendarDialog != null) {
            if (addCalendarDialog.isShowing()) {
                addCalendarDialog.dismiss();
            }
        }
    }

    @Override
    public void clickHistory(LecturesCourseHistoryEntity historyEntity) {
        UserActionStatisticUtil.recordAction(this, "Click_PublicClass", "freeclass", historyEntity.getId());
        // History items play the recorded webcast id and are opened as non-live; the item's own
        // apply status is passed through.
        startOnlineItemInfo(historyEntity.getLiveProvider(), historyEntity.getId(), historyEntity.getLessonName(), historyEntity.getPlayWebcastid(), false,
                historyEntity.getLessonStatus(), historyEntity.getApplyStatus(), historyEntity.getLiveId(), historyEntity.getBeginTime());
    }

    @Override
    public void clickLiving(LecturesCourseLiveEntity source) {
        UserActionStatisticUtil.recordAction(this, "Click_PublicClass", "freeclass", source.getId());
        startOnlineItemInfo(source.getLiveProvider(),source.getId(), source.getLessonName(), source.getLiveWebcastid(), true,
                source.getLessonStatus(), source.getApplyStatus(), source.getLiveId(), source.getBeginTime());
    }

    @Override
    public void clickMy(LecturesMyEntity source) {
        UserActionStatisticUtil.recordAction(this, "Click_PublicClass", "freeclass", source.getId());
        // Items in the user's own section are always opened with an apply status of 1.
        startOnlineItemInfo(source.getLiveProvider(),source.getId(), source.getLessonName(), source.getLiveWebcastid(), true,
                source.getLessonStatus(), 1, source.getLiveId(), source.getBeginTime());
    }

    private void startOnlineItemInfo(String liveProvider, int id, String name, String url, boolean isLive, int lessonStatus, int applyStatus
            , int liveId, String beginTime) {
        // isLive selects the play type, "ONLIVE" for live and "POINT" otherwise.
        ModuleIntent.intentVideoForData(url, name, id, "", true, 0, lessonStatus, applyStatus, liveId, "", "", isLive ? "ONLIVE" : "POINT", false,liveProvider, true);
    }

    /**
     * Parses a decimal integer, returning 0 for null, empty or unparseable text; "12" gives 12 and
     * "abc" gives 0 after the stack trace is printed.
     */
    public static int convertInt(String canshu) {
        int result = 0;
        if (!TextUtils.isEmpty(canshu)) {
            try {
                result = Integer.parseInt(canshu);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Sign-up change for one course, delivered through EventBus; status 1 means signed up and 0
     * means cancelled.
     */
    public static class CourseStatusEvent {
        private int courseId;
        private int status;

        public CourseStatusEvent(int course_Id, int status) {
            this.courseId = course_Id;
            this.status = status;
        }

        public int getCourseId() {
            return courseId;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Sticky delivery on the main thread lets a change posted while this screen was not registered
     * still reach it on registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void signUpStatusEvent(CourseStatusEvent event) {
        // Ignored until the list exists; a status other than 1 or 0 only refreshes the tab titles.
        if (lecturesListAdapter != null) {
            if (event.getStatus() == 1) {
                lecturesListAdapter.signUpSuccess(event.getCourseId());
            } else if (event.getStatus() == 0) {
                lecturesListAdapter.cancelSignUpSuccess(event.getCourseId());
            }
            lecturesTablayout.updateTab(lecturesListAdapter.extractTitleWithPosition());
        }
    }

    @Override
    protected void onDestroy() {
        // The calendar dialog is dismissed first so it does not outlive the activity window.
        dismissAddCalendarDialog();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
