/*
 * Opens the login screen from an Activity context; a null or non-Activity context does nothing.
 */
package com.zalvarix.comes.business.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class LoginUtil {
    public static void launchLoginActivity(Context context) {
        if (context != null && context instanceof Activity) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }
}
