/*
 * Hosts a live lesson on the shared SL playback activity. Its presenter receives SDK events and
 * calls back through the view interface, and each callback here forwards chat lists, single chat
 * messages, the recorded message history, homework prompts or the send-permission flag to the
 * shared PlaybackMessageView. Every forward is skipped while that message view is null, so data
 * that arrives before it exists is dropped, not queued.
 */
package com.zalvarix.comes.live.zenvetia.live;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zalvarix.comes.live.PlaybackMessageView;
import com.zalvarix.comes.live.fragment.zenvetia.live.chat.LiveIMBean;
import com.zalvarix.comes.live.zenvetia.PlaySLBaseActivity;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;

import java.util.List;

public class LiveSLActivity extends PlaySLBaseActivity<LiveSLView, LiveSLPresenter> implements LiveSLView {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate, and runs again each time the activity is recreated, for
        // example after rotation.
        getPresenter().putLiveLearned();

    }

    @Override
    public void initBase() {
        super.initBase();
    }

    @Override
    protected void initFragment() {
        if (mPlaybackMessageView != null) {
            // Puts the message view into its live mode before giving it the presenter's teach-unit
            // and quiz-group ids.
            mPlaybackMessageView.setType(PlaybackMessageView.SL_LIVE);
            mPlaybackMessageView.addTokenAndId(getPresenter().teachUnitId, getPresenter().quizzesGroupId);
        }
    }

    @NonNull
    @Override
    public LiveSLPresenter createPresenter() {
        return new LiveSLPresenter();
    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void addAllChatData(List<LiveIMBean> data) {
        if (mPlaybackMessageView != null) {
            mPlaybackMessageView.addAllLiveSLChatData(data);
        }
    }

    @Override
    public void addChatData(LiveIMBean chatData) {
        if (mPlaybackMessageView != null) {
            mPlaybackMessageView.addLiveSLChatData(chatData);
        }
    }

    @Override
    public void setFKSLChatData(List<PullVideoMsgRecord.MessageRecord> fkslImBeans) {
        if (mPlaybackMessageView != null) {
            mPlaybackMessageView.setFKSLChatData(fkslImBeans);
        }
    }

    @Override
    public void showLiveHomeWork(int qeustionId) {
        if (mPlaybackMessageView != null) {
            mPlaybackMessageView.showLiveHomeWork(qeustionId);
        }
    }

    @Override
    public void setCanSendIM(boolean canSendIM) {
        if (mPlaybackMessageView != null) {
            mPlaybackMessageView.setCanSendIM(canSendIM);
        }
    }


}
