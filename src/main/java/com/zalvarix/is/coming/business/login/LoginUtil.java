/*
 * Starts the login screen, but only from an Activity context; null or any other Context is
 * silently ignored.
 */
package com.zalvarix.is.coming.business.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 登录和账号工具
 */

public class LoginUtil {

    public static void launchLoginActivity(Context context) {
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
    }

}
