/*
 * Views get success data with a token, or an error's message and codes.
 */
package com.zalvarix.is.coming.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BaseMvpView extends MvpView {
    void showSuccess(Object data, String token);

    void showError(String message, int code, String errorCode);
}
