/*
 * Callbacks for the chat of a live: login and send outcomes, incoming messages, room dissolve,
 * batch offline counts, users entering and leaving, kick-outs and forbid changes. The last two
 * methods serve a playback instead, handing over the fetched chat records or the reason the fetch
 * failed.
 */
package com.melsanor.melsanor_live_sdk.listener;

import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveForbidStatus;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveUserInOutNotify;

import java.util.List;

/**
 * 聊天回调, on the main thread: the live chat room, and the chat history of a playback.
 */
public interface ImListener {
    void onImLoginSuccess(ImLiveLoginRes.DataBean data);

    void onImLoginFailed(int result, String desc);

    void onSendMsgSuccess(ImLiveSendMsgRes.DataBean data);

    void onSendMsgFailed(int result, ImLiveSendMsgRes.DataBean data);

    void onReceiveMsgNotify(ImLiveReceiveMsgNotify.DataBean data);

    void onChatRoomDissolve();

    void onUserBatchOffline(int count);

    void onUserInOutNotify(ImLiveUserInOutNotify.DataBean data);

    /**
     * @param type 1 logged in elsewhere, 2 removed by the teacher
     */
    void onImKickOutNotify(int type);

    /**
     * forbidden gives the new chat state, and data is the notice's own payload.
     */
    void onForbidStatusNotify(ImLiveForbidStatus.DataBean data, boolean forbidden);

    void onVideoMsgRecordFetch(List<PullVideoMsgRecord.MessageRecord> records);

    void onVideoMsgRecordFetchFailed(String reason);
}
