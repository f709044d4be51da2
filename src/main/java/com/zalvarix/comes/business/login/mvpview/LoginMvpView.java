/*
 * Callbacks the login presenter reports to; the request path string passed in tells the view which
 * request finished.
 */
package com.zalvarix.comes.business.login.mvpview;

import com.zalvarix.coming.core.lib.base.LoginItem;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface LoginMvpView extends MvpView
{
    // 请求成功后调用该方法
    void onSuccess(String methodName);
    // 请求遇到错误时调用该方法
    void onError(String methodName);

    void onSuccess(String url,LoginItem item);
}
