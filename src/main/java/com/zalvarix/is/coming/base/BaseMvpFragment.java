/*
 * Base MVP fragment that keeps a reference to its host when the host is a BaseActivity and
 * delegates keyboard hiding to it. It also offers a network check and a liveness test that callers
 * can run before touching the UI.
 */
package com.zalvarix.is.coming.base;

import android.content.Context;

import com.zalvarix.is.coming.util.ActivityUtil;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public class BaseMvpFragment<V extends MvpView,P extends MvpPresenter<V>> extends MvpFragment<V,P> implements MvpView{
    private BaseActivity mActivity;

    @Override
    public P createPresenter() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts of any other type leave mActivity null, so hideKeyboard does nothing and
        // isActivityAlive reports false.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    /**
     * 判断网络连接状态
     *
     * @return boolean值
     */
    public boolean isNetworkConnected() {
        return ActivityUtil.isNetworkAvailable(getContext());
    }

    public void hideKeyboard() {
        if (mActivity != null) {
            mActivity.hideKeyboard();
        }
    }

    public boolean isActivityAlive() {
        if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
            return getFragmentManager() == null || !getFragmentManager()
                    .isDestroyed();
        } else {
            return false;
        }
    }
}
