/*
 * Shows a home screen of reminder tasks and course packages and routes taps on them to other
 * screens. onCreate inflates the layout, binds every view in initViews, then sets each section's
 * visibility from the login status and the network state. The setters setSysTime, setSlogan,
 * setRemindingTaskList and setCoursePackages may be called from any thread, because each one posts
 * its work through runOnUiThread. There they refill the backing lists and show or hide the
 * noReminding and noPackage view groups. Tapping a reminder row goes through startVedioActivity,
 * which chooses a branch from the live status and a time window. The action-bar calendar icon
 * opens NewScheduleActivity and is shown only while the account has packages.
 */
package com.zenvetia.course.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenvetia.core.greendao.dao.CoursePackageEntity;
import com.zenvetia.core.greendao.dao.RemindingTaskEntity;
import com.zenvetia.core.net.NetUtil;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.TimeUtil;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.calendar.NewScheduleActivity;
import com.zenvetia.course.ui.customView.RadialProgressView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@Deprecated

public class HomeVipActivity extends BaseActivity implements CoursePackagesAdapter.OnItemClickListener {
    private static final String TAG = HomeVipActivity.class.getSimpleName();
    private View internetError;
    private Button btnLogin;
    private Button btnRefresh;
    private PullToRefreshScrollView scrollView;
    private View viewHide;
    private View viewReminding;
    private TextView tv_day;
    private TextView tv_week;
    private TextView tv_monthandyear;
    private TextView tv_slogan;
    private TextView tv_progress;
    private ListView lv_reminding;
    private View viewDivider01;
    private RadialProgressView mProgressView;
    private View viewLogin;
    /**
     * Views that appear and disappear together; setRemindingTaskList toggles all of them depending
     * on whether the reminder list is empty.
     */
    private View[] noReminding;
    /**
     * Package-section views that setCoursePackages toggles together depending on whether the
     * package list is empty.
     */
    private View[] noPackage;
    /**
     * ListView positions index into this list in startVedioActivity and updateTaskStatus;
     * setRemindingTaskList clears and refills this same instance instead of replacing it.
     */
    private final List<RemindingTaskEntity> mListReminding = new ArrayList<RemindingTaskEntity>();
    private CoursePackagesAdapter mCoursePackagesAdapter;
    /**
     * The package adapter is built over this list; setCoursePackages clears and refills it, then
     * calls notifyDataSetChanged.
     */
    private List<CoursePackageEntity> mListPackage = new ArrayList<CoursePackageEntity>();
    private RecyclerView rv_packages;
    private View viewPadding;
    private View viewPackageHeader;
    private View viewDivider02;
    private JSONArray resultJson;
    private GridView gv_category;
    private ZenvetiaLoadingDialog loadingDialog;
    private boolean isLogin;


    /**
     * Returns an explicit intent aimed at this activity; the caller is responsible for starting
     * it.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HomeVipActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist when initViews looks
        // them up.
        setContentView(R.layout.fragment_home_vip);
        super.onCreate(savedInstanceState);
        isLogin = AccountUtils.getLoginStatus(getApplicationContext());
        // initViews must run first, because the next lines use lv_reminding, gv_category and
        // btnLogin, which it assigns.
        initViews();
        lv_reminding.setFocusable(false);
        gv_category.setFocusable(false);
        registerListener();
        refreshListener();
        // Needs a support action bar with a custom view that contains headerRightImage; onResume
        // later resets this view through setActionBar.
        updateCelendarImg();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any dialog that is showing and drops the reference, so the next showLoading
        // builds a new dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void showLoading() {
        // Creates the dialog lazily and shows it only if it is not already showing; unlike
        // dismissLoading, it runs on the calling thread.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            if (loadingDialog == null) {
                loadingDialog = new ZenvetiaLoadingDialog(this);
            }
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        // Posted to the UI thread; the null check runs when the Runnable executes, so a dialog
        // already cleared by onPause is skipped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the calendar icon's visibility follows the current package
        // status.
        setActionBar();
    }

    private void setActionBar() {
        final View customActionBar = this.getSupportActionBar().getCustomView();
        TextView actonbarTitle = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        actonbarTitle.setText(getString(R.string.homepage_vip_courses));
        ImageView imageview = (ImageView) customActionBar.findViewById(R.id.headerRightImage);
        imageview.setImageResource(R.drawable.schedule_calendar);
        setupActionBarListener(customActionBar);
        // INVISIBLE keeps the icon's layout space, whereas updateCelendarImg uses GONE, which
        // removes it.
        if (AccountUtils.hasPackages(getApplicationContext())) {
            customActionBar.findViewById(R.id.headerRightImage).setVisibility(View.VISIBLE);
        } else {
            customActionBar.findViewById(R.id.headerRightImage).setVisibility(View.INVISIBLE);
        }
    }

    private void initViews() {
        scrollView = (PullToRefreshScrollView) findViewById(R.id.fragment_home_vip_scrollView);
        viewHide = this.findViewById(R.id.fragment_home_vip_ll_hide);
        internetError = this.findViewById(R.id.fragment_home_vip_internet_error);

        btnRefresh = (Button) this.findViewById(R.id.fragment_home_vip_internet_error_button);
        viewLogin = this.findViewById(R.id.fragment_home_vip_ll_login);
        btnLogin = (Button) this.findViewById(R.id.fragment_home_vip_btn_login);
        viewReminding = this.findViewById(R.id.fragment_home_vip_rl_reminding);
        tv_day = (TextView) this.findViewById(R.id.fragment_home_vip_tv_day);
        tv_week = (TextView) this.findViewById(R.id.fragment_home_vip_tv_week);
        tv_monthandyear = (TextView) this.findViewById(R.id.fragment_home_vip_tv_monthandyear);
        tv_slogan = (TextView) this.findViewById(R.id.fragment_home_vip_tv_slogan);
        tv_progress = (TextView) this.findViewById(R.id.fragment_home_vip_tv_progress);
        lv_reminding = (ListView) this.findViewById(R.id.fragment_home_vip_lv_remind);
        mProgressView = (RadialProgressView) this.findViewById(R.id.fragment_home_vip_progressView);
        viewDivider01 = this.findViewById(R.id.fragment_home_vip_divider01);
        viewPackageHeader = this.findViewById(R.id.fragment_home_vip_ll_package_header);
        rv_packages = (RecyclerView) this.findViewById(R.id.fragment_home_rv_package);
        viewPadding = this.findViewById(R.id.fragment_home_vip_padding);
        viewDivider02 = this.findViewById(R.id.fragment_home_vip_divider02);

        gv_category = (GridView) this.findViewById(R.id.fragment_home_vip_gv_recommend);
        // Both arrays hold views assigned just above, so these must be built after the
        // findViewById calls.
        noReminding = new View[]{viewReminding, viewDivider01, lv_reminding};
        noPackage = new View[]{viewPackageHeader, rv_packages, viewPadding, viewDivider02};
        setRemindingItemListener();
        setPackagesAdapter();
        setPackagesItemListerner();
        // Login state is applied first and the network state second, so a missing connection hides
        // the scroll view whatever the login state.
        updateViewByLoginStatus();
        showInternetErrorOrNot();
        btnRefresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 0 means no network connection
                if (NetUtil.getNetworkState(getApplicationContext()) != NetUtil.NETWORK_NONE) {
                    // This re-applies the login layout, then the network layout, as onCreate does.
                    updateViewByLoginStatus();
                    showInternetErrorOrNot();
                } else {
                    // Without a connection, the layout is left unchanged and only a short toast
                    // appears.
                    Toast.makeText(getApplicationContext(), "请检查网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads the login status fresh rather than using the isLogin field; when logged out it hides
     * only viewHide and leaves viewLogin as the layout set it.
     */
    private void updateViewByLoginStatus() {
        boolean isLogin = AccountUtils.getLoginStatus(getApplicationContext());
        if (!isLogin) {
            viewHide.setVisibility(View.GONE);
        } else {
            viewLogin.setVisibility(View.GONE);
            viewHide.setVisibility(View.VISIBLE);
        }
    }

    private void showInternetErrorOrNot() {
        // Exactly one of the error view and the scroll view is visible after this call.
        if (NetUtil.getNetworkState(getApplicationContext()) == NetUtil.NETWORK_NONE) {
            internetError.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            internetError.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    private void setPackagesAdapter() {
        // The adapter is created only once and reused if this method is called again.
        if (mCoursePackagesAdapter == null) {
            mCoursePackagesAdapter = new CoursePackagesAdapter(this, this, mListPackage);
        }
        // The overridden layout manager refuses vertical scrolling, so the package list never
        // scrolls by itself.
        rv_packages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_packages.setAdapter(mCoursePackagesAdapter);
        rv_packages.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 20-pixel top gap to every item except the first; for positions 0, 1 and 2
                // the gaps are 0, 20 and 20.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = 20;
                }
            }
        });

    }

    private void setPackagesItemListerner() {
    }

    private void setRemindingAdapter() {
    }

    private void registerListener() {
        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the sign-in screen by its ARouter path.
                ARouter.getInstance().build("/app/sunlandsigninactivity").navigation();
            }
        });
    }


    private void setRemindingItemListener() {
        lv_reminding.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the row view along so that updateTaskStatus can change that row's status
                // icon.
                startVedioActivity(position, view);
            }
        });
    }

    private void updateTaskStatus(int position, View view) {
        RemindingTaskEntity remindingTaskEntity = mListReminding.get(position);
        ImageView iv_taskStatus = (ImageView) view.findViewById(R.id.course_remindlist_item_iv_taskStatus);
        // The icon is switched to finished every time; the flag changes only from 0 to 1, and any
        // other value stays as it is.
        iv_taskStatus.setBackgroundResource(R.drawable.image_task_finished);
        if (remindingTaskEntity.getTaskFinished() == 0) {
            remindingTaskEntity.setTaskFinished(1);
        }
    }

    private void refreshListener() {
    }

    /**
     * Ends the pull-to-refresh animation on the UI thread; the null check covers calls made before
     * initViews has assigned scrollView.
     */
    public void hideRefreshLayout() {
        if(scrollView != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scrollView.onRefreshComplete();
                }
            });
        }
    }

    /**
     * Requires attendClassTime to be in the form "start-end". For example, "19:00-21:00" with a
     * date D gives "D 19:00" as the start and "D 21:00" as the end, which are compared with the
     * current time.
     */
    private void startVedioActivity(int position, View view) {
        RemindingTaskEntity remindingTaskEntity = mListReminding.get(position);
        int courseLiveStatus = remindingTaskEntity.getCourseLiveStatus();
        String liveProvider = remindingTaskEntity.getLiveProvider();
        remindingTaskEntity.getCourseOnShowId();
        remindingTaskEntity.getPlayWebcastId();
        remindingTaskEntity.getCourseName();
        remindingTaskEntity.getCourseId();
        remindingTaskEntity.getQuizzesGroupId();
        remindingTaskEntity.getAttachments();
        String attendClassDate = remindingTaskEntity.getAttendClassDate();
        String attendClassTime = remindingTaskEntity.getAttendClassTime();
        String classStartTime = getClassStartTime(attendClassTime);
        String classEndTime = getClassEndTime(attendClassTime);
        String attendClassStartLongTime = attendClassDate + " " + classStartTime;
        String attendClassEndLongTime = attendClassDate + " " + classEndTime;
        Intent intent = null;
        // live status: 0 not started, 1 on live, 2 ended, 4 recorded
        switch (courseLiveStatus) {
            case 0:
                // For a class that has not started, it is opened only when
                // TimeUtil.minutesSinceNow of the start is 60 or less; otherwise only a toast
                // appears.
                if (TimeUtil.minutesSinceNow(attendClassStartLongTime) > 60) {
                    Toast.makeText(this, "直播尚未开始，请稍候", Toast.LENGTH_SHORT).show();
                } else {
                    UserActionStatisticUtil.recordAction(this, "click_liveclass", "vipclasspage", remindingTaskEntity.getCourseId());
                    intent = getOnliveIntentByProvider(liveProvider, remindingTaskEntity, 0);
                }
                break;
            case 1:
                UserActionStatisticUtil.recordAction(this, "click_liveclass", "vipclasspage", remindingTaskEntity.getCourseId());
                intent = getOnliveIntentByProvider(liveProvider, remindingTaskEntity, 1);
                break;
            case 2:
                // For an ended class, the same check is applied to the end time with a 30-minute
                // limit.
                if (TimeUtil.minutesSinceNow(attendClassEndLongTime) > 30) {
                    Toast.makeText(this, "直播已经结束", Toast.LENGTH_SHORT).show();
                } else {
                    UserActionStatisticUtil.recordAction(this, "click_liveclass", "vipclasspage", remindingTaskEntity.getCourseId());
                    intent = getOnliveIntentByProvider(liveProvider, remindingTaskEntity, 2);
                }
                break;
            case 4:
                // The recorded-lesson path logs no statistic; any status other than 0, 1, 2 or 4
                // leaves intent null.
                intent = getPointIntentByProvider(liveProvider, remindingTaskEntity, 4);
                break;
        }
        // The task is marked finished only after an activity has actually been started.
        if (intent != null) {
            startActivity(intent);
            updateTaskStatus(position, view);
        }
    }


    private Intent getOnliveIntentByProvider(String liveProvider, RemindingTaskEntity remindingTaskEntity, int courseStatus) {
        Intent intent = null;
        // The null check comes first, so equals is never called on a null provider; in that case a
        // toast appears.
        if (liveProvider == null || liveProvider.equals("")) {
            Toast.makeText(getApplicationContext(), "未获取到直播信息", Toast.LENGTH_SHORT).show();
        }
        return intent;
    }

    private Intent getPointIntentByProvider(String liveProvider, RemindingTaskEntity remindingTaskEntity, int courseStatus) {
        Intent intent = null;
        // Same provider check as for live classes, but with a different toast message.
        if (liveProvider == null || liveProvider.equals("")) {
            Toast.makeText(getApplicationContext(), "未获取到录播信息", Toast.LENGTH_SHORT).show();
        }
        return intent;
    }

    private String getClassStartTime(String attendClassTime) {
        // If there is no "-", the array has a single element, so getClassEndTime's array[1] throws
        // ArrayIndexOutOfBoundsException; a null input throws NullPointerException.
        String[] array = attendClassTime.split("-");
        return array[0];
    }

    private String getClassEndTime(String attendClassTime) {
        String[] array = attendClassTime.split("-");
        return array[1];
    }

    @Override
    public void onItemClick(final int position) {
    }

    protected void setSysTime(final long sysTime) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // TimeUtil derives the day, the weekday and the month-year text from the same
                // sysTime value.
                tv_day.setText(TimeUtil.getDay(sysTime));
                tv_week.setText(TimeUtil.getWeek(sysTime));
                tv_monthandyear.setText(TimeUtil.getMonthAndYear(sysTime));
            }
        });


    }

    protected void setSlogan(final String slogan) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_slogan.setText(slogan);
            }
        });
    }

    /**
     * The list must not be null, because addAll would throw on the UI thread. The call also hides
     * the network error and shows the scroll view whatever the network state.
     */
    protected void setRemindingTaskList(final List<RemindingTaskEntity> remindingTaskList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mListReminding.clear();
                mListReminding.addAll(remindingTaskList);
                internetError.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                if (mListReminding.size() == 0) {
                    for (View view : noReminding) {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    for (View view : noReminding) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void setCoursePackages(final List<CoursePackageEntity> packages, final JSONArray response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After the package list is refilled, the package group is hidden when it is empty
                // and shown otherwise; the adapter is then told to redraw.
                resultJson = response;
                mListPackage.clear();
                mListPackage.addAll(packages);
                if (mListPackage.size() == 0) {
                    for (View view : noPackage) {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    for (View view : noPackage) {
                        view.setVisibility(View.VISIBLE);
                    }
                }

                rv_packages.getAdapter().notifyDataSetChanged();
                internetError.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }
        });
    }


    protected void setupActionBarListener(View customActionBar) {
        View headerScheduleButton = customActionBar.findViewById(R.id.headerRightImage);
        headerScheduleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logs the click with -1 as the id, then opens the schedule screen; startActivity
                // is called on the activity, so no new-task flag is needed.
                UserActionStatisticUtil.recordAction(HomeVipActivity.this.getApplicationContext(), "click_schedule", "vipclasspage", -1);
                Log.d(TAG, "schedule calendar button clicked.");

                Intent intent = new Intent(HomeVipActivity.this.getApplicationContext(), NewScheduleActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void updateCelendarImg() {
        // GONE removes the icon from the layout entirely; setActionBar in onResume later switches
        // it to VISIBLE or INVISIBLE.
        int visável = AccountUtils.hasPackages(getApplicationContext()) ? View.VISIBLE : View.GONE;
        final View customActionBar = this.getSupportActionBar().getCustomView();
        customActionBar.findViewById(R.id.headerRightImage).setVisibility(visável);
    }

    /**
     * Callback contract with one method that receives a Uri.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
