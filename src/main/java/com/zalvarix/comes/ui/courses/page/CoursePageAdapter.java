/*
 * Pages one CoursePageFragment per subject of a student package, titled with the subject name.
 * setData only swaps the references. Returning POSITION_NONE makes every page get rebuilt when the
 * pager is notified of a change.
 */
package com.zalvarix.comes.ui.courses.page;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.data.bean.StuSubject;

import java.util.List;

public class CoursePageAdapter extends FragmentStatePagerAdapter {

    private List<StuSubject> stuSubjects;
    private StuPackage stuPackage;

    public CoursePageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Does not notify the pager itself, so the caller must trigger a data-set change after this
     * for new subjects to appear.
     */
    public void setData(StuPackage stuPackage, List<StuSubject> stuSubjects) {
        this.stuSubjects = stuSubjects;
        this.stuPackage = stuPackage;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a fresh fragment carrying the package plus this subject's id and name,
        // which the fragment reads back from its arguments.
        return CoursePageFragment.newInstance(stuPackage, stuSubjects.get(position).getSubjectId(), stuSubjects.get(position).getSubjectName());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return stuSubjects.get(position).getSubjectName();
    }

    @Override
    public int getCount() {
        // A null list, meaning setData has not been called yet, yields zero pages, so getItem and
        // getPageTitle are never reached before data exists.
        return stuSubjects == null ? 0 : stuSubjects.size();
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Treating every existing page as gone forces the state adapter to recreate all fragments
        // after a change, instead of keeping pages for old subjects.
        return POSITION_NONE;
    }
}
