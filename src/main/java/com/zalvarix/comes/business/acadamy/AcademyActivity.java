/*
 * Hosts an AcademyFragment in the feeds_root container and sets the action bar title. The
 * launching intent's "selectedIndex" extra is passed on as a fragment argument, so the fragment
 * opens on that tab.
 */
package com.zalvarix.comes.business.acadamy;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.coming.core.lib.base.BaseActivity;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class AcademyActivity extends BaseActivity {
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MvpBasePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_feeds);
        super.onCreate(savedInstanceState);
        // Without the extra this is 0, which means the first tab.
        int selectIndex = getIntent().getIntExtra("selectedIndex", 0);
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            AcademyFragment collegeFragment = new AcademyFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("selectedIndex", selectIndex);
            collegeFragment.setArguments(bundle);
            // The fragment is added only on a fresh start, which keeps two copies from stacking
            // after a configuration change.
            fragmentManager.beginTransaction().add(R.id.feeds_root, collegeFragment).commit();
        }
    }

    @Override
    protected void initActionbarView(View v) {
        super.initActionbarView(v);
        TextView titleTxt = (TextView) v.findViewById(R.id.actionbarTitle);
        titleTxt.setText("专业院校");
    }

}
