/*
 * Callbacks the user-safety presenter uses to report a saved nickname.
 */
package com.zalvarix.comes.ui.usersafe;

import com.zalvarix.comes.core.base.BaseMvpView;

public interface UserSafeView extends BaseMvpView {

    void settingNickNameSuccess(String nickName);
    
}
