/*
 * Main screen that hosts a bottom navigation bar and swaps the fragment in R.id.fragment_layout to
 * match the tapped tab, starting on the courses fragment. onCreate wires the navigation, attaches
 * a red-dot view to each of the three tabs and starts an update check; onDestroy releases the
 * update helper and the timer. A new intent with is_force_logout set to true shows a dialog whose
 * button clears all activities, logs out and opens code login. The public fields packageId and
 * stuPackages are not assigned in this class; getOrdDetailIds reads stuPackages. Back sends the
 * task to the background.
 */
package com.zalvarix.comes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvarix.comes.App;
import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.questionbank.homefragment.QuestionBankHomeFragment;
import com.zalvarix.comes.ui.courses.CoursesFragment;
import com.zalvarix.comes.ui.login.codeway.LoginCodeActivity;
import com.zalvarix.comes.ui.mine.MineFragment;
import com.zalvarix.comes.ui.redpoint.RedPointHelper;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.AppCompat;
import com.zalvarix.comes.widget.dialog.TipDialog;
import com.zalvarix.comes.widget.update.UpdateHelper;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 程序主界面
 */
@Route(path = "/app/homeactivity")
public class HomeActivity extends BaseMvpActivity<HomeView, HomePresenter> implements HomeView {

    //提示更新
    private UpdateHelper updateHelper;
    /**
     * Timer and task are released only through cancelTimer, which nulls them after cancelling.
     */
    private TimerTask mTimerTask;
    private Timer mTimer;
    private BottomNavigationItemView tabLearn;
    private BottomNavigationItemView tabQuestion;
    private BottomNavigationItemView tabMine;
    /**
     * Red-dot views inflated from R.layout.red_point and added as children of the tab items; the
     * learn and question dots start hidden and nothing in this class shows them.
     */
    private View tabLearnPoint;
    private View tabQuestionPoint;
    private View tabMinePoint;

    /**
     * Public state not assigned in this class, so it may be null; getOrdDetailIds guards against
     * that.
     */
    public Integer packageId;
    public List<StuPackage> stuPackages;

    @Override
    @NonNull
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        //初始化提示更新
        updateHelper = new UpdateHelper(this);
        BottomNavigationView navigationView = findViewById(R.id.navigation);
        // switchFragment always returns true, so BottomNavigationView marks the tapped item as
        // selected.
        navigationView.setOnNavigationItemSelectedListener(this::switchFragment);
        navigationView.setItemTextAppearanceActive(R.style.bottom_selected_text);
        navigationView.setItemTextAppearanceInactive(R.style.bottom_normal_text);
        //底部导航栏
        tabLearn = (BottomNavigationItemView) navigationView.findViewById(R.id.navigation_learn);
        tabQuestion = (BottomNavigationItemView) navigationView.findViewById(R.id.navigation_question_bank);
        tabMine = (BottomNavigationItemView) navigationView.findViewById(R.id.navigation_user_center);
        // The navigation view is passed only to give the dot layout params, with attach set to
        // false; each dot is then added to its own tab item.
        tabLearnPoint = LayoutInflater.from(this).inflate(R.layout.red_point, navigationView, false);
        tabQuestionPoint = LayoutInflater.from(this).inflate(R.layout.red_point, navigationView, false);
        tabMinePoint = LayoutInflater.from(this).inflate(R.layout.red_point, navigationView, false);
        tabLearn.addView(tabLearnPoint);
        tabQuestion.addView(tabQuestionPoint);
        tabMine.addView(tabMinePoint);
        tabLearnPoint.setVisibility(View.GONE);
        tabQuestionPoint.setVisibility(View.GONE);

        //是否显示小红点
        if (RedPointHelper.isHomeMineShow(this)) {
            tabMinePoint.setVisibility(View.VISIBLE);
        } else {
            tabMinePoint.setVisibility(View.GONE);
        }

        AppCompat.turnToFragment(getSupportFragmentManager(), R.id.fragment_layout, CoursesFragment.class);

        updateHelper.checkUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        updateHelper.destory();
        cancelTimer();
    }

    private boolean switchFragment(MenuItem item) {
        FragmentManager manager = getSupportFragmentManager();
        switch (item.getItemId()) {
            case R.id.navigation_learn:
                AppCompat.turnToFragment(manager, R.id.fragment_layout, CoursesFragment.class);
                break;
            case R.id.navigation_question_bank:
                AppCompat.turnToFragment(manager, R.id.fragment_layout, QuestionBankHomeFragment.class);
                break;
            case R.id.navigation_user_center:
                //假如小红点显示，那么隐藏
                tabMinePoint.setVisibility(View.GONE);
                //更新本地缓存
                RedPointHelper.canDissplayHomeMineShow(this);
                // The dot is hidden before the mine fragment is shown, so coming back to this tab
                // later finds it already hidden.
                AppCompat.turnToFragment(manager, R.id.fragment_layout, MineFragment.class);
                break;

        }
        return true;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the intent that first
        // started the activity.
        setIntent(intent);
        if (intent == null) {
            return;
        }
        // Only a forced-logout intent goes on. The flag is reset to false and the intent stored
        // again, so a later getIntent read does not trigger the dialog a second time.
        boolean isForceLogout = intent.getBooleanExtra("is_force_logout", false);
        if (!isForceLogout) {
            return;
        }
        intent.putExtra("is_force_logout", false);
        setIntent(intent);
        cancelTimer();
        TipDialog.Builder.newInstance(this)
                .setTitle("异地登录")
                .setMessage("您的账号已在其他设备登录，为了您的账号安全，请重新登录")
                .setPositiveButton("知道了", v -> {
                    App.clearAllActivity();
                    AccountHelper.getInstance().logout();
                    LoginCodeActivity.start(App.getContext());
                })
                .show();
    }

    /**
     * Collects order detail ids from stuPackages in list order, skipping null packages and null
     * ids and keeping duplicates. It returns an empty list, never null, when stuPackages is null
     * or empty. For example, packages with ids 3, null and 7 give [3, 7].
     */
    public List<Integer> getOrdDetailIds() {
        List<Integer> ordDetailIds = new ArrayList<>();
        if (stuPackages != null && stuPackages.size() > 0) {
            for (StuPackage mStuPackage : stuPackages) {
                if (mStuPackage != null && mStuPackage.getOrdDetailId() != null) {
                    ordDetailIds.add(mStuPackage.getOrdDetailId());
                }
            }
        }
        return ordDetailIds;
    }

    /**
     * Null-safe and repeatable: each field is cancelled and then nulled, so a second call, such as
     * from onDestroy after onNewIntent, does nothing.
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

    @Override
    public void onBackPressed() {
        // Moves the whole task to the background instead of finishing, so the home screen stays
        // alive when the user leaves with back.
        moveTaskToBack(true);
    }
}
