/*
 * Loads the chat expression table at most once per process: the static map stays null until a call
 * with a non-null context fills it, and the synchronized method keeps two first calls from both
 * loading it.
 */
package com.zenvetia.course.ui.video;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.gensee.chat.gif.SpanResource;

import java.util.Map;

/**
 * 聊天表情资源：展示互动的表情表（文字键对应图片）在聊天页第一次用到时载入一次。
 */
final class ChatResource {

    private static Map<String, Drawable> browMap;

    private ChatResource() {
    }

    static synchronized void initChatResource(Context context) {
        if (browMap == null && context != null) {
            browMap = SpanResource.getBrowMap(context.getApplicationContext());
        }
    }
}
