/*
 * Callbacks the About presenter uses to deliver a fetched version or an error message.
 */
package com.zalvarix.comes.ui.aboutus;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.data.bean.AppVersion;

interface AboutUsView extends BaseMvpView {
    void setAppVersion(AppVersion appVersion);
    void showError(String error);
}
