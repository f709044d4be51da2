package com.zalvarix.comes.questionbank.group;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The three tabs of the question bank screen, in the order the activity adds them.
 */
public class QuestionBankGroupViewPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public QuestionBankGroupViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
