package com.zalvarix.coming.core.lib.base.view.contentview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalvarix.coming.core.lib.util.ScreenUtil;

public class CenterPopDialog extends ContentView {

    /**
     * The content box is 5/6 of the screen width and centred; on a 1080 px wide screen it is 900
     * px.
     */
    public FrameLayout.LayoutParams mParams=getmParams();

    public CenterPopDialog(Context context) {
        super(context);
    }

    /**
     * ContentView's constructor calls this before the field above is set, so the params are built
     * here.
     */
    @Override
    public FrameLayout.LayoutParams getmParams() {
        return new FrameLayout.LayoutParams(
                ScreenUtil.getScreenWidth()*5/6,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
