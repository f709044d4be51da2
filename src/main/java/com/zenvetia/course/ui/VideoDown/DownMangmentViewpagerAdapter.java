/*
 * Supplies the fragments for the downloading screen's four pages, in the same order as the
 * activity's tabs: video downloads, audio, courseware, then DownloadingFragment at position 3.
 */
package com.zenvetia.course.ui.VideoDown;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenvetia.course.ui.Download.DownloadingAudioFragment;
import com.zenvetia.course.ui.Download.DownloadingCoursewareFragment;
import com.zenvetia.course.ui.Download.DownloadingFragment;

public class DownMangmentViewpagerAdapter  extends FragmentPagerAdapter {
    private static final int PAGES_NUM = 4;
    private static final int POSITION_HOT = 0;//热门
    private static final int POSITION_AUDIO = 1;
    private static final int POSITION_COURSEWARE = 2;
    private static final int POSITION_HISTORY = 3;


    public DownMangmentViewpagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        switch (position) {
            case POSITION_HISTORY:
                fragment = new DownloadingFragment();
                break;
            case POSITION_AUDIO:
                fragment = new DownloadingAudioFragment();
                break;
            case POSITION_COURSEWARE:
                fragment = new DownloadingCoursewareFragment();
                break;
            case POSITION_HOT:
                fragment = new VideoDownloadingFragment();
                break;
            default:
                fragment = new VideoDownloadingFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGES_NUM;
    }
}
