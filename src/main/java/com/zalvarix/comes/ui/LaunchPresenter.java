/*
 * A presenter with no behavior of its own. It fills LaunchActivity's presenter type and is
 * returned from createPresenter.
 */
package com.zalvarix.comes.ui;

import com.zalvarix.comes.core.base.BaseMvpPresenter;

class LaunchPresenter extends BaseMvpPresenter<LaunchView> {

}
