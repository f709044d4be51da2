/*
 * Runs the app's home screen: five tab fragments in one frame, swapped by the bottom control bar,
 * plus a live-course bar above them. onCreate builds the fragments before showing slot 0. It then
 * wires the live bar, fetches user info, asks the server for a current live course and starts a
 * heartbeat timer. EventBus events from other screens drive logout, sign-in, the course-list swap
 * and live-bar refreshes, all on the main thread. Each onStart checks for a newer app version
 * until one upgrade prompt has been shown.
 */
package com.zalvarix.comes.business.homepage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.magicwindow.MLink;

import com.zalvarix.comes.LocationUtil;
import com.zalvarix.comes.R;
import com.zalvarix.comes.business.acadamy.AcademyActivity;
import com.zalvarix.comes.business.acadamy.AcademyFragment;
import com.zalvarix.comes.business.acadamy.major.detail.MajorItemNew;
import com.zalvarix.comes.business.answer.AnswerFragment;
import com.zalvarix.comes.business.homepage.view.ControlBarLayout;
import com.zalvarix.comes.business.homepage.view.HomePageGuideView;
import com.zalvarix.comes.business.learn.HotLearningFragment;
import com.zalvarix.comes.business.login.PersonInfoUtil;
import com.zalvarix.comes.business.login.item.PersonInfoItem;
import com.zalvarix.comes.business.mine.MineFragment;
import com.zalvarix.comes.utils.StringUtils;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaConstance;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaCourseUtils;
import com.zalvarix.comes.zenvetia.course.guide.AcquireCourseGuideActivity;
import com.zalvarix.comes.zenvetia.course.init.ZenvetiaInitServiceImpl;
import com.zalvarix.comes.zenvetia.course.item.FetchPackageItem;
import com.zalvarix.comes.zenvetia.course.item.UserCoursePackageItem;
import com.zalvarix.comes.zenvetia.course.timetable.CourseListFragment;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.LifecycleHandler;
import com.zalvarix.coming.core.lib.base.LogoutEvent;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.coming.core.lib.base.net.OkhttpUtilsExtend;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.newlearn.LearnCourseListFragmnet;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.AppInstance;
import com.zalvarix.coming.core.lib.util.DataSaveUtil;
import com.zalvarix.coming.core.lib.util.OSUtils;
import com.zalvarix.coming.core.lib.util.ThreadHelper;
import com.zalvarix.coming.core.lib.util.UIToast;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewHomeActivity extends BaseActivity implements ControlBarLayout.onTabClickListener {


    private ControlBarLayout mControlBar;
    /**
     * Slot index equals control-bar tab index: 0 hot learning, 1 academy, 2 course list (type
     * depends on the user), 3 answers, 4 mine. Slot 2 is replaced at runtime by the logout and
     * FetchPackageItem handlers.
     */
    private Fragment[] homeFragments;
    private AcademyFragment schoolFragment;
    private String channel, advertiser;

    /**
     * Set only after the upgrade dialog is shown, so while the installed version is current every
     * onStart asks the server again. As a plain field it starts false in each new instance.
     */
    private boolean isUpdated;
    /**
     * Heartbeat timer and its task; both are null after cancelTimer and are recreated by
     * startScheduleTasks.
     */
    private TimerTask mTimerTask;
    private Timer mTimer;
    /**
     * Its tag holds the CourseEntity built from the live-course response; showMarqueeView and the
     * click handler read it back from there.
     */
    private View mMarqueeView;
    private TextView mMarqueeText;
    private View mCloseMarquee;
    /**
     * True once a live course is on the bar. It blocks further pulls until a PullLiveItem asking
     * to hide, or a logout, resets it.
     */
    boolean isMarquenRequest=false;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new);

        mControlBar = (ControlBarLayout)findViewById(R.id.controlbar);
        mControlBar.setOnTabClickListener(this);
        // initFragments must run first because setDefaultFragment reads homeFragments[0], and
        // mControlBar must already be found because setDefaultFragment selects tab 0 on it.
        initFragments();
        setDefaultFragment();
        MLink.getInstance(this).deferredRouter();
        initIntent();


        // Region lookup runs only when a province is stored but no region id is; the toast flag is
        // cleared right after the lookup is started.
        if (!TextUtils.isEmpty(AccountUtils.getProvince()) && TextUtils.isEmpty(AccountUtils.getRegionId())) {
            LocationUtil.getLocationId(AccountUtils.getProvince());
            LocationUtil.showToast = false;
        }

        // Paired with unregister in onDestroy; the @Subscribe handlers below only receive events
        // while registered.
        EventBus.getDefault().register(this);

        mMarqueeView = findViewById(R.id.live_bar_hint);
        mCloseMarquee = findViewById(R.id.marquee_close);
        mMarqueeText = (TextView) findViewById(R.id.marquee_txt);
        mCloseMarquee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMarqueeView();
            }
        });
        // Tapping the bar hides it, then opens the live video for the tagged course; with no tag
        // yet it only shows the toast.
        mMarqueeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMarqueeView();
                if (mMarqueeView.getTag() != null) {
                    CourseEntity courseEntity = (CourseEntity) mMarqueeView.getTag();
                    startActivity(NewVideoOnliveActivity.newVideoForCourseEntity(NewHomeActivity.this, courseEntity, courseEntity.getCourseLiveStatus(), courseEntity.getProductionName(), "ONLIVE", false, courseEntity.getLiveProvider()));
                }
                UIToast.show(NewHomeActivity.this, "跳转到直播课");
            }
        });


        PersonInfoUtil.getUserInfo();
        // The bar starts hidden and is shown only when pullLiveMaqueeData gets a course back;
        // startScheduleTasks does nothing while logged out.
        hideMarqueeView();
        pullLiveMaqueeData();
        startScheduleTasks();
    }

    /**
     * TextView marquee scrolling runs only while the view is selected, so selection is switched
     * together with visibility.
     */
    private void hideMarqueeView() {
        mMarqueeText.setSelected(false);
        mMarqueeView.setVisibility(View.GONE);
    }

    /**
     * Precondition: the bar's tag must already hold a CourseEntity; the only caller sets it just
     * before calling.
     */
    private void showMarqueeView() {
        mMarqueeView.setVisibility(View.VISIBLE);
        mMarqueeText.setSelected(true);
        mMarqueeText.setText(String.format("正在直播：%s", ((CourseEntity) mMarqueeView.getTag()).getCourseName()));
    }

    /**
     * Read once from the launching intent; onNewIntent replaces the intent but does not read these
     * extras again.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            channel = intent.getStringExtra("channel");
            advertiser = intent.getStringExtra("advertiser");

            Log.d("alex", channel + " " + advertiser);
        }
    }

    /**
     * Slot 2's fragment type is fixed here by isExceedUser at creation time and is only changed
     * later by the event handlers.
     */
    private void initFragments() {

        homeFragments = new Fragment[5];
        homeFragments[0] = new HotLearningFragment();

        schoolFragment = new AcademyFragment();

        homeFragments[1] = schoolFragment;

        if (ZenvetiaCourseUtils.isExceedUser()) {
            homeFragments[2] = new CourseListFragment();
        } else {
            homeFragments[2] = new LearnCourseListFragmnet();

        }

        homeFragments[3] = new AnswerFragment();

        homeFragments[4] = new MineFragment();
    }

    /**
     * cancelTag(this) drops pending requests tagged with this activity, which here are the
     * heartbeat posts; the timer is stopped too, so no new ones start.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        cancelTimer();
        OkhttpUtilsExtend.getInstance().cancelTag(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each one-time flag is saved false right when its action runs, so location start, welcome
        // page and guide overlay each happen on a single resume.
        if (DataSaveUtil.isUserFirstEnter()) {
            DataSaveUtil.saveUserFirstEnter(false);
            LocationUtil.showToast = false;
            LocationUtil.startLocation(this);
        }
        if (ZenvetiaCourseUtils.isNeedWelcomePage()) {
            startActivity(new Intent(this, AcquireCourseGuideActivity.class));

            ZenvetiaCourseUtils.saveIsNeedWelcomePage(false);
        }

        // The guide overlay fills the root view; the logout handler later finds it there and
        // clicks it.
        if (ZenvetiaCourseUtils.showGuideView()) {
            ZenvetiaCourseUtils.saveShowGuideView(false);
            HomePageGuideView homePageGuideView = new HomePageGuideView(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            homePageGuideView.setLayoutParams(layoutParams);

            ViewGroup rootView = (ViewGroup) findViewById(R.id.root_view);
            rootView.addView(homePageGuideView);
        }



    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isUpdated) {

            // Asks for the latest version of app type 2 on every onStart until isUpdated is set.
            OkhttpUtilsExtend.get().url(NetConstance.getBkllDomain() + "v2/app-version/get-last-version")
                    .addParams("type", 2)
                    .build().execute(new JSONObjectCallback2() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {

                        String errorCode = response.optString("error_code");

                        // Only error_code "00000" with both a non-empty version and url in data
                        // can lead to the prompt.
                        if (!TextUtils.isEmpty(errorCode) && errorCode.equals("00000")) {
                            JSONObject jsonObject = response.optJSONObject("data");
                            if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("version"))
                                    && !TextUtils.isEmpty(jsonObject.optString("url"))) {
                                final String version = jsonObject.optString("version");
                                final String url = jsonObject.optString("url");

                                // Versions are compared part by part as numbers;
                                // e.g. "1.2.0" < "1.3.0" triggers the prompt. isActivityAlive
                                // keeps the dialog off a destroyed activity.
                                if (StringUtils.compareTo(AppInstance.VERSION_NAME, version) < 0 && isActivityAlive()) {
                                    final AlertDialog alertDialog = new AlertDialog.Builder(NewHomeActivity.this).setMessage("有新版本啦，快去升级吧").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Confirm opens the download url in a browser; cancel
                                            // just closes the dialog.
                                            OSUtils.openBrowser(NewHomeActivity.this, url);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).create();
                                    alertDialog.show();
                                    // Marked only after the dialog is shown, so a current version
                                    // keeps being rechecked.
                                    isUpdated = true;
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        }
    }

    /**
     * Uses replace with a plain commit for the first fragment and marks tab 0 selected, so
     * onTabClick's first "previous" index is 0.
     */
    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.layFrame, homeFragments[0]);
        transaction.commit();

        mControlBar.setTabSelected(0);
    }

    @Override
    public void onTabClick(int index) {

        if (homeFragments != null && index < homeFragments.length) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = homeFragments[index];

            Fragment privious = homeFragments[mControlBar.getSelectedIndex()];

            if (fragment.isAdded()) {
                ft.hide(privious).show(fragment);

            } else {
                ft.hide(privious).add(R.id.layFrame, fragment);
            }

            ft.commitAllowingStateLoss();
            // Only the newly shown fragment gets a visible hint; the hidden one's hint is left as
            // it was.
            fragment.setUserVisibleHint(true);
            mControlBar.setTabSelected(index);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMajorJumpEvent(MajorItemNew majorItemNew) {
        toAcademyFragment(true);

    }

    /**
     * Passes selectedIndex 0 for the major view and 1 otherwise.
     */
    public void toAcademyFragment(boolean isToMajor) {
        Intent intent = new Intent(this, AcademyActivity.class);
        intent.putExtra("selectedIndex", isToMajor ? 0 : 1);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLogoutEvent(LogoutEvent logoutEvent) {
        // Moving to tab 4 first hides the current slot-2 fragment before that slot is replaced;
        // the old instance stays added but hidden.
        onTabClick(4);
        ZenvetiaInitServiceImpl.logout();
        homeFragments[2] = new LearnCourseListFragmnet();
        // Clearing the flag lets the next pull ask for a live course again.
        isMarquenRequest = false;
        hideMarqueeView();
        // A forced logout relaunches this activity with is_force_logout, which onNewIntent handles
        // when the intent comes back to this instance.
        if (logoutEvent.isLogout()) {

            Intent intent = new Intent(this, NewHomeActivity.class);
            intent.putExtra("is_force_logout", true);
            startActivity(intent);
        }

        // Clicks any guide overlay still on the root view, so it gets the same handling a user tap
        // would give it.
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.root_view);
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof HomePageGuideView) {
                view.performClick();
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSigninEvent(PersonInfoItem personInfoItem) {
        startScheduleTasks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveIsExceedUser(FetchPackageItem fetchPackageItem) {
        // Swaps in the course list for this user type and shows it right away. Moves to tab 4 first,
        // as the logout does, so the list being replaced in slot 2 is hidden by the tab it leaves.
        onTabClick(4);
        homeFragments[2] = new CourseListFragment();
        onTabClick(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePullLiveStatus(PullLiveItem pullLiveItem) {
         // true resets the request flag and hides the bar; false asks again, which is skipped
         // while a live course is already shown.
         if(pullLiveItem.shouldHideLiveBar){
             isMarquenRequest=false;
             hideMarqueeView();
         }else{
             pullLiveMaqueeData();
         }
    }


    /**
     * Requests only when no live course is shown, the marquee setting allows it and a current
     * course package exists; otherwise it returns without changing the bar.
     */
    private void pullLiveMaqueeData() {

        if (isMarquenRequest) {
            return;
        }

        // 判断是否需要请求
        boolean showMarquee = ZenvetiaCourseUtils.showMaqueeView();
        if (showMarquee) {
            UserCoursePackageItem userCoursePackageItem = ZenvetiaCourseUtils.getCurrentCoursePackageInfo();
            if (userCoursePackageItem != null) {
                int stuId = ZenvetiaCourseUtils.getStuId();
                int packageId = userCoursePackageItem.getPackageId();
                int orderDetailId = userCoursePackageItem.getOrdDetailId();
                ZenvetiaOkHttp.post().url(ZenvetiaConstance.getZenvetiaCourseDomain() + "course/getLiveCourse")
                        .putParamsE("stuId", stuId)
                        .putParamsE("packageId", packageId)
                        .putParamsE("ordDetailId", orderDetailId)
                        .build()
                        .execute(new com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback2() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // isActivityAlive keeps late callbacks from touching views of a
                                // destroyed activity.
                                if (isActivityAlive()) {
                                    hideMarqueeView();
                                }
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                if (isActivityAlive()) {
                                    int rs = response.optInt("rs");
                                    // rs 0 means no live course and hides the bar; a nonzero rs
                                    // without resultMessage leaves the bar unchanged.
                                    if (rs == 0) {
                                        hideMarqueeView();
                                    } else {
                                        JSONObject jsonObject = response.optJSONObject("resultMessage");
                                        if (jsonObject != null) {
                                            // Set before the entity is built so later pulls stop
                                            // until a hide event or logout resets it.
                                            isMarquenRequest = true;
                                            CourseEntity courseEntity = new CourseEntity();
                                            courseEntity.setTeacherAvatar("");
                                            courseEntity.setCourseTeacherName("aaaa");
                                            courseEntity.setQuizzesFinished(false);
                                            courseEntity.setProductionName("");
                                            courseEntity.setCourseLiveStatus(1);
                                            courseEntity.setStartTime(jsonObject.optString("beginTime"));
                                            courseEntity.setSubjectId(jsonObject.optInt("subjectId"));
                                            courseEntity.setSubjectName(jsonObject.optString("subjectName"));
                                            courseEntity.setCourseId(jsonObject.optInt("teachUnitId"));
                                            courseEntity.setCourseName(jsonObject.optString("teachUnitName"));
                                            courseEntity.setAttendClassDate(jsonObject.optString("attendDate"));
                                            // Attend time joins begin and end, for example "19:00"
                                            // and "21:00" give "19:00-21:00".
                                            courseEntity.setAttendClassTime(jsonObject.optString("beginTime") + "-" + jsonObject.optString("endTime"));
                                            courseEntity.setCourseTeacherName(jsonObject.optString("teacherName"));
                                            courseEntity.setLiveProvider(jsonObject.optString("liveProvider"));
                                            courseEntity.setCourseOnShowId(jsonObject.optString("liveId"));
                                            courseEntity.setIsTraining(jsonObject.optInt("isTraining"));
                                            courseEntity.setQuizzesGroupId(jsonObject.optString("quizzesGroupId"));
                                            courseEntity.setHomeWorkId(jsonObject.optString("homeworkId"));
                                            courseEntity.setIsAttend(false);
                                            // The tag must be set before showMarqueeView, which
                                            // casts it to read the course name.
                                            mMarqueeView.setTag(courseEntity);
                                            showMarqueeView();
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("alex","newhomeactivity onnewintent");
        // setIntent makes getIntent return this newer intent.
        setIntent(intent);
        if (intent != null) {
            boolean isForceLogout = intent.getBooleanExtra("is_force_logout", false);
            if (isForceLogout) {
                // Clearing the extra in the stored intent means the force-logout handling does not
                // run again for the same intent.
                intent.putExtra("is_force_logout", false);
                setIntent(intent);
                cancelTimer();
                // The dialog is posted 500 ms later on whichever activity LifecycleHandler reports
                // as current, which need not be this one, and is skipped if that activity is
                // finishing.
                ThreadHelper.postOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = LifecycleHandler.getInstance().getCurActivity();
                        if (activity != null && !activity.isFinishing()) {
                            final AlertDialog alertDialog = new AlertDialog.Builder(activity).setMessage("您的账号已在其他设备登录，为了您的账号安全，请重新登录").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create();
                            alertDialog.show();
                        }
                    }
                }, 500);
            }
        }
    }

    private void startScheduleTasks() {
        if (!AccountUtils.getLoginStatus()) {
            return;
        }

        // stop a previously started heartbeat so it is not left running unreachable
        cancelTimer();
        // Period is 10 000 ms in debug builds and 600 000 ms (10 minutes) otherwise; the first run
        // is immediate because the delay is 0.
        int timePeriod = AppInstance.isDebug() ? 10000 : 600000;
        final Timer timer = new Timer();
        mTimer = timer;
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (!AccountUtils.getLoginStatus()) {
                    // Cancels the timer captured in this closure, not whatever mTimer holds now;
                    // mTimer and mTimerTask keep their references until cancelTimer runs.
                    timer.cancel();
                } else {
                    sendHeartBeats();
                }
            }
        };
        mTimer.schedule(mTimerTask, 0L, timePeriod);
    }

    /**
     * Can be called repeatedly; null fields mean there is nothing to stop, and each field is
     * nulled after cancelling.
     */
    private void cancelTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void startTimer() {

    }

    private void sendHeartBeats() {

        // Tagged with this activity so onDestroy's cancelTag drops it; both callbacks ignore the
        // result.
        OkhttpUtilsExtend.post()
                .tag(this)
                .url(NetConstance.getBkllDomain() + "v2/token/checkToken")
                .addTokenInfo()
                .build()
                .execute(new JSONObjectCallback2() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }


}
