/*
 * Supplies a fixed two-page tab set, building a fresh fragment for each position when the pager
 * asks and titling the pages in the same order.
 */
package com.zalvarix.comes.business.acadamy;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvarix.comes.business.acadamy.college.CollegeFragment;
import com.zalvarix.comes.business.acadamy.major.MajorFragment;

/**
 * The two tabs of the academy screen: page 0 the majors, page 1 the colleges.
 */
public class AcademyViewPagerAdapter extends FragmentPagerAdapter {

    public AcademyViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must match the two positions handled by getItem and getPageTitle.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so each
        // call builds a new one.
        return position == 0 ? new MajorFragment() : new CollegeFragment();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same position order as getItem.
        return position == 0 ? "专业" : "院校";
    }
}
