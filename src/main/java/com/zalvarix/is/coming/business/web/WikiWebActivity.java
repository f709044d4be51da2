/*
 * Web screen subclass that adds only a static factory for its launch Intent, with the URL stored
 * as "url".
 */
package com.zalvarix.is.coming.business.web;

import android.content.Context;
import android.content.Intent;

import com.zalvarix.is.coming.web.ZenvetiaWebActivity;

public class WikiWebActivity extends ZenvetiaWebActivity {
    public static Intent newIntent(Context context, String url) {
        Intent intent = null;
        // A null context, a null url or an empty url all make this return null.
        if(context != null && url != null && url.length() >= 1) {
            intent = new Intent();
            intent.setClass(context, WikiWebActivity.class);
            intent.putExtra("url", url);
        }
        return intent;
    }
}
