/*
 * Callbacks a play presenter uses to drive the screen: play state, seek bar updates, reload button
 * visibility, init success and error messages.
 */
package com.zalvarix.comes.live;

import com.zalvarix.comes.core.base.BaseMvpView;

public interface PlayBaseView extends BaseMvpView {

    /**
     * 显示出重新加载按钮
     */
    void showReloadBtn();

    /**
     * 隐藏重新加载按钮
     */
    void hideReloadBtn();

    void setPauseStatus();

    void setPlayingStatus();

    void setStopStatus();

    void seekBarUpdate();

    void seekBarStop();

    void seekBarReset();

    void playInitSuccess();

    void showErrorToast(String errorMessage);
}
