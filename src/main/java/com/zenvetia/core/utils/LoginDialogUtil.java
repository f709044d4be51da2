/*
 * Shows a two-button dialog asking the user to sign in. A null context shows nothing.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.view.View;

import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.R;

/**
 * Asks a visitor to sign in before a member-only action; the right button opens the sign-in screen.
 */
public class LoginDialogUtil {

    public static void showLoginDialog(Context context) {
        if (context == null) {
            return;
        }
        new BaseTwoBtnDialog.Builder(context)
                .withContent(R.string.core_login_dialog_content)
                .withLeftText(R.string.core_cancel)
                .withRightText(R.string.core_login_dialog_login)
                .withRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This listener is the only one set here, so the right button is the one
                        // that starts the sign-in screen.
                        ModuleIntent.intentSignIn();
                    }
                })
                .build()
                .show();
    }
}
