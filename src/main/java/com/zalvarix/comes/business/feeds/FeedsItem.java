/*
 * Holds one feed article as parsed from the feed list and tells the adapter which row layout it
 * needs. The layout type is worked out on first request from whether a second cover image exists,
 * then cached in the type field.
 */
package com.zalvarix.comes.business.feeds;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FeedsItem implements MultiItemEntity {

    String articleId;

    String coverImgUrlFirst;
    String coverImgUrlSecond;
    String coverImgUrlThird;

    String secondLevelCategory;
    String topLevelCategory;

    String articleTitle;

    int type;//本地标识

    /** The headline, as the home screen's news ticker shows it. */
    public String getTitle() {
        return articleTitle;
    }

    static final int SINGLE_TYPE  = 1;
    static final int THREE_TYPE  = 2;

    @Override
    public int getItemType() {
        // 0 means not yet decided; once set, the result is reused even if the cover fields change
        // later.
        if(type == 0) {
            if(TextUtils.isEmpty(coverImgUrlSecond)) {
                type = SINGLE_TYPE;
            } else {
                type = THREE_TYPE;
            }
        };
        return type;
    }
}
