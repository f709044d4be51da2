/*
 * Contract that screens implement so shared code can report errors, check connectivity, hide the
 * keyboard and toggle a loading indicator.
 */
package com.zalvarix.coming.core.lib.mvp;

import android.support.annotation.StringRes;

/**
 * 所有的view都要继承次接口，基类的所有内容都要装进该接口中
 */

public interface MvpView {


    /**
     * 访问接口错误回调
     * @param error
     */
    void onError(String error);

    void onError(@StringRes int resId);

    /**
     * 网络是否已连接
     */
    boolean isNetworkConnected();

    /**
     * 隐藏键盘
     */
    void hideKeyboard();

    /**
     * 显示loading
     */
    void showLoading();

    /**
     * 隐藏loading
     */
    void hideLoading();
}
