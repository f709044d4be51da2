/*
 * Home screen view contract; declares nothing beyond BaseMvpView.
 */
package com.zalvarix.comes.ui.home;

import com.zalvarix.comes.core.base.BaseMvpView;

interface HomeView extends BaseMvpView {
}
