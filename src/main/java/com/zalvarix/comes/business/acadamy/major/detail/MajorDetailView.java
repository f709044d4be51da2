/*
 * Callbacks that receive either a matched major detail item or an error message.
 */
package com.zalvarix.comes.business.acadamy.major.detail;

import com.zalvarix.comes.business.feeds.FeedsView;

public interface MajorDetailView extends FeedsView{
    void onSuccess(MajorDetailItem majorDetailItem);

    void onError(String s);
}
