/*
 * Contract a screen fulfils so callers can show or hide loading, report errors, check the network
 * and hide the keyboard.
 */
package com.zenvetia.core.ui.base;

import android.support.annotation.StringRes;

/**
 * description: Each view should implement MvpView
 */

public interface MvpView {

    void showLoading();

    void hideLoading();

    void onError(String msg);

    void onError(final @StringRes int resId);

    boolean isNetworkConnected();

    void hideKeyboard();

    void showNetworkTips();
}
