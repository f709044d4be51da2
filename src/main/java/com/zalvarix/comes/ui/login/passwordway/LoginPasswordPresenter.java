/*
 * Runs the password login and the follow-up package lookup through AsynThread and reports the
 * results to a LoginPasswordView. Each request is registered with addSubscription, and each
 * outcome reaches the view through ifViewAttached.
 */
package com.zalvarix.comes.ui.login.passwordway;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.BkllRespository;
import com.zalvarix.comes.data.CourseRepository;
import com.zalvarix.comes.data.bean.BkllUser;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.TrackUtil;
import com.zalvarix.comes.utils.rx.AsynThread;

public class LoginPasswordPresenter extends BaseMvpPresenter<LoginPasswordView> {

    private BkllRespository bkllRespository = new BkllRespository();
    private final CourseRepository courseRepository = new CourseRepository();

    public void login(String phone, String password) {
        addSubscription(bkllRespository.login(phone, password, 2)
                .compose(new AsynThread<>())
                .subscribe(user -> ifViewAttached(view -> {
                    // getNewUser is a nullable Integer, so it is null-checked before the
                    // comparison; only a value of 1 records a registration event.
                    if (user.getNewUser() != null && user.getNewUser() == 1) {
                        TrackUtil.trackCustomEvent("register_succ");
                    }
                    // The user is stored in AccountHelper before the view is told, because
                    // getStuPackages later reads it back from there.
                    AccountHelper.getInstance().login(user);
                    view.loginSuccess(user);
                }), e -> ifViewAttached(view -> view.loginError(e)))
        );
    }

    /**
     * Called from the activity after login. Failures go to the view's general showException rather
     * than to loginError.
     */
    void getStuPackages() {
        BkllUser user = AccountHelper.getInstance().getUser();
        addSubscription(courseRepository.queryStuPackage(user.getStuId(), null)
                .compose(new AsynThread<>())
                .subscribe(stuPackages -> ifViewAttached(view -> view.toAcquireCourse(stuPackages)),
                        e -> ifViewAttached(view -> view.showException(e))));
    }
}
