/*
 * Pages through a given list of fragments, one page per entry in list order.
 */
package com.zenvetia.course.ui.free;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 免费课卡片页：按给定顺序每页一个卡片 Fragment。
 */
public class FreeCourseViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public FreeCourseViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Holds the caller's list itself, so changes made to that list later change the pages.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
