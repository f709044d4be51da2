/*
 * Shows a TabLayout tied to a ViewPager whose pages come from AcademyViewPagerAdapter, built on
 * the child fragment manager so the pages live inside this fragment. The first page comes from the
 * "selectedIndex" argument. setPageIndex switches pages right away once the fragment is added.
 * Called earlier, it stores the index in mSelected, and onActivityCreated applies it later.
 */
package com.zalvarix.comes.business.acadamy;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvarix.comes.R;
import com.zalvarix.coming.core.lib.base.BaseFragment;

public class AcademyFragment extends BaseFragment {

    private TabLayout mTabLayout;

    private ViewPager mViewPager;

    private AcademyViewPagerAdapter mAdapter;

    /**
     * Page index waiting to be applied; -1 means nothing is waiting.
     */
    private int mSelected = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_academy, container, false);
        mTabLayout = (TabLayout) view.findViewById(R.id.academy_tab_layout);
        mViewPager = (ViewPager) view.findViewById(R.id.academy_view_pager);
        initView();
        if (getContext() instanceof AcademyActivity) {
            // The root's padding is cleared when the fragment fills AcademyActivity on its own
            // screen.
            view.findViewById(R.id.activity_root).setPadding(0, 0, 0, 0);
        }
        return view;
    }

    private void initView() {
        mTabLayout.setupWithViewPager(mViewPager, true);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mAdapter = new AcademyViewPagerAdapter(getChildFragmentManager());
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        if (getArguments() != null) {
            int selectedIndex = getArguments().getInt("selectedIndex");
            // Jumps straight to the requested tab without a scroll animation; a bundle lacking the
            // key gives 0.
            mViewPager.setCurrentItem(selectedIndex, false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A stored index is applied only when it differs from the page already shown; once
        // applied, the stored value is reset to -1.
        if (mSelected != -1 && mSelected != mViewPager.getCurrentItem()) {
            mViewPager.setCurrentItem(mSelected, false);
            mSelected = -1;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void setPageIndex(int index) {
        if (isAdded()) {
            // With an empty adapter there is no page to move to, so the call is ignored.
            if (mAdapter.getCount() != 0) {
                mViewPager.setCurrentItem(index);
            }
        } else {
            // Before the fragment is added its views may not exist, so the index is kept for
            // onActivityCreated.
            mSelected = index;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
