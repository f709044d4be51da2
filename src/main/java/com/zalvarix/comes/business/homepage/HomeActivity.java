/*
 * Serves as the app's tabbed home screen: a ViewPager of four fragments driven by a five-button
 * control bar, whose clicks this activity receives as the bar's tab listener. onCreate builds the
 * pager first and reads the channel and advertiser extras. Then, if no user is logged in, it opens
 * the login screen on top of this one with those extras. Each onResume of a logged-in user
 * requests the latest app version and offers a browser upgrade dialog when that version is newer
 * than the installed one.
 */
package com.zalvarix.comes.business.homepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.magicwindow.MLink;
import cn.magicwindow.mlink.annotation.MLinkDefaultRouter;

import com.zalvarix.comes.R;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.base.net.JSONObjectCallback2;
import com.zalvarix.comes.business.acadamy.AcademyFragment;
import com.zalvarix.comes.business.answer.AnswerFragment;
import com.zalvarix.comes.business.feeds.FeedsFragment;
import com.zalvarix.comes.business.homepage.view.ControlBarLayout;
import com.zalvarix.comes.business.login.LoginActivity;
import com.zalvarix.comes.business.mine.MineFragment;
import com.zalvarix.comes.utils.StringUtils;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.OSUtils;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.calrolix.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONObject;

@MLinkDefaultRouter
public class HomeActivity extends BaseActivity implements ControlBarLayout.onTabClickListener {

    private ViewPager mViewPager;
    private ControlBarLayout mControlBar;
    /**
     * Pages in pager order, built once in initViews; its length of four is the adapter's page
     * count, and the adapter hands back these same instances.
     */
    private Fragment[] homeFragments;

    Fragment schoolFragment;

    /**
     * Filled from the launching intent in initIntent and forwarded to LoginActivity; both stay
     * null when the intent lacks those extras.
     */
    private String channel;
    private String advertiser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tabs); // activity_home is the running app's home
        initViews();

        MLink.getInstance(HomeActivity.this).deferredRouter();

        // Must run before the login check below, otherwise channel and advertiser would still be
        // null when they are copied into the login intent.
        initIntent();

        //跳转到注册登录页
        if (!AccountUtils.getLoginStatus()) {
            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
            intent.putExtra("channel", channel);
            intent.putExtra("advertiser", advertiser);
            // HomeActivity is not finished, so it stays under the login screen and its onResume
            // runs again when that screen closes.
            startActivity(intent);
        }
    }

    private void initIntent() {
        Intent data = this.getIntent();
        if (data != null) {
            channel = data.getStringExtra("channel");
            advertiser = data.getStringExtra("advertiser");

            Log.d("dana", channel + " " + advertiser);
        }

    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Uses the generic presenter; this screen keeps its logic in the activity itself.
        return new MvpBasePresenter();
    }

    private void initViews() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of three with four pages keeps every page's fragment alive after its first
        // display, so switching tabs does not recreate them.
        this.mViewPager.setOffscreenPageLimit(3);
        mControlBar = (ControlBarLayout) findViewById(R.id.controlbar);
        mControlBar.setOnTabClickListener(this);
        // The bar is NewHomeActivity's five-tab one; this home has no learn tab (2), so its tabs 3 and 4 show pages 2 and 3
        mControlBar.findViewById(R.id.btn3).setVisibility(View.GONE);

        homeFragments = new Fragment[4];

        homeFragments[0] = new FeedsFragment();

        schoolFragment = new AcademyFragment();
        homeFragments[1] = schoolFragment;

        homeFragments[2] = new AnswerFragment();
        homeFragments[3] = new MineFragment();

        this.mViewPager.setAdapter(new HomeFragmentPagerAdapter(this.getSupportFragmentManager()));
        // Highlights the first tab to match the pager, which starts on page 0.
        this.mControlBar.setTabSelected(0);
    }

    @Override
    public void onTabClick(int position) {
        // Ignores positions outside the bar's five slots, and slot 2, which has no page; returning
        // before setTabSelected leaves the current highlight unchanged.
        if (position < 0 || position >= 5 || position == 2) {
            return;
        }
        this.mControlBar.setTabSelected(position);
        // Slots above 2 shift down by one to skip the missing page, so position 3 gives 3 - 1 = 2,
        // the AnswerFragment, while slots 0 and 1 map to themselves; false switches pages without
        // a scroll animation.
        mViewPager.setCurrentItem(position > 2 ? position - 1 : position, false);
    }

    @Override
    public void onBackPressed() {
        // Adds nothing to the inherited back handling.
        super.onBackPressed();
    }

    private class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

        HomeFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the page rather than a new one; position runs from
            // 0 to 3, as bounded by getCount.
            return homeFragments[position];
        }

        @Override
        public int getCount() {
            return homeFragments.length;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks for updates only for a logged-in user and on every resume, so the dialog can
        // reappear each time the screen returns while a newer version exists.
        if (AccountUtils.getLoginStatus()) {
            OkHttpUtils
                    .get()
                    .url(NetConstance.getBkllDomain() + "v1/app-version/get-last-version")
                    .build()
                    .execute(new JSONObjectCallback2() {
                        // Network failures are dropped silently, with no dialog and no retry.
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(JSONObject response) {
                            if (response != null) {
                                String error_code = response.optString("error_code");
                                // Proceeds only when error_code is exactly "00000" and data
                                // carries non-empty version and url strings; any other response
                                // shows nothing.
                                if (!TextUtils.isEmpty(error_code) && error_code.equals("00000")) {
                                    JSONObject jsonObject = response.optJSONObject("data");
                                    if (jsonObject != null
                                            && !TextUtils.isEmpty(jsonObject.optString("version"))
                                            && !TextUtils.isEmpty(jsonObject.optString("url"))) {
                                        final String version = jsonObject.optString("version");
                                        final String url = jsonObject.optString("url");

                                        // Falls back to "1.0" when the package lookup throws or
                                        // reports no versionName.
                                        String current_version = "1.0";
                                        try {
                                            String versionName = HomeActivity.this.getPackageManager()
                                                    .getPackageInfo(HomeActivity.this.getPackageName(), 0).versionName;
                                            if (versionName != null) {
                                                current_version = versionName;
                                            }
                                        } catch (PackageManager.NameNotFoundException e) {
                                        }

                                        // Versions are compared part by part as numbers:
                                        // "1.0" against "1.1" is below zero, so the dialog shows;
                                        // an equal version gives zero and no dialog.
                                        if (StringUtils.compareTo(current_version, version) < 0) {
                                            // The response arrives asynchronously, so the activity
                                            // may already be closing; in that case the dialog is
                                            // not shown.
                                            if (!isActivityAlive()) return;
                                            AlertDialog alertDialog = new AlertDialog.Builder(HomeActivity.this)
                                                    .setMessage("有新版本啦，快去升级吧")
                                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            // Opens the server-supplied url in a browser; the
                                                            // negative button only dismisses the dialog.
                                                            OSUtils.openBrowser(HomeActivity.this, url);
                                                        }
                                                    })
                                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    })
                                                    .create();
                                            alertDialog.show();
                                        }
                                    }
                                }
                            }
                        }
                    });
        }

    }
}
