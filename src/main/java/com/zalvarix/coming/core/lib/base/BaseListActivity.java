/*
 * Base for list screens built on the MVP activity. Every hook is a no-op or returns a default
 * (layout ids of 0 and a fixed title string), so a subclass overrides only the hooks it needs.
 */
package com.zalvarix.coming.core.lib.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public class BaseListActivity<V extends MvpView, P extends MvpBasePresenter<V>> extends MvpActivity<V, P> {
    @Override
    @NonNull
    public P createPresenter() {
        return null;
    }

    @LayoutRes
    protected int initItemView() {
        return 0;
    }

    protected String initTitle() {
        return "标题";
    }

    @LayoutRes
    protected int initHeadView() {
        return 0;
    }

    protected void bindItemView() {
    }

    protected void showError() {
    }

    protected void onResponse() {
    }

    protected void bindHeadView() {
    }
}
