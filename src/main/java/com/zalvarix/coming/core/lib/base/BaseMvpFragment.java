/*
 * Base fragment for Mosby MVP screens. It keeps the hosting BaseActivity from onAttach and offers
 * helpers for network checks, keyboard hiding, liveness checks and status-bar sizing. Subclasses
 * supply their presenter through createPresenter.
 */
package com.zalvarix.coming.core.lib.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.zalvarix.coming.core.lib.util.ActivityUtil;
import com.zalvarix.coming.core.lib.util.StatusBarUtil;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * mvp mosby 逻辑封装
 */

public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P> implements MvpView{
    /**
     * Set only when the host context is a BaseActivity. Otherwise it stays null, and hideKeyboard
     * does nothing while isActivityAlive returns false.
     */
    private BaseActivity mActivity;
    public BaseMvpFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    public boolean isNetworkConnected() {
        return ActivityUtil.isNetworkAvailable(getContext());
    }

    public void hideKeyboard(){
        if(mActivity != null){
            mActivity.hideKeyboard();
        }
    }

    public boolean isActivityAlive(){
        // Alive means a BaseActivity host exists and is neither destroyed nor finishing, and the
        // fragment manager is either absent or not destroyed.
        if(mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing() && (getFragmentManager() == null || !getFragmentManager().isDestroyed())){
            return true;
        }else{
            return false;
        }
    }

    /**
     * The view must already have layout params, since their height is overwritten with the status
     * bar height.
     */
    public void adjustStatusBar(View view){
        int height = StatusBarUtil.getStatuabarHeight();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Factory method for MVP that creates a {@link MvpPresenter} instance.
     *
     * @return the Presenter instance
     */
    @NonNull
    @Override
    public abstract P createPresenter();
}
