/*
 * Web screen for feed pages; its only code is a factory producing a launch Intent with the target
 * under "url".
 */
package com.zalvarix.is.coming.business.web;

import android.content.Context;
import android.content.Intent;

import com.zalvarix.is.coming.web.ZenvetiaWebActivity;

public class FeedsWebActivity extends ZenvetiaWebActivity {
    public static Intent newIntent(Context context, String url){
        Intent intent = null;
        // The result is null unless the context is present and the url is non-null and non-empty.
        if(context != null && url != null && url.length() >= 1) {
            intent = new Intent();
            intent.setClass(context, FeedsWebActivity.class);
            intent.putExtra("url", url);
        }
        return intent;
    }
}
