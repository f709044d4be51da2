package com.zalvarix.comes.core.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * What every screen shows for its presenter: a loading state and a failed request.
 */
public interface BaseMvpView extends MvpView {

    void showLoading(String message);

    void hideLoading();

    void showException(Throwable e);
}
