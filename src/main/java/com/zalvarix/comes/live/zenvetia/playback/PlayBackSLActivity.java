/*
 * Hosts a recorded lesson on the shared SL playback activity. Only the recorded chat history
 * reaches the message view, and the live chat callbacks do nothing. When playback completes, the
 * seek bar is reset and refreshed.
 */
package com.zalvarix.comes.live.zenvetia.playback;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zalvarix.comes.live.PlaybackMessageView;
import com.zalvarix.comes.live.fragment.zenvetia.live.chat.LiveIMBean;
import com.zalvarix.comes.live.zenvetia.PlaySLBaseActivity;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;

import java.util.List;

public class PlayBackSLActivity extends PlaySLBaseActivity<PlayBackSLView, PlayBackSLPresenter> implements PlayBackSLView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().putPlayBackLearned();

    }

    @Override
    public void initBase() {
        super.initBase();
    }

    @Override
    protected void initFragment() {
        // Sets the message view to playback mode and gives it the presenter's teach-unit and
        // quiz-group ids.
        mPlaybackMessageView.setType(PlaybackMessageView.SL_BACK);
        mPlaybackMessageView.addTokenAndId(getPresenter().teachUnitId, getPresenter().quizzesGroupId);
    }

    @NonNull
    @Override
    public PlayBackSLPresenter createPresenter() {
        return new PlayBackSLPresenter();
    }

    @Override
    public void onCompletion() {
        // The reset runs before the update, so once the recording ends the bar is redrawn from its
        // reset state.
        seekBarReset();
        seekBarUpdate();
    }


    @Override
    public void addAllChatData(List<LiveIMBean> data) {
    }

    @Override
    public void addChatData(LiveIMBean chatData) {

    }

    /**
     * The lesson's chat history, fetched by the SDK, goes to the chat tab.
     */
    @Override
    public void setFKSLChatData(List<PullVideoMsgRecord.MessageRecord> fkslImBeans) {
        if (mPlaybackMessageView != null) {
            mPlaybackMessageView.setFKSLChatData(fkslImBeans);
        }
    }
}
