/*
 * Submits a new password for the current user, taken from AccountHelper, together with the auth
 * token. The call runs through AsynThread, and the result reaches the view only while one is
 * attached.
 */
package com.zalvarix.comes.ui.usersafe.settingpassword;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.BkllRespository;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.AsynThread;

public class SettingPasswordPresenter extends BaseMvpPresenter<SettingPasswordView> {
private BkllRespository bkllRespository = new BkllRespository();

    public void settingPassword(String auth,String newPassword) {
        addSubscription(
                bkllRespository.settingPassword(AccountHelper.getInstance().getUserId(),auth,newPassword)
                        .compose(new AsynThread<>())
                                .subscribe(bkllBaseResp -> {
                                            // Any successful response counts as success; its
                                            // content is not inspected.
                                            ifViewAttached(SettingPasswordView::passwordChangeSuccess);
                                        },
                                        e->{
                                            ifViewAttached(settingPasswordView -> {
                                                // Failures go to the view's generic exception
                                                // handler.
                                                settingPasswordView.showException(e);
                                            });
                                        })


        );
    }
}
