/*
 * Empty view contract that ties MineFragment to MinePresenter through the MVP base types.
 */
package com.zalvarix.comes.ui.mine;

import com.zalvarix.comes.core.base.BaseMvpView;

interface MineView extends BaseMvpView {

}
