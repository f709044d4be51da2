/*
 * The splash screen. It waits for a three-second timer and for the phone-state permission, then
 * opens the login or home screen. Two flags are shared by the delayed callback, the check run in
 * each onResume, and the permission result, so whichever of them finishes second triggers
 * navigation. If the permission is refused, the app details settings open and the screen closes.
 */
package com.zalvarix.comes.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.ui.home.HomeActivity;
import com.zalvarix.comes.ui.login.codeway.LoginCodeActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.ThreadHelper;

import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends BaseMvpActivity<LaunchView, LaunchPresenter> implements LaunchView{

    @Override
    @NonNull
    public LaunchPresenter createPresenter() {
        return new LaunchPresenter();
    }

    /**
     * Both flags start false and are only ever set to true. Navigation needs both.
     */
    private boolean isTimeDownFinished;
    private boolean isPermissionFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isTaskRoot is false when this activity is not the first in its task, and then it closes
        // without showing the splash.
        if (!isTaskRoot()){
            finish();
            return;
        }
        setContentView(R.layout.activity_launch);
        // The timer marks itself done. If the permission is not settled yet, it returns and leaves
        // navigation to the permission path.
        ThreadHelper.postOnUIThread(() -> {
            isTimeDownFinished = true;
            if (!isPermissionFinished) {
                return;
            }
            handleFinish();
        }, 3000);
    }

    /**
     * Runs on every onResume, so coming back from the settings screen or the permission dialog
     * checks the permission again.
     */
    private void checkAndRequestPermission() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissions.size() == 0) {
                // Already finished by an earlier check or by the grant, whose own path leaves.
                if (isPermissionFinished) {
                    return;
                }
                isPermissionFinished = true;
                if (!isTimeDownFinished) {
                    return;
                }
                handleFinish();
                return;
            }
        } else {
            // Before M, permissions are granted at install. Only the flag is set here, and the
            // timer callback navigates.
            isPermissionFinished = true;
        }
        String[] requestPermissions = new String[permissions.size()];
        permissions.toArray(requestPermissions);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 1024 links this request to the check in onRequestPermissionsResult.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * A user who is not logged in is sent to the login page.
     */
    private void handleFinish() {
        goNext(!AccountHelper.getInstance().isLogin());
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkAndRequestPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant, if the timer has not run yet, the timer callback navigates. If it has
        // already run, navigation waits another three seconds. The onResume that follows the
        // dialog sees isPermissionFinished already true and returns early.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            isPermissionFinished = true;
            if (!isTimeDownFinished) {
                return;
            }
            ThreadHelper.postOnUIThread(this::handleFinish, 3000);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Returns false at the first denied result. An empty results array counts as all granted.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void goNext(boolean isLoginPage) {
        if (isLoginPage){
            LoginCodeActivity.start(this);
        }else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }
}
