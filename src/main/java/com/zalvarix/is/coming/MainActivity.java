/*
 * Splash screen that leaves only after two things are done: a 3-second timer started in onCreate
 * and a phone-state permission check run from onResume. Each path sets its own flag and calls
 * handleFinish only if the other flag is already set, so whichever finishes second triggers the
 * exit. handleFinish routes an incoming deep-link URI through the MLink API or opens
 * NewHomeActivity, then finishes. onCreate also starts the MagicWindow SDK. For a logged-in user
 * it requests a missing token and either retries the settings upload or fetches user info.
 */
package com.zalvarix.is.coming;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Toast;

import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;
import cn.magicwindow.mlink.MLinkCallback;
import cn.magicwindow.mlink.MLinkIntentBuilder;

import com.zalvarix.is.coming.base.TokenGetter;
import com.zalvarix.is.coming.business.ads.AdsStatistic;
import com.zalvarix.is.coming.business.homepage.NewHomeActivity;
import com.zalvarix.is.coming.business.login.LoginActivity;
import com.zalvarix.is.coming.business.personal.PersonInfoUtil;
import com.zalvarix.is.coming.util.AccountUtils;
import com.zalvarix.is.coming.util.DataSaveUtil;
import com.zalvarix.is.coming.util.ThreadHelper;
import com.qq.gdt.action.GDTAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static android.Manifest.permission.READ_PHONE_STATE;

public class MainActivity extends AppCompatActivity {

    /**
     * Set by the delayed runnable from onCreate; the permission paths read it to decide whether
     * they may leave.
     */
    private boolean isTimeDownFinished;
    /**
     * Set once the permission check passes or is not needed; the timer reads it to decide whether
     * it may leave.
     */
    private boolean isPermissionFinished;
    /**
     * Set by initGDT; once it is true, later resumes skip the permission check.
     */
    private boolean isLogReported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_content_view);
        // Timer half of the gate: after 3000 ms the flag is set, and the activity leaves here only
        // if the permission path has already finished.
        ThreadHelper.postOnUIThread(new Runnable() {
            @Override
            public void run() {
                isTimeDownFinished = true;
                if (isPermissionFinished) {
                    handleFinish();
                    LayoutInflater.from(MainActivity.this).inflate(R.layout.major_head_layout, null);
                }
            }
        }, 3000);

        MWConfiguration config = new MWConfiguration(this);
        config.setLogEnable(true);
        MagicWindowSDK.initSDK(config);

        // Registers this activity with the MLink API before handleFinish may route a URI through
        // it.
        MLinkAPIFactory.createAPI(this).registerWithAnnotation(this);

        // A logged-in user with no stored token gets one requested through TokenGetter.
        if (AccountUtils.getLoginStatus() && TextUtils.isEmpty(AccountUtils.getToken())) {
            TokenGetter.getToken();
        }
        // For a logged-in user, a settings upload marked as failed is retried; otherwise the
        // profile is fetched.
        if (AccountUtils.getLoginStatus()) {
            if (AccountUtils.isUploadInfoFailed()) {
                PersonInfoUtil.uploadSettingInfo();
            } else {
                PersonInfoUtil.getUserInfo();
            }
        }
    }

    /**
     * 检查并申请所需权限
     */
    private void checkAndRequestPermission() {
        // On API 23 and up only READ_PHONE_STATE is checked. If it is granted, or the API is
        // older, the permission flag is set, the activation upload runs when DataSaveUtil reports
        // the app as not yet active, START_APP is logged, and the activity leaves if the timer is
        // done. Otherwise a request with code 1024 is issued and its result arrives in
        // onRequestPermissionsResult.
        List<String> lackedPermission = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
            if (!(checkSelfPermission(READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(READ_PHONE_STATE);
            }

            if (lackedPermission.size() == 0) {
                isPermissionFinished = true;
                if (!DataSaveUtil.getActiveStatus()) {
                    AdsStatistic.uploadYingyongBaoDatas(this, 0, "");
                }
                initGDT();
                if (isTimeDownFinished) {
                    handleFinish();
                }
                // Returning here keeps the granted case from reaching the request below.
                return;
            }
        } else {
            // Below API 23 permissions are granted at install, so the gate opens at once;
            // execution then falls through with an empty list, and the request below is skipped by
            // its own version check.
            isPermissionFinished = true;
            if (!DataSaveUtil.getActiveStatus()) {
                AdsStatistic.uploadYingyongBaoDatas(this, 0, "");
            }
            initGDT();
            if (isTimeDownFinished) {
                handleFinish();
            }
        }

        // 请求权限方法
        String[] requestPermissions = new String[lackedPermission.size()];
        requestPermissions = lackedPermission.toArray(requestPermissions);

        //这个触发下面onRequestPermissionsResult这个回调
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            // Code 1024 must match the check in onRequestPermissionsResult.
            requestPermissions(requestPermissions, 1024);
        }

    }

    private void handleFinish() {
        // A launch URI from the intent goes to the MLink router; a plain launch opens the home
        // screen. The splash finishes either way, so back does not return to it.
        if (getIntent().getData() != null) {
            Log.d("cheng", getIntent().getData().toString());
            MLinkAPIFactory.createAPI(this).router(this, getIntent().getData());
        } else {
            startActivity(new Intent(MainActivity.this, NewHomeActivity.class));
        }
        finish();
    }

    private void initGDT() {
        //应用启动
        isLogReported = true;
        Log.d("cheng", "初始化了");
        // The splash logs START_APP here, and LifeCycleCallback skips MainActivity so this start
        // is not logged a second time.
        GDTAction.logAction("START_APP");
    }

    private void register(Context context) {
        MLinkAPIFactory.createAPI(context).registerDefault(new MLinkCallback() {
            @Override
            public void execute(Map<String, String> paramMap, Uri uri, Context context) {
                if (AccountUtils.getLoginStatus()) {
                    MLinkIntentBuilder.buildIntent(paramMap, context, NewHomeActivity.class);
                } else {
                    MLinkIntentBuilder.buildIntent(paramMap, context, LoginActivity.class);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once initGDT has run the check is not repeated, for example when the activity resumes
        // after the permission dialog.
        if (!isLogReported) {
            checkAndRequestPermission();
        }
    }

    /**
     * 判断动态权限是否全部允许
     *
     * @param grantResults 权限申请回调结果
     * @return true 全部允许
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // A single denial fails the whole set; an empty result array counts as all granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The granted path mirrors checkAndRequestPermission. If the timer has already finished,
        // the exit is posted after another 3000 ms; if not, the timer's own runnable performs it.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            initGDT();
            isPermissionFinished = true;
            if (!DataSaveUtil.getActiveStatus()) {
                AdsStatistic.uploadYingyongBaoDatas(this, 0, "");
            }
            if (isTimeDownFinished) {
                ThreadHelper.postOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        handleFinish();
                    }
                }, 3000);
            }
        } else {
            // Any denial, or a result for another request code, opens this app's system settings
            // page and closes the splash.
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }
}
