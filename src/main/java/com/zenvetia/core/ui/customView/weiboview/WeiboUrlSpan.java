/*
 * URL span that carries a WeiboLinkSpec and a color. When a callback is set, a tap hands it the
 * spec; otherwise URLSpan handles the tap with its url. Only web links are underlined.
 */
package com.zenvetia.core.ui.customView.weiboview;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

/**
 * URLSpan, User can set link color, and not only in onclick in webview
 */
public class WeiboUrlSpan extends URLSpan {

    private OnSpanClickListner onUrlClickListner;
    private int linkColor;
    private WeiboLinkSpec spec;

    /**
     * Private, so every instance is built from a spec, whose url becomes the span's URL.
     */
    private WeiboUrlSpan(String url) {
        super(url);
    }

    private WeiboUrlSpan(Parcel src) {
        super(src);
    }

    public WeiboUrlSpan(WeiboLinkSpec spec, int linkColor, OnSpanClickListner onUrlClickListner) {
        this(spec.url);
        this.onUrlClickListner = onUrlClickListner;
        this.spec = spec;
        this.linkColor = linkColor;
    }

    /**
     * linkColor stays 0 here, so the paint's link color is used.
     */
    public WeiboUrlSpan(WeiboLinkSpec spec, OnSpanClickListner onUrlClickListner) {
        this(spec.url);
        this.onUrlClickListner = onUrlClickListner;
        this.spec = spec;
    }

    @Override
    public void onClick(View widget) {
        if (onUrlClickListner == null) {
            super.onClick(widget);
        } else {
            onUrlClickListner.action(spec);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (linkColor == 0) {
            ds.setColor(ds.linkColor);
        } else {
            ds.setColor(linkColor);
        }
        // spec cannot be null here, since both public constructors read spec.url.
        if (spec.type == WeiboLinkSpec.TYPE_WEBLINK) {
            ds.setUnderlineText(true);
        } else {
            ds.setUnderlineText(false);
        }
    }

    public WeiboLinkSpec getSpec() {
        return spec;
    }

}
