/*
 * Web screen whose sole own member builds an explicit Intent for it, passing the address through
 * the "url" extra.
 */
package com.zalvarix.is.coming.business.web;

import android.content.Context;
import android.content.Intent;

import com.zalvarix.is.coming.web.ZenvetiaWebActivity;

public class OfficialGuideWebActivity extends ZenvetiaWebActivity {
    public static Intent newIntent(Context context, String url) {

        Intent intent = null;
        // No Intent is created unless both arguments are present and the url has at least one
        // character; otherwise null.
        if(context != null && url != null && url.length() >= 1) {
            intent = new Intent();
            intent.setClass(context, OfficialGuideWebActivity.class);
            intent.putExtra("url", url);
        }
        return intent;
    }
}
