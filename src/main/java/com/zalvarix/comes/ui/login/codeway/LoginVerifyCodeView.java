/*
 * Callbacks the presenter uses to report send, login and package-loading results;
 * sendVerifyCodeSuccess also covers the presenter's error code 400 and GHOST cases.
 */
package com.zalvarix.comes.ui.login.codeway;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.data.bean.BkllUser;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.utils.rx.RxException;

import java.util.List;

public interface LoginVerifyCodeView extends BaseMvpView {

    void loginSuccess(BkllUser bkllUser);

    void sendVerifyCodeSuccess();

    void toAcquireCourse(List<StuPackage> stuPackages);

    void sendVerifyCodeFailed(RxException exception);

    void loginError(Throwable e);
}
