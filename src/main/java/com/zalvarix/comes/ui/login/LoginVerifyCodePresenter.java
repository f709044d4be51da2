/*
 * Does the network work behind the verification screen: sending the SMS code, logging in and
 * loading the student's packages. Each runs as a subscription registered through addSubscription.
 * Results reach the activity only through ifViewAttached, so a detached view receives nothing.
 * doLogin stores the user in AccountHelper before notifying the view, and getStuPackages depends
 * on this because it reads the user from there.
 */
package com.zalvarix.comes.ui.login;

import com.zalvarix.comes.App;
import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.BkllRespository;
import com.zalvarix.comes.data.CourseRepository;
import com.zalvarix.comes.data.bean.BkllUser;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.AppInstance;
import com.zalvarix.comes.utils.Toast;
import com.zalvarix.comes.utils.TrackUtil;
import com.zalvarix.comes.utils.rx.AsynThread;
import com.zalvarix.comes.utils.rx.RxException;

public class LoginVerifyCodePresenter extends BaseMvpPresenter<LoginVerifyCodeView> {

  public static final String SEND_AUTH = "v2/public/get-captcha";

  private BkllRespository bkllRespository = new BkllRespository();
  private final CourseRepository courseRepository = new CourseRepository();

  public void sendVerifyCode(String phoneNum) {
    // When App.GHOST is set, no request goes out; the view is told the send succeeded, so the
    // countdown still runs.
    if (App.GHOST) {
      Toast.show(AppInstance.INSTANCE, "上帝模式不发验证码!");
      ifViewAttached(LoginVerifyCodeView::sendVerifyCodeSuccess);
      return;
    }
    addSubscription(bkllRespository.sendVerifyCode(phoneNum).compose(new AsynThread<>())
        .subscribe(
            stringBaseResponse -> ifViewAttached(LoginVerifyCodeView::sendVerifyCodeSuccess),
            throwable -> ifViewAttached(loginVerifyCodeView -> {
              RxException rxException = RxException.create(throwable);
              // A 400 response counts as a successful send and starts the countdown instead of
              // showing the resend link. Any other code goes to sendVerifyCodeFailed.
              if (rxException.getCode() == 400) {
                loginVerifyCodeView.sendVerifyCodeSuccess();
              } else {
                loginVerifyCodeView.sendVerifyCodeFailed(rxException);
              }
            })));
  }

  public void doLogin(String phoneNum, String verifyCode, String channel, String advertiser) {
    addSubscription(bkllRespository.login(phoneNum, verifyCode, channel, advertiser).compose(new AsynThread<>()).subscribe(
        user -> {
          ifViewAttached(loginVerifyCodeView -> {
            // A newUser value of 1 marks a fresh registration and is tracked before the account is
            // stored.
            if(user.getNewUser() == 1){
              TrackUtil.trackCustomEvent("register_succ");
            }
            // The login state is saved only while a view is attached, because this code runs
            // inside ifViewAttached.
            AccountHelper.getInstance().login(user);
            loginVerifyCodeView.loginSuccess(user);
          });
        },
        throwable -> {
          ifViewAttached(loginVerifyCodeView -> loginVerifyCodeView.loginError(throwable));
        }));
  }

  public void getStuPackages() {
    // AccountHelper must already hold the user stored by doLogin. The second query argument is
    // passed as null.
    BkllUser user = AccountHelper.getInstance().getUser();
    addSubscription(
        courseRepository.queryStuPackage(user.getStuId(), null)
            .compose(new AsynThread<>())
            .subscribe(stuPackages -> ifViewAttached(loginVerifyCodeView -> loginVerifyCodeView.toAcquireCourse(stuPackages)),
                throwable -> ifViewAttached(loginVerifyCodeView -> loginVerifyCodeView.showException(throwable))));
  }
}
