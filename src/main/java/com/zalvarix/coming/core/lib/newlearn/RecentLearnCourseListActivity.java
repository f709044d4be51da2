/*
 * Shows a list of recently studied courses by handing a list taken from the launching intent to a
 * LearnCourseListFragmnet. onCreate reads the list stored under RECENT_LEARN_LIST and passes the
 * same object to the fragment as an argument under that key. The activity finishes at once when
 * the intent is null or the list is null or empty.
 */
package com.zalvarix.coming.core.lib.newlearn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.coming.core.lib.R;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.io.Serializable;
import java.util.List;

public class RecentLearnCourseListActivity extends BaseActivity {

    /**
     * Key used both for the intent extra this activity reads and for the fragment argument it
     * writes, so callers and the fragment must use this same constant.
     */
    public static final String RECENT_LEARN_LIST = "recent_learn_list";

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feeds);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            // The extra is cast without a check; an extra of another Serializable type that is not
            // a List fails here with a ClassCastException.
            List<LearnCourseCoverItem>learnCourseCoverItems  = (List<LearnCourseCoverItem>)intent.getSerializableExtra(RECENT_LEARN_LIST);
            if (learnCourseCoverItems != null && learnCourseCoverItems.size() != 0) {
                // A restored activity gets its fragment back from the fragment manager.
                if (savedInstanceState == null) {
                    LearnCourseListFragmnet learnCourseListFragmnet = new LearnCourseListFragmnet();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(RECENT_LEARN_LIST, (Serializable) learnCourseCoverItems);
                    learnCourseListFragmnet.setArguments(bundle);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // The fragment goes into the feeds_root container of the activity_feeds layout
                    // set above, so that layout must keep this id.
                    fragmentManager.beginTransaction().add(R.id.feeds_root, learnCourseListFragmnet).commit();
                }
            } else {
                // An empty list is treated like a missing one: nothing is shown and the activity
                // closes.
                finish();
            }
        }
    }

    @Override
    protected void initActionbarView(View view) {
        super.initActionbarView(view);
        ((TextView) view.findViewById(R.id.actionbarTitle)).setText("最近学习");
    }
}
