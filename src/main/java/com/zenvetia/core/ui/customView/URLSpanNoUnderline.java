/*
 * A link span that draws without an underline and, when clicked, opens its URL through an ARouter
 * route to a web screen instead of the default link handling.
 */
package com.zenvetia.core.ui.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

@SuppressLint("ParcelCreator")
public class URLSpanNoUnderline extends URLSpan {

    private String url;
    private Context mContext;

    public URLSpanNoUnderline(Context context, String url) {
        super(url);
        this.url = url;
        mContext = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after the parent has applied the link styling, so only the underline is removed and
        // the link color stays.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        Log.e("url", "cur url: " + url);
        // Clicks do nothing when the URL is empty or no context was given.
        if (mContext != null && !TextUtils.isEmpty(url)) {
            ARouter.getInstance().build("/app/ZenvetiaWebActivity")
                    .withString("url", url)
                    .withBoolean("dontAppend", true)
                    .navigation();
        }
    }
}
