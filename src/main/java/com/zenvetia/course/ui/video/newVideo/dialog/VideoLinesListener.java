/*
 * Callbacks through which the video dialogs report user choices; VideoMoreDialog calls only
 * onFeedback and onChangeLines.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

/**
 * Description :直播选择线路回调接口
 */

public interface VideoLinesListener {

    void onScreenSetting();

    void onChangeLines();

    void onSelected(int position);

    void onSelectedSpeed(int position);

    void onFeedback();
}
