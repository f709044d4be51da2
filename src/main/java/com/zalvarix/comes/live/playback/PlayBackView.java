/*
 * Contract the presenter drives: play, pause and stop UI states, seek bar start/stop/reset, camera
 * show/hide, loading and failure views for the SDK, error toasts, plus chat records.
 */
package com.zalvarix.comes.live.playback;

import android.view.View;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;

import java.util.List;

public interface PlayBackView extends BaseMvpView {
    void setPauseStatus();

    void setPlayingStatus();

    void setFKSLChatData(List<PullVideoMsgRecord.MessageRecord> data);

    void showVideoCamera();
    void hideVideoCamera();

    void playInitSuccess();

    View getLoadFailView();

    View getLoadingView();

    void showErrorToast(String msg);

    void setStopStatus();

    void seekBarStop();

    void seekBarUpdate();

    void seekBarReset();
}
