/*
 * Runs the network work for the code-login screen: sending a code, logging in and loading the
 * student's packages. Each request is moved onto threads by AsynThread, registered with
 * addSubscription, and delivers its result to LoginVerifyCodeView through ifViewAttached.
 * getStuPackages reads the user that doLogin stores in AccountHelper, so it belongs after a
 * successful login.
 */
package com.zalvarix.comes.ui.login.codeway;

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

    private BkllRespository bkllRespository;
    private final CourseRepository courseRepository = new CourseRepository();

    {
        this.bkllRespository = new BkllRespository();
    }

    LoginVerifyCodePresenter() {
    }

    void sendVerifyCode(String phoneNum) {
        // In GHOST mode no request is made, and the view gets sendVerifyCodeSuccess directly so
        // the countdown still runs.
        if (App.GHOST) {
            Toast.show(AppInstance.INSTANCE, "上帝模式不发验证码!");
            ifViewAttached(LoginVerifyCodeView::sendVerifyCodeSuccess);
            return;
        }
        addSubscription(bkllRespository.sendVerifyCode(phoneNum)
                .compose(new AsynThread<>())
                .subscribe(tokenRsp -> ifViewAttached(LoginVerifyCodeView::sendVerifyCodeSuccess), e -> ifViewAttached(view -> {
                    RxException exception = RxException.create(e);
                    // error code 400 is handled as a successful send
                    if(exception.getCode()==400){
                        view.sendVerifyCodeSuccess();
                    }else {
                        view.sendVerifyCodeFailed(exception);
                    }
                })));
    }

    void doLogin(String phoneNumber, String verifyCode) {
        addSubscription(bkllRespository.login(phoneNumber, verifyCode, 1)
                .compose(new AsynThread<>())
                .subscribe(bkllUser -> ifViewAttached(view -> {
                    // A getNewUser value of 1 is tracked as a registration.
                    if(bkllUser.getNewUser()==1){
                        TrackUtil.trackCustomEvent("register_succ");
                    }
                    // The user is stored before the view is told, because the view's loginSuccess
                    // path ends in getStuPackages, which reads the user back from AccountHelper.
                    AccountHelper.getInstance().login(bkllUser);
                    view.loginSuccess(bkllUser);
                }), e -> ifViewAttached(view -> view.loginError(e))));
    }

    void getStuPackages(){
        BkllUser user = AccountHelper.getInstance().getUser();
        // null is passed as the second query argument, and any failure goes to the view's general
        // showException.
        addSubscription(courseRepository.queryStuPackage(user.getStuId(), null)
                .compose(new AsynThread<>())
                .subscribe(stuPackages -> ifViewAttached(view -> view.toAcquireCourse(stuPackages)),
                        e -> ifViewAttached(view -> view.showException(e))));
    }
}
