/*
 * Supplies one TranscriptFragment per ticket to a view pager by pairing two parallel lists by
 * position, so the package id and ticket id at index i become page i. The page count follows
 * ticketIdList alone, so both lists need the same length for every page to be built.
 */
package com.zenvetia.course.ui.transcript.adapter;

import android.databinding.ObservableArrayList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zenvetia.course.entity.TranscriptScoreModel;
import com.zenvetia.course.ui.transcript.TranscriptFragment;

public class TranscriptFgtAdapter extends FragmentPagerAdapter {

    /**
     * The constructor stores the caller's list objects themselves, so later edits to those lists
     * change what getItem reads.
     */
    ObservableArrayList<Integer> packageIdList;
    ObservableArrayList<String> ticketIdList;

    private TranscriptScoreModel modelScore;

    public TranscriptFgtAdapter(FragmentManager fm, ObservableArrayList<Integer> packageIdList, ObservableArrayList<String> ticketIdList) {
        super(fm);
        this.packageIdList = packageIdList;
        this.ticketIdList = ticketIdList;
    }

    @Override
    public Fragment getItem(int position) {
        // When getCount reports pages but either list is empty, this returns null instead of
        // failing on get.
        if (ticketIdList == null || packageIdList == null || ticketIdList.size() == 0 || packageIdList.size() == 0) {
            return null;
        }
        return TranscriptFragment.newInstant(packageIdList.get(position), ticketIdList.get(position), position);
    }

    @Override
    public int getCount() {
        return ticketIdList == null ? 0 : ticketIdList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }


}
