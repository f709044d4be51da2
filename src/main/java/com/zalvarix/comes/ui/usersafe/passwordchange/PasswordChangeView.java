/*
 * Callback the presenter uses to tell the screen that the password change succeeded.
 */
package com.zalvarix.comes.ui.usersafe.passwordchange;

import com.zalvarix.comes.core.base.BaseMvpView;

public interface PasswordChangeView extends BaseMvpView {
    void passwordChangeSuccess();
}
