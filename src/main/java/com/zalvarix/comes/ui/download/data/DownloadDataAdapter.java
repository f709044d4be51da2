/*
 * Serves a list of page fragments to a ViewPager by position, holding the list the caller passed
 * in.
 */
package com.zalvarix.comes.ui.download.data;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalvarix.comes.ui.download.data.fragment.DownloadDataPageFragment;

import java.util.List;

/**
 * The pages of the download screen, one per subject, in the order the activity adds them.
 */
public class DownloadDataAdapter extends FragmentPagerAdapter {

    private List<DownloadDataPageFragment> fragments;

    public DownloadDataAdapter(FragmentManager fm, List<DownloadDataPageFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public DownloadDataPageFragment getItem(int position) {
        // A position past the end of the list throws IndexOutOfBoundsException. getCount keeps the
        // pager within the list's size.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives 0 pages, so getItem is not called on it.
        return fragments == null ? 0 : fragments.size();
    }
}
