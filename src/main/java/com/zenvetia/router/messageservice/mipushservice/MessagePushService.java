package com.zenvetia.router.messageservice.mipushservice;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * Handles push notifications of the message centre: IM pushes, clicked notices and arrivals.
 */
public interface MessagePushService extends IProvider {

    void imPushNotifyMessage(Map<String, String> extra);

    void normalPushMessage(String messageType, String pushExtraString);

    void onPushMessageArrived(String messageType, String msgContent, String pushExtraString);
}
