/*
 * Web screen subclass whose only member builds the Intent that launches it with the page address
 * in "url".
 */
package com.zalvarix.is.coming.business.web;

import android.content.Context;
import android.content.Intent;

import com.zalvarix.is.coming.web.ZenvetiaWebActivity;

public class ScoreQueryWebActivity extends ZenvetiaWebActivity {
    public static Intent newIntent(Context context, String url) {
        Intent intent = null;
        // Callers get null instead of an Intent when the context is null or the url is null or
        // empty.
        if(context != null && url != null && url.length() >= 1) {
            intent = new Intent();
            intent.setClass(context, ScoreQueryWebActivity.class);
            intent.putExtra("url", url);
        }
        return intent;
    }
}
