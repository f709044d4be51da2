/*
 * Sends a nickname change for the current user to the repository and reports the result to the
 * attached view. Empty names return early and send no request. The request is composed with
 * AsynThread and tracked through addSubscription.
 */
package com.zalvarix.comes.ui.usersafe;

import android.text.TextUtils;

import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalvarix.comes.data.BkllRespository;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.rx.AsynThread;

public class UserSafePresenter extends BaseMvpPresenter<UserSafeView>  {

    private BkllRespository bkllRespository = new BkllRespository();

    public void settingNickName(final String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            return;
        }
        final UserSafePresenter presenter = UserSafePresenter.this;
        // On success the view receives the locally held nickName rather than the response. Errors
        // go to showException, and neither result is delivered once the view has detached.
        addSubscription(bkllRespository.settingNickName(AccountHelper.getInstance().getUserId(), nickName).compose(new AsynThread<>())
                .subscribe(requestResult -> presenter.ifViewAttached(view ->
                        view.settingNickNameSuccess(nickName)), throwable -> presenter.ifViewAttached(view -> view.showException(throwable))));
    }

}
