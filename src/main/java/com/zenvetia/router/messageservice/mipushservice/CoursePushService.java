package com.zenvetia.router.messageservice.mipushservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Handles a clicked push notification whose message type belongs to its module.
 */
public interface CoursePushService extends IProvider {

    void normalPushMessage(String messageType, String pushExtraString);
}
