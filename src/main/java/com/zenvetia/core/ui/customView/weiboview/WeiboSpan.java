/*
 * Clickable text span that hands its WeiboLinkSpec to a callback when tapped. It paints itself in
 * a fixed color, or in the paint's link color when that color is 0, and has no underline unless
 * one is enabled.
 */
package com.zenvetia.core.ui.customView.weiboview;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable Span
 */
public class WeiboSpan extends ClickableSpan {
    private WeiboLinkSpec spec;
    private OnSpanClickListner clickListner;
    private int linkColor;
    private boolean showUnderLine = false;

    public WeiboSpan(WeiboLinkSpec spec, OnSpanClickListner clickListner) {
        this(spec, clickListner, 0);
    }

    public WeiboSpan(WeiboLinkSpec spec, OnSpanClickListner clickListner, int linkColor) {
        this.clickListner = clickListner;
        this.spec = spec;
        this.linkColor = linkColor;
    }

    /**
     * The Parcel argument is not read, and linkColor stays 0, so the paint's own link color
     * applies.
     */
    public WeiboSpan(Parcel src, WeiboLinkSpec spec, OnSpanClickListner clickListner) {
        this.clickListner = clickListner;
        this.spec = spec;
    }

    @Override
    public void onClick(View widget) {
        if (clickListner != null) {
            clickListner.action(spec);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Zero means no custom color, so the color the TextView put into the paint as its link
        // color is used.
        if (linkColor == 0) {
            ds.setColor(ds.linkColor);
        } else {
            ds.setColor(linkColor);
        }
        // Underline is off by default here, while a plain ClickableSpan draws one.
        ds.setUnderlineText(showUnderLine);
    }

    public void setLinkColor(int color) {
        this.linkColor = color;
    }

    public void setShowUnderLine(boolean showUnderLine) {
        this.showUnderLine = showUnderLine;
    }
}
