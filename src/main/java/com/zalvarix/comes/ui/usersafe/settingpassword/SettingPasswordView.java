/*
 * Callback the password-setting presenter invokes once the password request succeeds.
 */
package com.zalvarix.comes.ui.usersafe.settingpassword;

import com.zalvarix.comes.core.base.BaseMvpView;

public interface SettingPasswordView extends BaseMvpView {
    void passwordChangeSuccess();
}
