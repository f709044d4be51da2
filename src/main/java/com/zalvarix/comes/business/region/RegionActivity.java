/*
 * Declares a screen with no views or behavior of its own, whose presenter is the generic
 * MvpBasePresenter with no region logic.
 */
package com.zalvarix.comes.business.region;

import android.support.annotation.NonNull;

import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class RegionActivity extends BaseActivity {
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }
}
