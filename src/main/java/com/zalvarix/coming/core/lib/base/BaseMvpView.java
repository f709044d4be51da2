/*
 * Callback contract for MVP views: a successful result or an error, each tagged with the request
 * url.
 */
package com.zalvarix.coming.core.lib.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BaseMvpView extends MvpView {
    void showSuccess(Object res, String url);
    void showError(String res, int errorType, String url);
}
