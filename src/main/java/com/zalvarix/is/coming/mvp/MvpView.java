/*
 * Callbacks a screen offers presenters for connectivity checks, loading indicators, errors and the
 * keyboard.
 */
package com.zalvarix.is.coming.mvp;

import android.support.annotation.StringRes;

public interface MvpView {

    boolean isNetworkConnected();

    void showLoading();

    void hideLoading();

    void onError(@StringRes int resId);

    void onError(String message);

    void hideKeyboard();
}
