/*
 * An activity that inflates a layout, creates a LearnCourseCardPresenter for the base class, and
 * puts a fixed title into the action bar's title view once the base class has prepared that bar.
 */
package com.zalvarix.coming.core.lib.newlearn.card;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.coming.core.lib.R;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class LearnCardTestActivity extends BaseActivity {
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new LearnCourseCardPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while the base
        // class's onCreate runs.
        setContentView(R.layout.task_activity_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initActionbarView(View actionBar) {

        super.initActionbarView(actionBar);
        TextView textView = (TextView) actionBar.findViewById(R.id.actionbarTitle);
        textView.setText("video test");
    }
}
