/*
 * Web screen subclass adding only a static method that builds its launch Intent with the URL as a
 * "url" extra.
 */
package com.zalvarix.is.coming.business.web;

import android.content.Context;
import android.content.Intent;

import com.zalvarix.is.coming.web.ZenvetiaWebActivity;

public class MajorDetailWebActivity extends ZenvetiaWebActivity {
    public static Intent newIntent(Context context, String url) {
        Intent intent = null;
        // When the context is null or the url is null or empty, the method returns null.
        if(context != null && url != null && url.length() >= 1) {
            intent = new Intent();
            intent.setClass(context, MajorDetailWebActivity.class);
            intent.putExtra("url", url);
        }
        return intent;
    }
}
