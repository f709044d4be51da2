/*
 * Callbacks through which a presenter reports request outcomes, keyed by a request flag string,
 * with the parsed LoginItem on login success.
 */
package com.zalvarix.is.coming.business.login.mvpview;

import com.zalvarix.is.coming.business.login.item.LoginItem;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface LoginMvpView extends MvpView {
    void onSuccess(String requestFlag,LoginItem item);
    void onSuccess(String requestFlag);
    void onError(String requestFlag);
}
