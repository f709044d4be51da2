/*
 * Builds an explicit Intent that opens CommonWebActivity with the URL in the "url" extra,
 * returning null for a null context or null or empty URL; the Route annotation also registers it
 * with ARouter under that path.
 */
package com.zalvarix.comes.business.web;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvarix.comes.web.ZenvetiaWebActivity;

/**
 * @Description: 通用的页面
 */

@Route(path = "/app/ZenvetiaWebActivity")
public class CommonWebActivity extends ZenvetiaWebActivity {

    public static Intent newIntent(Context context, String url) {
        if (context == null || url == null || url.length() < 1) {
            return null;
        }
        Intent intent = new Intent();
        intent.setClass(context, CommonWebActivity.class);
        intent.putExtra("url", url);
        return intent;
    }
}
