// Stand-in for the Gensee live/VOD SDK (com.gensee): chat events of a live room.
package com.gensee.callback;

import com.gensee.entity.ChatMsg;

public interface IChatCallBack {
    void onChatJoinConfirm(boolean confirmed);

    void onChatMessage(ChatMsg chatMsg);

    void onChatEnable(boolean enable);

    void onChatCensor(long id, String content);
}
