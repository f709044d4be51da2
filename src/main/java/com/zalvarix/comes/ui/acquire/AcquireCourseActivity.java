/*
 * Shows a notice screen after courses are acquired: start() packs the package list into the
 * intent, onCreate builds a subtitle from it, and the confirm button or toHome() replaces this
 * screen with the home screen. Opening the screen may also launch the password-setting screen once
 * per user. The shown, confirm and back actions are each reported through TrackUtil.
 */
package com.zalvarix.comes.ui.acquire;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.ui.home.HomeActivity;
import com.zalvarix.comes.ui.login.passwordway.LoginSettingPasswordActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.SharedPreferencesUtils;
import com.zalvarix.comes.utils.TrackUtil;

import java.io.Serializable;
import java.util.List;

public class AcquireCourseActivity extends BaseMvpActivity<AcquireCourseView, AcquireCoursePresenter> implements AcquireCourseView {
    @Override
    @NonNull
    public AcquireCoursePresenter createPresenter() {
        return new AcquireCoursePresenter();
    }

    public static void start(Context context, List<StuPackage> stuPackages) {
        Intent intent = new Intent(context, AcquireCourseActivity.class);
        // The cast only succeeds for a list class that implements Serializable, such as ArrayList;
        // onCreate reads the list back under the same "stuPackages" key.
        intent.putExtra("stuPackages", (Serializable) stuPackages);
        context.startActivity(intent);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_acquire_course);
        super.onCreate(savedInstanceState);
        TextView textView = findViewById(R.id.course_title_sub);
        List<StuPackage> stuPackages = (List<StuPackage>) getExtras().get("stuPackages");
        int i = stuPackages.size();
        // The subtitle is the first package's second project name, with a count suffix only when
        // there is more than one package: three packages give the name followed by 等3项, and one
        // package gives the bare name.
        textView.setText(String.format("%s%s", stuPackages.get(0).getSecondPrjName(), i > 1 ? String.format("等%d项", i) : ""));
        findViewById(R.id.course_hint_btn).setOnClickListener(v -> {
            toHome();
            TrackUtil.trackCustomEvent("liveclass_notice_know_click");
        });
        TrackUtil.trackCustomEvent("liveclass_notice_show");
        // The flag defaults to true and is cleared before launching, so each user id sees the
        // password screen at most once, and only while logged in without a password.
        if (AccountHelper.getInstance().getUser() != null &&
                !AccountHelper.getInstance().getUser().isSetPassword() &&
                SharedPreferencesUtils.getBoolean(this, "HAS_TIP_SETTING_PASSWORD_" + AccountHelper.getInstance().getUserId(), true)) {
            SharedPreferencesUtils.putBoolean(this, "HAS_TIP_SETTING_PASSWORD_" + AccountHelper.getInstance().getUserId(), false);
            LoginSettingPasswordActivity.launcher(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TrackUtil.trackCustomEvent("liveclass_notice_back");
    }

    @Override
    public void toHome() {
        finish();
        startActivity(new Intent(this, HomeActivity.class));
    }
}
