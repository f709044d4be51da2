/*
 * Callbacks from GetVerifyCodePresenter: code sent, code send failed with its exception, and auth
 * string obtained.
 */
package com.zalvarix.comes.ui.usersafe.settingpassword.code;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.utils.rx.RxException;

public interface GetVerifyCodeView extends BaseMvpView {
    void sendVerifyCodeSuccess();

    void sendVerifyCodeFailed(RxException e);

    void getAuthSuccess(String auth);
}
