package com.zenvetia.core.bindadapter;

import android.databinding.BindingAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Binding adapters that the modules' layouts use.
 */
public class ZenvetiaBindingAdapter {

    /**
     * true shows the view, false removes it from the layout.
     */
    public static int convertVisible(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    /**
     * Shows server text that may carry HTML tags as styled text.
     */
    @BindingAdapter("htmlText")
    public static void setHtmlTest(TextView textView, String html) {
        textView.setText(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html));
    }
}
