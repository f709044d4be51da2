package com.zalvarix.comes.ui.download.subject;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalvarix.comes.ui.download.subject.fragment.DownloadSubjectFragment;

import java.util.List;

/**
 * The pages of one subject's downloads, one per file type, in the order the activity adds them.
 */
public class DownloadSubjectAdapter extends FragmentPagerAdapter {

    private List<DownloadSubjectFragment> fragments;

    public DownloadSubjectAdapter(FragmentManager fm, List<DownloadSubjectFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public DownloadSubjectFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
