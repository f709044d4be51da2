/*
 * View callbacks driven by PlaySLBasePresenter: adding chat items, toggling send permission,
 * passing fetched message records and signalling that playback ended after the SDK reloads.
 */
package com.zalvarix.comes.live.zenvetia;

import com.zalvarix.comes.live.PlayBaseView;
import com.zalvarix.comes.live.fragment.zenvetia.live.chat.LiveIMBean;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;

import java.util.List;

public interface PlaySLBaseView extends PlayBaseView {
    void addChatData(LiveIMBean chatItem);

    void addAllChatData(List<LiveIMBean> chatList);

    void setCanSendIM(boolean canSend);

    void setFKSLChatData(List<PullVideoMsgRecord.MessageRecord> list);
    /**
     * 视频播放完毕
     */
    void onCompletion();
}
