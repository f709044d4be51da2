package com.zalvarix.comes.core.base;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter whose requests are disposed of when its view goes away for good.
 */
public class BaseMvpPresenter<V extends BaseMvpView> extends MvpBasePresenter<V> {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void addSubscription(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void destroy() {
        super.destroy();
        compositeDisposable.clear();
    }
}
