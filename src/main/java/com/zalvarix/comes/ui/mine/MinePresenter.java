/*
 * Presenter for the profile tab, with no behavior beyond its MVP base class.
 */
package com.zalvarix.comes.ui.mine;

import com.zalvarix.comes.core.base.BaseMvpPresenter;

class MinePresenter extends BaseMvpPresenter<MineView> {

}
