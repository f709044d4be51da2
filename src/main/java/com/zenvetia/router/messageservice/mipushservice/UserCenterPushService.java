package com.zenvetia.router.messageservice.mipushservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Handles push notifications of the user centre, and opens the home screen for a push without
 * extras.
 */
public interface UserCenterPushService extends IProvider {

    void openHomeAty();

    void normalPushMessage(String messageType, String pushExtraString);
}
