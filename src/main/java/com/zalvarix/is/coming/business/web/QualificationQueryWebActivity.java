/*
 * Web screen subclass providing only a factory that returns an explicit launch Intent carrying its
 * URL under the "url" key.
 */
package com.zalvarix.is.coming.business.web;

import android.content.Context;
import android.content.Intent;

import com.zalvarix.is.coming.web.ZenvetiaWebActivity;

public class QualificationQueryWebActivity extends ZenvetiaWebActivity {
    public static Intent newIntent(Context context, String url){
        Intent intent = null;
        // The factory returns null for a null context or url, and for an empty url string.
        if(context != null && url != null && url.length() >= 1) {
            intent = new Intent();
            intent.setClass(context, QualificationQueryWebActivity.class);
            intent.putExtra("url", url);
        }
        return intent;
    }
}
