package com.zalvarix.comes.ui.home;

import com.zalvarix.comes.App;
import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.event.LoginEvent;
import com.zalvarix.comes.ui.login.codeway.LoginCodeActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @desc 主界面P层
 *
 */

class HomePresenter extends BaseMvpPresenter<HomeView> {
    public HomePresenter() {
        // Any LoginEvent on the bus forces logout: close all screens, clear the account, open code
        // login. It subscribes as soon as the presenter is built.
        // The event comes from the network thread; the screens change on the main thread.
        addSubscription(RxBus.getDefault().toObservable(LoginEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            App.clearAllActivity();
            AccountHelper.getInstance().logout();
            LoginCodeActivity.start(App.getContext());

        }));
    }
}
