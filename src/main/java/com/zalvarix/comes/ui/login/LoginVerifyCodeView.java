/*
 * Callbacks that LoginVerifyCodePresenter invokes on the verification screen, covering the send
 * result, the login result and the package list that opens course acquisition;
 * LoginVerifyCodeActivity implements them.
 */
package com.zalvarix.comes.ui.login;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.data.bean.BkllUser;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.utils.rx.RxException;

import java.util.List;

public interface LoginVerifyCodeView extends BaseMvpView {
  void sendVerifyCodeSuccess();
  void toAcquireCourse(List<StuPackage> stuPackages);
  void sendVerifyCodeFailed(RxException rxException);
  void loginSuccess(BkllUser bkllUser);
  void loginError(Throwable throwable);
}
