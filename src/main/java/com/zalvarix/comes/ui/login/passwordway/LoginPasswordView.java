/*
 * Callbacks LoginPasswordPresenter uses to report a successful login, a login failure, and the
 * student's packages to the screen.
 */
package com.zalvarix.comes.ui.login.passwordway;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.data.bean.BkllUser;
import com.zalvarix.comes.data.bean.StuPackage;

import java.util.List;

public interface LoginPasswordView extends BaseMvpView {

    void loginSuccess(BkllUser user);

    void loginError(Throwable e);

    void toAcquireCourse(List<StuPackage> stuPackages);

}
