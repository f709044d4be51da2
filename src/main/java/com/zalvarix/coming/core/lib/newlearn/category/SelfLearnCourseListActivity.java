/*
 * Screen that hosts the course list fragment in the feeds layout and sets its action bar title; it
 * has no logic of its own, so its presenter is a bare MvpBasePresenter.
 */
package com.zalvarix.coming.core.lib.newlearn.category;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.coming.core.lib.R;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.zalvarix.coming.core.lib.newlearn.LearnCourseListFragmnet;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class SelfLearnCourseListActivity extends BaseActivity {

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any work done in BaseActivity's onCreate
        // already sees this layout's views.
        setContentView(R.layout.activity_feeds);
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment it already holds, so
        // adding one again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.feeds_root, new LearnCourseListFragmnet())
                    .commit();
        }
    }

    @Override
    protected void initActionbarView(View view) {
        super.initActionbarView(view);
        ((TextView) view.findViewById(R.id.actionbarTitle)).setText("精品互动课");
    }
}
