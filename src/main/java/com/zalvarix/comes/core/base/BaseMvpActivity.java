/*
 * Forwards each lifecycle callback, after the base class handles it, to a mosby
 * ActivityMvpDelegateImpl. The delegate builds the presenter through createPresenter, stores it
 * with setPresenter and attaches getMvpView to it. Subclasses only supply createPresenter and
 * implement V. Loading and failed-request display come from BaseActivity and showException.
 */
package com.zalvarix.comes.core.base;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.delegate.ActivityMvpDelegate;
import com.hannesdorfmann.mosby3.mvp.delegate.ActivityMvpDelegateImpl;
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback;
import com.zalvarix.comes.utils.Toast;
import com.zalvarix.comes.utils.rx.RxException;

/**
 * Screen with a presenter, made by createPresenter and attached from onCreate to onDestroy
 * through mosby's activity delegate.
 */
public abstract class BaseMvpActivity<V extends BaseMvpView, P extends BaseMvpPresenter<V>> extends BaseActivity
        implements MvpDelegateCallback<V, P>, BaseMvpView {

    private ActivityMvpDelegate<V, P> mvpDelegate;
    private P presenter;

    private ActivityMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            // Made on first use so that every callback shares one delegate. The false flag tells
            // mosby not to keep the presenter across a configuration change, so a recreated screen
            // gets a new one.
            mvpDelegate = new ActivityMvpDelegateImpl<>(this, this, false);
        }
        return mvpDelegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @NonNull
    @Override
    public abstract P createPresenter();

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(@NonNull P presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public V getMvpView() {
        // Valid only when the subclass itself implements V; otherwise the cast fails when the
        // presenter uses the view.
        return (V) this;
    }

    @Override
    public void showException(Throwable e) {
        // Hides any loading dialog first so that a failed request does not leave it spinning.
        hideLoading();
        Toast.show(this, RxException.create(e).getMessage());
    }
}
