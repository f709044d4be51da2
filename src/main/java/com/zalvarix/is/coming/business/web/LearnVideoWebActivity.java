/*
 * Web screen for video pages whose only own code is a factory for its launch Intent, with the link
 * under "url".
 */
package com.zalvarix.is.coming.business.web;

import android.content.Context;
import android.content.Intent;

import com.zalvarix.is.coming.web.ZenvetiaWebActivity;

public class LearnVideoWebActivity extends ZenvetiaWebActivity {
    public static Intent newIntent(Context context, String url) {
        Intent intent = null;
        // Any null input or an empty url yields null rather than an Intent.
        if(context != null && url != null && url.length() >= 1) {
            intent = new Intent();
            intent.setClass(context, LearnVideoWebActivity.class);
            intent.putExtra("url", url);
        }
        return intent;
    }
}
