/*
 * Mention span that adds nothing to WeiboUrlSpan: each constructor hands the link spec, the
 * optional normal color and the click listener straight to the matching parent constructor.
 */
package com.zenvetia.core.span.at;

import com.zenvetia.core.ui.customView.weiboview.OnSpanClickListner;
import com.zenvetia.core.ui.customView.weiboview.WeiboLinkSpec;
import com.zenvetia.core.ui.customView.weiboview.WeiboUrlSpan;

public class WeiboAtSpan extends WeiboUrlSpan {

    public WeiboAtSpan(WeiboLinkSpec linkSpec, int normalColor, OnSpanClickListner onAtSpanClickListner) {
        super(linkSpec, normalColor, onAtSpanClickListner);
    }

    public WeiboAtSpan(WeiboLinkSpec linkSpec, OnSpanClickListner onAtSpanClickListner) {
        super(linkSpec, onAtSpanClickListner);
    }
}
