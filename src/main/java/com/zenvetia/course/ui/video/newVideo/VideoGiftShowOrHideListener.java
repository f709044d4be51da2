/*
 * Callback for showing the gift layout and for saving whether gift effects are shown.
 */
package com.zenvetia.course.ui.video.newVideo;

public interface VideoGiftShowOrHideListener {
    //展示礼物布局
    void showGiftLayout(boolean isfull);
    //保存礼物特效的显示状态
    void saveGiftEffectsShow();
}
