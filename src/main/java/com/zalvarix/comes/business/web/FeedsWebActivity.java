/*
 * Builds an explicit Intent that opens FeedsWebActivity with the given URL in the "url" extra, or
 * returns null when the context is null or the URL is null or empty.
 */
package com.zalvarix.comes.business.web;

import android.content.Context;
import android.content.Intent;

import com.zalvarix.comes.web.ZenvetiaWebActivity;

public class FeedsWebActivity extends ZenvetiaWebActivity {

    public static Intent newIntent(Context context, String url) {
        if (context == null || url == null || url.length() < 1) {
            return null;
        }
        Intent intent = new Intent();
        intent.setClass(context, FeedsWebActivity.class);
        intent.putExtra("url", url);
        return intent;
    }
}
