/*
 * Base for the app's screens that implements MvpView around one lazily created
 * ZenvetiaLoadingDialog, which the show and hide loading calls share. onCreate finds a toolbar,
 * installs a custom action bar view, wires its back button and shows a debug build label, then
 * injects ARouter parameters. The middle steps come after the first because they read
 * customActionBar, which the first one sets. Subclasses customise the bar through
 * initActionbarLayoutID, initActionbarView and clickBackBtn. The class also offers an app-bar
 * listener that reports only state transitions, and a receiver that finishes the activity.
 */
package com.zenvetia.core.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.R;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.utils.StatusBarUtils;
import com.zenvetia.core.utils.SunAppInstance;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.Utils;

/**
 * description: BaseActivity中做了一些统一处理 --> 加载菊花（showLoading）, 显示错误信息（onError）, 初始化ToolBar相关内容
 */


public abstract class BaseActivity extends AppCompatActivity implements MvpView {

    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Created on first use and kept for the activity's lifetime, so every loading call reuses the
     * same dialog.
     */
    private ZenvetiaLoadingDialog mLoadingDialog;

    protected boolean isActivityRunning;

    /**
     * Stays null when the layout has no view with id toolbar; the action bar helpers below check
     * it or depend on it.
     */
    protected View customActionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: setupActionBarListener and showAppOnlineStatus do nothing unless this
        // has set customActionBar.
        initBaseToolbar();
        setupActionBarListener();
        showAppOnlineStatus();
        //注入ARouter参数
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityRunning = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityRunning = false;
    }

    private void updateStatusBar() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void onDestroy() {
        // Asks a still-visible loading dialog to close before super.onDestroy() tears the activity
        // down.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Posted to the UI thread so background callers can use it; the dialog is created and
        // shown there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog == null) {
                    mLoadingDialog = new ZenvetiaLoadingDialog(BaseActivity.this);
                }

                // Skips showing on a finishing or destroyed activity, and avoids a second show
                // when the dialog is already visible.
                if (!isFinishing() && !isDestroyed() && !mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        });

    }

    @Override
    public void hideLoading() {
        // Checked on the calling thread before posting, so a call made while finishing does
        // nothing at all.
        if (isFinishing() || isDestroyed()) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    // Dismissing can throw when the dialog's window is gone; the exception is
                    // logged instead of crashing.
                    try {
                        mLoadingDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        Log.e("BaseActivity", "hideLoading throws IllegalArgumentException");
                    }
                }
            }
        });
    }

    /**
     * Unlike showLoading, this runs directly on the calling thread and returns early when the
     * dialog is already showing.
     */
    public void showNoCancelableLoading() {
        if (isFinishing() || (mLoadingDialog != null && mLoadingDialog.isShowing()))
            return;

        if (mLoadingDialog == null) {
            mLoadingDialog = new ZenvetiaLoadingDialog(this);
        }
        // The flag stays on the shared dialog, so later showLoading calls also show it
        // non-cancelable.
        mLoadingDialog.setCancelable(false);
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }


    @Override
    public void onError(String message) {
        // Only logs at debug level; a null message is ignored.
        if (message != null) {
            Log.d(TAG, message);
        }
    }

    @Override
    public void onError(final @StringRes int resId) {
        onError(getString(resId));
    }

    @Override
    public boolean isNetworkConnected() {
        return Utils.isNetworkAvailable(this);
    }

    @Override
    public void hideKeyboard() {
        // The focused view supplies the window token; with no focused view the keyboard is left as
        // it is.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void showNetworkTips() {
        if (!isNetworkConnected()) {
            ToastManager.showText(this, this.getString(R.string.network_unavailable));
        }
    }

    /**
     * Finds the toolbar in the current content view; with none found, the action bar is left
     * untouched and customActionBar stays null.
     */
    protected void initBaseToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            LayoutInflater inflater = LayoutInflater.from(this);
            customActionBar = inflater.inflate(initActionbarLayoutID(), null);
            // Subclasses fill in the inflated view here, before it is attached to the action bar.
            initActionbarView(customActionBar);
            getSupportActionBar().setCustomView(customActionBar);
        }
    }

    /**
     * Subclasses override this to use their own action bar layout; the default is the common home
     * layout.
     */
    protected int initActionbarLayoutID() {
        return R.layout.custom_actionbar_home_common;
    }

    protected void initActionbarView(View customActionBar) {

    }

    protected void setupActionBarListener() {
        if (customActionBar != null) {
            View back = customActionBar.findViewById(R.id.actionbarButtonBack);
            if (back != null) {
                // Order matters: the keyboard is hidden first, then the clickBackBtn hook runs,
                // then the activity finishes.
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.hideSoftKeyBoard(BaseActivity.this, v);
                        clickBackBtn();
                        BaseActivity.this.finish();
                    }
                });
            }
        }
    }

    protected void clickBackBtn() {
    }

    /**
     * Needs customActionBar to be non-null, which holds only when initBaseToolbar found a toolbar.
     */
    protected void setToolBarTitle(String title) {
        TextView titleTv = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    protected void showAppOnlineStatus() {
        if (SunAppInstance.getInstance().isDebug()) {
            if (customActionBar != null) {
                TextView appOnlineStatus = (TextView) customActionBar.findViewById(R.id.actionbarAppOnline);
                if (appOnlineStatus != null) {
                    appOnlineStatus.setVisibility(View.VISIBLE);
                    appOnlineStatus.setText(SunAppInstance.getInstance().getBuildType());
                    appOnlineStatus.setBackgroundResource(R.drawable.app_online_preonline);
                    appOnlineStatus.setTextColor(this.getResources().getColor(R.color.course_red));
                }
            }
        }
    }

    public enum AppBarState {
        //展开的状态
        EXPANDED,
        //折叠的状态
        COLLAPSED,
        //中间状态
        IDLE;
    }

    public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        private AppBarState mCurrentState = AppBarState.IDLE;

        /**
         * Example with a total scroll range of 300: offset 0 is EXPANDED, -150 is IDLE, and -300
         * is COLLAPSED. onStateChanged fires only on a change, so a first IDLE offset reports
         * nothing.
         */
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (i == 0) {
                if (mCurrentState != AppBarState.EXPANDED) {
                    onStateChanged(appBarLayout, AppBarState.EXPANDED);
                }
                mCurrentState = AppBarState.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != AppBarState.COLLAPSED) {
                    onStateChanged(appBarLayout, AppBarState.COLLAPSED);
                }
                mCurrentState = AppBarState.COLLAPSED;
            } else {
                if (mCurrentState != AppBarState.IDLE) {
                    onStateChanged(appBarLayout, AppBarState.IDLE);
                }
                mCurrentState = AppBarState.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);
    }


    /**
     * Finishes the enclosing activity on any broadcast it receives, ignoring the intent's
     * contents.
     */
    class CloseBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseActivity.this.finish();
        }
    }
}
