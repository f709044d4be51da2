/*
 * Shows one subject's exercises in two fragment tabs that share a single container. newIntent
 * builds the extras: the subject name, order detail id, subject id and term number. getData reads
 * them, and the three numbers become each fragment's arguments. Tabs are switched by hiding both
 * fragments and showing the chosen one in one transaction. Fragments are added with tags, so after
 * the activity is recreated onCreate finds them again instead of adding duplicates.
 */
package com.zenvetia.course.newquestionlibrary.extra;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.ActivityExtraWorkListBinding;

public class ExtraWorkListActivity extends BaseActivity {

    private ActivityExtraWorkListBinding binding;
    private ExtraWorkListViewModel viewModel;
    private int ordDetailId;
    private int subjectId;
    private FragmentManager mFragmentManager;
    private GroupWorkFragment workFragment;
    private GroupLinkFragment linkFragment;
    private String subjectName;
    private int termNum;

    /**
     * The extra keys here must match those read in getData.
     */
    public static Intent newIntent(Context context, String subjectName, int ordDetailId, int subjectId, int termNum) {
        Intent intent = new Intent();
        intent.setClass(context, ExtraWorkListActivity.class);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("ordDetailId", ordDetailId);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("termNum", termNum);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_extra_work_list);
        super.onCreate(savedInstanceState);
        // Extras are read first because the title uses subjectName and the fragments' arguments
        // use the ids.
        getData();
        viewModel = new ExtraWorkListViewModel(this);
        binding.setVModel(viewModel);
        setToolBarTitle(subjectName);
        mFragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores tagged fragments, so these lookups find
        // them; on a first launch both are null.
        workFragment = (GroupWorkFragment) mFragmentManager.findFragmentByTag("groupWork");
        linkFragment = (GroupLinkFragment) mFragmentManager.findFragmentByTag("groupLink");
        // The work tab is requested on every create, so if the link tab was showing before
        // recreation, the work tab is shown again.
        loadGroupWorkFragment();
    }

    private void getData() {
        Intent intent = getIntent();
        subjectName = intent.getStringExtra("subjectName");
        ordDetailId = intent.getIntExtra("ordDetailId", 0);
        subjectId = intent.getIntExtra("subjectId", 0);
        // Unlike the other ids, termNum falls back to its own field value, which is 0 for a new
        // activity.
        termNum = intent.getIntExtra("termNum", termNum);
    }

    public void loadGroupWorkFragment() {
        // Does nothing when the work fragment exists and is visible. On the first call it is added
        // and shown. After loadGroupLinkFragment hides it, a second call hides both and shows it
        // again.
        if (workFragment == null || workFragment.isHidden()) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (workFragment == null) {
                workFragment = new GroupWorkFragment();
                Bundle bundle = getBundle();
                workFragment.setArguments(bundle);
                transaction.add(binding.fragmentContent.getId(), workFragment, "groupWork");
            }
            hideFragment(transaction);
            transaction.show(workFragment);
            transaction.commit();
        }
    }

    public void loadGroupLinkFragment() {
        if (linkFragment == null || linkFragment.isHidden()) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (linkFragment == null) {
                linkFragment = new GroupLinkFragment();
                Bundle bundle = getBundle();
                linkFragment.setArguments(bundle);
                transaction.add(binding.fragmentContent.getId(), linkFragment, "groupLink");
            }
            hideFragment(transaction);
            transaction.show(linkFragment);
            transaction.commit();
        }
    }

    /**
     * subjectName is not passed; fragments get only the three numeric ids.
     */
    private Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("ordDetailId", ordDetailId);
        bundle.putInt("subjectId", subjectId);
        bundle.putInt("termNum", termNum);
        return bundle;
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (workFragment != null) {
            transaction.hide(workFragment);
        }
        if (linkFragment != null) {
            transaction.hide(linkFragment);
        }
    }
}
