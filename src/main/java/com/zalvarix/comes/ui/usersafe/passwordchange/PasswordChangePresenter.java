/*
 * Sends the password change for the current user id through the repository, applies the AsynThread
 * transformer, and reports success or the error to the view only while one is attached.
 */
package com.zalvarix.comes.ui.usersafe.passwordchange;

import android.text.TextUtils;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.BkllRespository;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.AsynThread;

public class PasswordChangePresenter extends BaseMvpPresenter<PasswordChangeView>{

    private BkllRespository bkllRespository;

    public PasswordChangePresenter() {
        bkllRespository = new BkllRespository();
    }

    public void changePassword(String oldPwd, String newPwd) {
        // A null old password becomes an empty string; the new password is passed as given.
        oldPwd = TextUtils.isEmpty(oldPwd)?"":oldPwd;
        // The response data is ignored, so any emitted item counts as success.
        addSubscription(bkllRespository.changePassword(AccountHelper.getInstance().getUserId(),oldPwd,newPwd).compose(new AsynThread<>())
        .subscribe(data -> ifViewAttached(v -> v.passwordChangeSuccess()),
                throwable -> ifViewAttached(v->v.showException(throwable))));
    }
}
