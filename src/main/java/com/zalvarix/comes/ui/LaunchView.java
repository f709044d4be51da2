/*
 * The contract the launch screen implements: goNext(true) opens login, and goNext(false) opens
 * home.
 */
package com.zalvarix.comes.ui;

import com.zalvarix.comes.core.base.BaseMvpView;

public interface LaunchView extends BaseMvpView {
    void goNext(boolean isLoginPage);
}
