/*
 * Web screen subclass that adds only a static builder for an Intent targeting it, with the URL in
 * "url".
 */
package com.zalvarix.is.coming.business.web;

import android.content.Context;
import android.content.Intent;

import com.zalvarix.is.coming.web.ZenvetiaWebActivity;

public class GuideWebActivity extends ZenvetiaWebActivity {
    public static Intent newIntent(Context context, String url) {
        Intent intent = null;
        // Null is returned for a missing context or a null or zero-length url, so callers must
        // check.
        if(context != null && url != null && url.length() >= 1) {
            intent = new Intent();
            intent.setClass(context, GuideWebActivity.class);
            intent.putExtra("url", url);
        }
        return intent;
    }
}
