/*
 * Reports whether an authentication succeeded, or its message, cause and code.
 */
package com.melsanor.melsanor_live_sdk.listener;

/**
 * 接口验证回调
 */
public interface OnAuthListener {
    void onAuthSuccess();

    void onAuthFailed(String msg, Exception e, int code);
}
