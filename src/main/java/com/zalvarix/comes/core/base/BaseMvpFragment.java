/*
 * Manages its presenter by hand rather than through a mosby delegate. It is created in onCreate,
 * attached in onViewCreated, detached in onDestroyView and destroyed in onDestroy. Only the view
 * is torn down between those steps, so a fragment whose view is rebuilt, as on the back stack,
 * reattaches the same presenter and its pending requests. Loading calls go to the host activity
 * when it is a BaseActivity and do nothing otherwise.
 */
package com.zalvarix.comes.core.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback;
import com.zalvarix.comes.utils.Toast;
import com.zalvarix.comes.utils.rx.RxException;

/**
 * Fragment with a presenter, made by createPresenter and attached to the fragment while its view
 * exists.
 */
public abstract class BaseMvpFragment<V extends BaseMvpView, P extends BaseMvpPresenter<V>> extends BaseFragment
        implements MvpDelegateCallback<V, P>, BaseMvpView {

    private P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here already: screens such as the course tab start their requests in onCreateView.
        presenter = createPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fallback for a presenter that is still missing here; normally the one made in onCreate
        // is reused.
        if (presenter == null) {
            presenter = createPresenter();
        }
        presenter.attachView(getMvpView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // BaseMvpPresenter.destroy also clears its subscriptions, which ends requests that are
            // still running.
            presenter.destroy();
        }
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
        return (V) this;
    }

    @Override
    public void showLoading(String message) {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading(message);
        }
    }

    @Override
    public void hideLoading() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }

    @Override
    public void showException(Throwable e) {
        hideLoading();
        // Null once the fragment is detached; a late failure is then dropped instead of shown.
        if (getContext() != null) {
            Toast.show(getContext(), RxException.create(e).getMessage());
        }
    }
}
