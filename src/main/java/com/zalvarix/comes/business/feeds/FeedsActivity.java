/*
 * Shows the feed screen. The activity sets its layout and runs the base activity setup. On a fresh
 * start it places one FeedsFragment in feeds_root, and that fragment owns all loading. After a
 * restore the fragment manager brings back the existing fragment, so no second copy is added. Its
 * own presenter is an empty base presenter.
 */
package com.zalvarix.comes.business.feeds;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * Hosts the popular news list; all loading and paging happens in FeedsFragment.
 */
public class FeedsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feeds);
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A new FeedsFragment is added into feeds_root only on first creation.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.feeds_root,new FeedsFragment())
                    .commit();
        }
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected void initActionbarView(View view) {
        // The base setup of the action bar view runs first, and the title is then written into its
        // actionbarTitle view.
        super.initActionbarView(view);
        ((TextView)(view.findViewById(R.id.actionbarTitle))).setText("热门资讯");
    }
}
