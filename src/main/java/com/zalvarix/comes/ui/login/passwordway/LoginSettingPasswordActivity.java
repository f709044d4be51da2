/*
 * A password-setting screen reached from login. It builds on SettingPasswordBaseActivity, uses its
 * own layout, and adds a skip button that simply leaves the screen.
 */
package com.zalvarix.comes.ui.login.passwordway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvarix.comes.R;
import com.zalvarix.comes.ui.usersafe.settingpassword.SettingPasswordBaseActivity;

public class LoginSettingPasswordActivity extends SettingPasswordBaseActivity {

    /**
     * Without an auth value, an empty string is sent as the "auth" extra.
     */
    public static void launcher(Context context) {
        launcher(context, "");
    }
    public static void launcher(Context context, String auth) {
        Intent intent = new Intent(context, LoginSettingPasswordActivity.class);
        intent.putExtra("auth", auth);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is its own click listener. onClick first lets the base class handle its own
        // buttons, then treats skip like the back key.
        findViewById(R.id.btn_skip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_skip) {
            onBackPressed();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting_password_login;
    }
}
