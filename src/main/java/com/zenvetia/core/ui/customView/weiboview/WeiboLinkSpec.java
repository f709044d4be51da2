/*
 * Plain data record for one link-like range in text: offsets, shown text, target and kind. The
 * factory helpers fill only type and url and leave the other fields at their defaults.
 */
package com.zenvetia.core.ui.customView.weiboview;

/**
 * WeiboLink span
 */
public class WeiboLinkSpec {
    public int start;
    public int end;
    public String content;
    public String url;
    public int type;

    /**
     * Kind codes stored in type; WeiboTextView routes taps by them and WeiboUrlSpan underlines
     * only TYPE_WEBLINK.
     */
    public static final int TYPE_WEBLINK = 1;
    public static final int TYPE_AT = 2;
    public static final int TYPE_TOPIC = 3;
    public static final int TYPE_COLLAPSE = 4;
    public static final int TYPE_USERNAME = 5;

    public static WeiboLinkSpec obtainCollapseSpec() {
        WeiboLinkSpec spec = new WeiboLinkSpec();
        spec.type = TYPE_COLLAPSE;
        return spec;
    }

    /**
     * For a user link the id is kept in url, not in a field of its own.
     */
    public static WeiboLinkSpec obtainUserSpec(String id) {
        WeiboLinkSpec spec = new WeiboLinkSpec();
        spec.type = TYPE_USERNAME;
        spec.url = id;
        return spec;
    }

    public static WeiboLinkSpec obtainLinkSpec(String linkUrl) {
        WeiboLinkSpec spec = new WeiboLinkSpec();
        spec.type = TYPE_WEBLINK;
        spec.url = linkUrl;
        return spec;
    }
}
