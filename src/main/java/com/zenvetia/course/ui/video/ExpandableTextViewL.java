/*
 * Makes a text view that shows at most three lines ending in an ellipsis, and switches between
 * that and its full length on every tap of the view itself.
 */
package com.zenvetia.course.ui.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开的简介文字：先显示前三行，点一下展开全文，再点收起。
 */
public class ExpandableTextViewL extends TextView implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ExpandableTextViewL(Context context) {
        this(context, null);
    }

    public ExpandableTextViewL(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        // Integer.MAX_VALUE lifts the line limit; going back to three lines brings the end
        // ellipsis back.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
