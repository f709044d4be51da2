/*
 * Backs a ViewPager with a list of fragments handed out by position; addFragments appends and
 * clear empties the list, each followed by notifyDataSetChanged so the pager reads getCount again.
 */
package com.zenvetia.core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fgtList = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);
        addFragments(fragments);
    }

    public void addFragments(Fragment... fragments) {
        // Fragments are appended in argument order, so the first one passed becomes page 0.
        fgtList.addAll(Arrays.asList(fragments));
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size-1 throws IndexOutOfBoundsException from the list.
        return fgtList.get(position);
    }

    @Override
    public int getCount() {
        return fgtList.size();
    }

    /**
     * Removes all fragments and notifies the pager so it picks up the new count.
     */
    public void clear() {
        fgtList.clear();
        notifyDataSetChanged();
    }
}
