/*
 * Serves the two fragments supplied by setFragments to a ViewPager and titles them by position.
 */
package com.zalvarix.comes.business.acadamy.major.detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MajorDetailViewPagerAdapter extends FragmentPagerAdapter {

    Fragment[] mFragments;
    public MajorDetailViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(Fragment[] fragments){
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        // The count is fixed at two, so setFragments must be given an array of at least two before
        // the pager asks for pages.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page as changed whenever notifyDataSetChanged runs.
        return POSITION_NONE;
    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gets the first title; any other position gets the second.
        return position==0?"基本信息":"考试科目";
    }
}
