/*
 * Hosts a four-tab home screen: a ControlBarLayout reports tab clicks to onTabClick, which swaps
 * fragments held in homeFragments and then tells the bar which tab is now selected. onCreate must
 * build that array before setDefaultFragment shows entry 0, and the bar's selected index is the
 * shared state used to find the fragment to hide. On each start it asks the server for the latest
 * version and may offer an upgrade dialog. Through EventBus it opens AcademyActivity on a major
 * jump and returns to the first tab on logout.
 */
package com.zalvarix.is.coming.business.homepage;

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

import cn.magicwindow.MLink;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.base.BaseActivity;
import com.zalvarix.is.coming.base.net.JSONObjectCallback2;
import com.zalvarix.is.coming.base.net.OkhttpUtilsExtend;
import com.zalvarix.is.coming.business.acadamy.AcademyActivity;
import com.zalvarix.is.coming.business.acadamy.AcademyFragment;
import com.zalvarix.is.coming.business.acadamy.major.LogoutEvent;
import com.zalvarix.is.coming.business.acadamy.major.detail.MajorItemNew;
import com.zalvarix.is.coming.business.answer.AnswerFragment;
import com.zalvarix.is.coming.business.homepage.view.ControlBarLayout;
import com.zalvarix.is.coming.business.learn.HotLearningFragment;
import com.zalvarix.is.coming.business.mine.MineFragment;
import com.zalvarix.is.coming.constance.NetConstance;
import com.zalvarix.is.coming.util.AccountUtils;
import com.zalvarix.is.coming.util.DataSaveUtil;
import com.zalvarix.is.coming.util.LocationUtil;
import com.zalvarix.is.coming.util.OSUtils;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewHomeActivity extends BaseActivity implements ControlBarLayout.onTabClickListener {
    private ControlBarLayout mControlBar;
    /**
     * Index i holds the fragment for bar tab i, so this order must match the order of the bar's
     * buttons and icon arrays.
     */
    private Fragment[] homeFragments;
    private AcademyFragment schoolFragment;
    /**
     * Becomes true only once the upgrade dialog has been shown; until then every onStart asks the
     * server again.
     */
    private boolean isUpdated;
    private String channel;
    private String advertiser;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new);
        mControlBar = (ControlBarLayout) findViewById(R.id.controlbar);
        mControlBar.setOnTabClickListener(this);
        initFragments();

        //默认为Fragment 加载项
        setDefaultFragment();
        MLink.getInstance(this).deferredRouter();
        initIntent();
        if (!TextUtils.isEmpty(AccountUtils.getProvince()) && TextUtils.isEmpty(AccountUtils.getRegionId())) {
            LocationUtil.getLocationId(AccountUtils.getProvince());
            LocationUtil.showToast = false;//隐藏toast
        }
        // Paired with the unregister in onDestroy so the subscriber methods below stop getting
        // events once the activity is destroyed.
        EventBus.getDefault().register(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            channel = intent.getStringExtra("channel");
            advertiser = intent.getStringExtra("advertiser");
            Log.d("dana", channel + " " + advertiser);
        }
    }

    /**
     * Creates all four fragments up front but attaches none; entry 0 is attached by
     * setDefaultFragment, the others on their first tab click.
     */
    private void initFragments() {
        homeFragments = new Fragment[4];
        homeFragments[0] = new HotLearningFragment();
        schoolFragment = new AcademyFragment();
        homeFragments[1] = schoolFragment;
        homeFragments[2] = new AnswerFragment();
        homeFragments[3] = new MineFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before location starts, so this runs on the first resume where it is
        // set and not on later ones.
        if (DataSaveUtil.isUserFirstEnter()) {
            DataSaveUtil.saveUserFirstEnter(false);
            LocationUtil.showToast = false;//隐藏toast
            LocationUtil.startLocation(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isUpdated) {
            OkhttpUtilsExtend.get().url(NetConstance.getBkllDomain() + "v2/app-version/get-last-version")
                    .addParams("type", 2).build().execute(new JSONObjectCallback2() {
                // A failed request is ignored; isUpdated stays false, so the next onStart tries
                // again.
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        String errorCode = response.optString("error_code");
                        // Only a response with this error_code and a data object holding non-empty
                        // version and url can lead to a dialog.
                        if (!TextUtils.isEmpty(errorCode) && errorCode.equals("00000")) {
                            final JSONObject jsonObject = response.optJSONObject("data");
                            if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("version")) && !TextUtils.isEmpty(jsonObject.optString("url"))) {
                                final String version = jsonObject.optString("version");
                                final String url = jsonObject.optString("url");
                                // Versions are compared part by part as numbers, so only a version
                                // above "1.3" passes. isActivityAlive
                                // keeps the dialog off a finishing activity.
                                if (compareVersion(version, "1.3") > 0 && isActivityAlive()) {
                                    final AlertDialog alertDialog = new AlertDialog.Builder(NewHomeActivity.this)
                                            .setMessage("有新版本啦，快去升级吧").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    //去更新
                                                    OSUtils.openBrowser(NewHomeActivity.this, url);
                                                }
                                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            }).create();
                                    alertDialog.show();
                                    isUpdated = true;
                                }
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Returns a negative, zero or positive number as a is older than, equal to or newer than b.
     * Each dot part drops non-digits and leading zeros; then the longer digit string wins, and
     * equal lengths compare as text, which matches numeric order. Example: "1.10" against "1.3"
     * compares "10" with "3", lengths 2 and 1, giving 1. "1.3.0" against "1.3" turns both third
     * parts into "", giving 0.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            String q = i < y.length ? y[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            if (p.length() != q.length()) {
                return p.length() - q.length();
            }
            int c = p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Shows entry 0 and selects tab 0, which keeps the bar's index in step with the shown
        // fragment when the first onTabClick reads it.
        transaction.replace(R.id.layFrame, homeFragments[0]);
        transaction.commit();
        mControlBar.setTabSelected(0);
    }

    @Override
    public void onTabClick(int index) {
        // The index must be below 4. The previous fragment is read from the bar's selected index
        // before setTabSelected changes it, so setTabSelected has to stay last.
        if (homeFragments != null && index < homeFragments.length) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = homeFragments[index];
            Fragment privious = homeFragments[mControlBar.getSelectedIndex()];
            // A fragment added once stays in the container and after that is only hidden or shown,
            // so it keeps its views and state across tab switches.
            if (fragment.isAdded()) {
                ft.hide(privious).show(fragment);
            } else {
                ft.hide(privious).add(R.id.layFrame, fragment);
            }
            // Lets the commit go through even after the activity's state is saved, for example
            // when an event arrives in the background, though that change may then be lost on
            // restore.
            ft.commitAllowingStateLoss();
            fragment.setUserVisibleHint(true);
            mControlBar.setTabSelected(index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMajorJumpEvent(MajorItemNew majorItemNew) {
        toAcademyFragment(true);
    }

    public void toAcademyFragment(boolean isToMajor) {
        Intent intent = new Intent(this, AcademyActivity.class);
        // Sends 0 for the major view and 1 otherwise as the selectedIndex extra for
        // AcademyActivity.
        intent.putExtra("selectedIndex", isToMajor ? 0 : 1);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLogoutEvent(LogoutEvent logoutEvent) {
        // Goes back to the first tab; this skips the bar's click filter, so it also runs when tab
        // 0 is already selected.
        onTabClick(0);
    }
}
