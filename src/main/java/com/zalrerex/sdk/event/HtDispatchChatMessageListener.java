/*
 * Callback the app implements to be handed a chat message as a ChatEntity.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.module.ChatEntity;

public interface HtDispatchChatMessageListener {
    void receiveChatMessage(ChatEntity entity);
}
