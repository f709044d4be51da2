/*
 * Supplies the two pages of the history screen: HistoryCourseFragment at position 0 and
 * MostPopularCourseFragment at position 1.
 */
package com.zenvetia.course.ui.free;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 最受欢迎和历史课ViewPager Adapter
 */

public class MostPopularAndHistoryCourseAdapter extends FragmentPagerAdapter {

    private static final int PAGES_NUM = 2;
    private static final int POSITION_HOT = 1;
    private static final int POSITION_HISTORY = 0;

    public MostPopularAndHistoryCourseAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment;
        // Each call creates a new fragment instance, and any position other than 0 or 1 falls back
        // to the history page.
        switch (position) {
            case POSITION_HISTORY:
                fragment = new HistoryCourseFragment();
                break;
            case POSITION_HOT:
                fragment = new MostPopularCourseFragment();
                break;
            default:
                fragment = new HistoryCourseFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGES_NUM;
    }
}
