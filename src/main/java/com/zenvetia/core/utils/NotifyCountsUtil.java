/*
 * Posts the user id to the message-assistant count endpoint. The response's totalCount is sent to
 * EventBus subscribers as an UnReadNotifyEvent.
 */
package com.zenvetia.core.utils;

import android.content.Context;

import com.zenvetia.core.net.NetConstant;
import com.zenvetia.core.net.OkHttp.ZenvetiaOkHttp;
import com.zenvetia.core.net.OkHttp.callback.JSONObjectCallback;
import com.zenvetia.core.service.UnReadNotifyEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * Unread counts of the message assistant: asks the server for the user's total and hands it on as
 * an UnReadNotifyEvent.
 */
public class NotifyCountsUtil {

    public static void requestMsgAssistantCounts(Context context, String userId) {
        ZenvetiaOkHttp.post()
                .url(NetConstant.NET_REQUEST_MSG_ASSISTANT_COUNT)
                .putParams("userId", userId)
                .build()
                .execute(new JSONObjectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // optInt gives 0 when totalCount is absent or not a number, so such a
                        // reply still posts an event with count 0.
                        EventBus.getDefault().post(new UnReadNotifyEvent(response.optInt("totalCount")));
                    }
                });
    }
}
