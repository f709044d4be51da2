package com.melsanor.melsanor_live_sdk.listener;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 监听网络变化
 */
public interface OnNetworkChangedListener {
    /**
     * 监听网络变化
     *
     * @param newWorkType 网络变化类型
     */
    void onNetworkChanged(NetworkUtils.NetworkType newWorkType);
}
