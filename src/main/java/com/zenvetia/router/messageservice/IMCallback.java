package com.zenvetia.router.messageservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the IM module offers to the others, found at /message/IMCallbackImpl.
 */
public interface IMCallback extends IProvider {

    void manualLogin(int imId, int userId, String phoneNum, int loginType);

    void logout();
}
