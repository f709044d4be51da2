/*
 * Splash screen that leaves only after two conditions are met: a 3-second timer started in
 * onCreate, and the phone-state permission check run from onResume. Whichever of the two completes
 * second calls handleFinish. handleFinish routes the launch URI through the MLink API when the
 * intent carries data, otherwise opens NewHomeActivity, then finishes. isLogReported is set when
 * the start action is logged and stops onResume from checking again. If the permission is refused,
 * the user is sent to the app's system settings page and the splash closes.
 */
package com.zalvarix.comes;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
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

import com.zalvarix.comes.business.homepage.NewHomeActivity;
import com.zalvarix.comes.business.login.PersonInfoUtil;
import com.zalvarix.coming.core.lib.ads.AdsStatistic;
import com.zalvarix.coming.core.lib.base.TokenGetter;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.DataSaveUtil;
import com.zalvarix.coming.core.lib.util.ThreadHelper;
import com.qq.gdt.action.GDTAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity {


    /**
     * Set by the 3-second timer; the permission paths read it to decide whether to leave at once.
     */
    private boolean isTimeDownFinished;
    /**
     * Set once phone-state permission is held, by any of the permission paths; the timer reads it.
     */
    private boolean isPermissionFinished;
    /**
     * Set in initGDT. Once true, onResume stops re-running the permission check, so returning from
     * the permission dialog does not ask again.
     */
    private boolean isLogReported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_content_view);
        // Example: if the permission is already held when onResume runs, this runnable calls
        // handleFinish after 3000 ms. If not, it only sets its flag, and the permission result
        // finishes the splash later.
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
        MWConfiguration configuration = new MWConfiguration(this);
        configuration.setLogEnable(true);
        // The SDK is initialised before register and registerWithAnnotation, which both use an
        // MLink API created from this activity.
        MagicWindowSDK.initSDK(configuration);
        register(this);
        MLinkAPIFactory.createAPI(this).registerWithAnnotation(this);
        //如果登陆了又token没有获取，就请求token
        if (AccountUtils.getLoginStatus() && TextUtils.isEmpty(AccountUtils.getToken())) {
            TokenGetter.getToken();
        }
        if (AccountUtils.getLoginStatus() && AccountUtils.isUploadInfoFailed()) {
            PersonInfoUtil.uploadSettingInfo();
        }
    }

    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        // Below API 23 permissions are granted at install, so the else branch counts them as
        // finished without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
            }
            // Only READ_PHONE_STATE is checked, so the list holds zero or one entry. When it is
            // empty, the method returns before the request below.
            if (lackedPermission.size() == 0) {
                // 如果全部获取了权限
                isPermissionFinished = true;
                // The AdsStatistic upload runs only while DataSaveUtil reports not active; the
                // same check repeats in all three places where the permission completes.
                if (!DataSaveUtil.getActiveStatus()) {
                    AdsStatistic.uploadYingyongBaoDatas(MainActivity.this, 0, "");
                }
                initGDT();
                if (isTimeDownFinished) handleFinish();

                return;
            }

        } else {
            isPermissionFinished = true;
            if (!DataSaveUtil.getActiveStatus()) {
                AdsStatistic.uploadYingyongBaoDatas(this, 0, "");
            }
            initGDT();
            if (isTimeDownFinished) handleFinish();
        }

        // Reached when the permission is missing on API 23 or later, and also after the pre-23
        // branch; in that case the empty array is never requested because of the version check.
        String[] requestPermissions = new String[lackedPermission.size()];
        lackedPermission.toArray(requestPermissions);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(requestPermissions, 1024);
        }
    }

    private void handleFinish() {
        // A data URI is routed through MLink, otherwise the home screen opens. finish() runs in
        // both cases, so Back does not return to the splash.
        if (getIntent().getData() != null) {
            Log.d("cheng", getIntent().getData().toString());
        }
        if (getIntent().getData() != null) {
            MLinkAPIFactory.createAPI(this).router(this, getIntent().getData());
        } else {
            startActivity(new Intent(this, NewHomeActivity.class));
        }
        finish();
    }

    private void initGDT() {
        isLogReported = true;
        Log.d("cheng", "初始化了");
        GDTAction.logAction("START_APP");
    }

    private void register(final Context activity) {
        // Default MLink callback: the link parameters are handed to MLinkIntentBuilder for
        // NewHomeActivity only when the user is logged in.
        MLinkAPIFactory.createAPI(activity)
                .registerDefault(new MLinkCallback() {
                    @Override
                    public void execute(Map<String, String> paramMap, Uri uri, Context context) {
                        if (AccountUtils.getLoginStatus()) {
                            MLinkIntentBuilder.buildIntent(paramMap, context, NewHomeActivity.class);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isLogReported)
            checkAndRequestPermission();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 1024 matches the request code used in checkAndRequestPermission. If the timer has
        // already fired, handleFinish waits another 3000 ms. If it has not, the timer's runnable
        // finishes the splash because isPermissionFinished is now true.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            initGDT();
            isPermissionFinished = true;
            if (!DataSaveUtil.getActiveStatus()) {
                AdsStatistic.uploadYingyongBaoDatas(MainActivity.this, 0, "");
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
            //如果没有获取权限，那么可以提示用户去设置界面-->应用权限开启权限
            Toast.makeText(MainActivity.this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            // Any denial, or any other request code, opens this package's app-details settings
            // page and closes the splash.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
            finish();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {

        // One PERMISSION_DENIED entry is enough to return false; an empty array returns true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
