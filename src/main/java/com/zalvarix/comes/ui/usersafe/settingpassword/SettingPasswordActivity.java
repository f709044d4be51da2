/*
 * Concrete password-setting screen: it supplies the layout that the base activity inflates, and
 * its launchers start it carrying an "auth" extra that is later sent with the new password.
 */
package com.zalvarix.comes.ui.usersafe.settingpassword;

import android.content.Context;
import android.content.Intent;

import com.zalvarix.comes.R;

public class SettingPasswordActivity extends SettingPasswordBaseActivity {


    /**
     * @param context 上下文
     */
    public static void launcher(Context context) {
        // Passes an empty string, so the extra is present but blank.
        launcher(context, "");
    }

    /**
     * @param context 上下文
     * @param auth    设置密码必要条件
     */
    public static void launcher(Context context, String auth) {
        Intent intent = new Intent(context, SettingPasswordActivity.class);
        intent.putExtra("auth", auth);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting_password;
    }


}
