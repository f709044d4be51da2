package com.zalvarix.coming.core.lib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.zalvarix.coming.core.lib.R;
import com.zalvarix.coming.core.lib.base.view.HintView;
import com.zalvarix.coming.core.lib.util.ActivityUtil;

/**
 * mvp mosby 逻辑封装: the screen's layout is set before super.onCreate, which then hands the layout's action bar views
 * to initActionbarView and shows loading, error and empty states in the layout's HintView (hint_view), else in one
 * laid over the content.
 */
public abstract class BaseActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P> implements MvpView {

    private HintView mHintView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        View actionbarView = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        int actionbarLayout = initActionbarLayoutID();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (actionbarLayout == 0 && toolbar != null && getSupportActionBar() == null && findViewById(R.id.actionbarButtonBack) == null) {
            // a layout shared with the course module's screens holds a tool bar in its bar's place: the title bar goes there
            setSupportActionBar(toolbar);
            actionbarLayout = R.layout.actionbar_back_title;
        }
        if (actionbarLayout != 0 && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(actionbarLayout);
            actionbarView = getSupportActionBar().getCustomView();
        }
        setupActionBarListener();
        initActionbarView(actionbarView);
    }

    /**
     * A screen with an action bar layout of its own names it here; 0 keeps the action bar views of the screen's layout.
     */
    protected int initActionbarLayoutID() {
        return 0;
    }

    /**
     * The back button, where the layout has one, closes the screen.
     */
    protected void setupActionBarListener() {
        View back = findViewById(R.id.actionbarButtonBack);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    protected void initActionbarView(View actionbarView) {
    }

    private HintView getHintView() {
        if (mHintView == null) {
            mHintView = (HintView) findViewById(R.id.hint_view); // a layout's own hint keeps the title bar above it
        }
        if (mHintView == null) {
            mHintView = new HintView(this, false);
            ((ViewGroup) findViewById(android.R.id.content)).addView(mHintView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mHintView.setClickable(true);
        }
        return mHintView;
    }

    public void showLoading() {
        getHintView().showLoading();
    }

    public void hideLoading() {
        if (mHintView != null) {
            mHintView.showNormal();
        }
    }

    public void setLoadingHint(String hint) {
        getHintView().setLoadingHint(hint);
    }

    public boolean isNetworkConnected() {
        return ActivityUtil.isNetworkAvailable(this);
    }

    public void onError(String msg) {
        getHintView().showError();
        mHintView.setHintText(msg);
        mHintView.setHintRefreshVisible(true);
    }

    public void setErrorRefresh(HintView.OnRefreshAction onRefreshAction) {
        getHintView().setRefreshListener(onRefreshAction);
    }

    public void showEmptyView(String msg) {
        getHintView().showEmptyView(msg);
    }

    public boolean isActivityAlive() {
        return !isDestroyed() && !isFinishing();
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @NonNull
    @Override
    public abstract P createPresenter();
}
