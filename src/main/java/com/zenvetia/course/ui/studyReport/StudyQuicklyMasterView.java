/*
 * Builds the knowledge-mastery block of the study report: an inflated header of three tappable
 * tabs showing counts, above a pager of three StudyReportHighFragment pages. Tapping a tab records
 * a statistics action and moves the pager. The page-change callback then recolors the tabs through
 * seFrequencyLayout and passes the position to resetHeight. setHeadData fills the three counts
 * from a ReportAnalysisEntity. Only the constructors taking an Activity inflate content, and they
 * must set inflater and fragmentManager before initView, which uses both.
 */
package com.zenvetia.course.ui.studyReport;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.ui.customView.WrapContentViewPager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.ReportAnalysisEntity;

public class StudyQuicklyMasterView extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private Activity act;
    private LayoutInflater inflater;
    /**
     * These are the number and title TextViews for tabs 0, 1 and 2 in that order. The next three
     * Views are the matching underlines, and the three RelativeLayouts are the tappable tab areas.
     */
    private TextView itemStudyReportQuickHeadNoHaveNumber;
    private TextView itemStudyReportQuickHeadViewTitle;
    private TextView itemStudyReportQuickHeadViewLetterHaveNumber;
    private TextView itemStudyReportQuickHeadViewLetterHaveTitle;
    private TextView itemStudyReportQuickHeadViewHaveNumber;
    private TextView itemStudyReportQuickHeadViewHaveTitle;
    private View itemStudyReportQuickHeadViewLine;
    private View itemStudyReportQuickHeadViewFrequencyLine;
    private View activityStudyReportMiddleFrequencyLine;
    private RelativeLayout itemStudyReportQuickHeadViewLayout;
    private RelativeLayout itemSntudyReportQuickHeadViewFrequencyLayout;
    private RelativeLayout itemStudyReportQuickHeadViewMiddleFrequencyLayout;
    /**
     * Defaults to -1 but is overwritten by the Activity constructors. onClick sends it with each
     * statistics record.
     */
    private int subjectId = -1;
    private WrapContentViewPager viewpager;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * The three pages, one per tab position 0, 1 and 2. The pager adapter creates them lazily and
     * then reuses them.
     */
    private StudyReportHighFragment veryHightFragment;
    private StudyReportHighFragment highFragment;
    private StudyReportHighFragment middleFragment;
    /**
     * The inflated root that initView builds and the constructor adds as this layout's only child.
     */
    private View quicklyMasterView;
    /**
     * Passed to the pager adapter, so it must be set before initView runs.
     */
    private FragmentManager fragmentManager;

    /**
     * This constructor and the next build only an empty LinearLayout. They do not call initView,
     * so no child views, pager or listeners exist.
     */
    public StudyQuicklyMasterView(Context context) {
        super(context);
    }

    public StudyQuicklyMasterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This passes tree id 0, the activity's support FragmentManager and ids of 0 through to the pager.
     */
    public StudyQuicklyMasterView(Activity act){
        // fragmentManager is null here when act is not a FragmentActivity.
        this(act,0,act instanceof FragmentActivity ? ((FragmentActivity) act).getSupportFragmentManager() : null,0, 0);
    }

    public StudyQuicklyMasterView(Activity act, int knowledgeTreeId, FragmentManager fragmentManager, int subjectId, int ordDetailId){
        this(act,null,knowledgeTreeId, fragmentManager, subjectId, ordDetailId);
    }

    public StudyQuicklyMasterView(Activity act, AttributeSet attributeSet, int knowledgeTreeId, FragmentManager fragmentManager, int subjectId, int ordDetailId){
        // attributeSet is null when this is reached from the shorter Activity constructors.
        super(act, attributeSet);
        // act is kept for runOnUiThread in setHeadData and as the context for statistics records.
        this.act = act;
        inflater = LayoutInflater.from(act);
        this.subjectId = subjectId;
        this.fragmentManager = fragmentManager;

        // initView must run before addView, because initView is what creates quicklyMasterView.
        initView(knowledgeTreeId, subjectId, ordDetailId);
        this.addView(quicklyMasterView);
    }

    public void initView(final int knowledgeTreeId, final int subjectId, final int ordDetailId){
        // The view is inflated with this as parent only to get layout params (attachToRoot is
        // false). The constructor adds it as the single child afterwards.
        quicklyMasterView = inflater.inflate(R.layout.item_study_report_quick_fragment, this, false);
        itemStudyReportQuickHeadNoHaveNumber = (TextView) quicklyMasterView.findViewById(R.id.item_study_report_quick_head_no_have_number);
        itemStudyReportQuickHeadViewTitle = (TextView) quicklyMasterView.findViewById(R.id.item_study_report_quick_head_view_title);
        itemStudyReportQuickHeadViewLetterHaveNumber = (TextView) quicklyMasterView.findViewById(R.id.item_study_report_quick_head_view_letter_have_number);
        itemStudyReportQuickHeadViewLetterHaveTitle = (TextView) quicklyMasterView.findViewById(R.id.item_study_report_quick_head_view_letter_have_title);
        itemStudyReportQuickHeadViewHaveNumber = (TextView) quicklyMasterView.findViewById(R.id.item_study_report_quick_head_view_have_number);
        itemStudyReportQuickHeadViewHaveTitle = (TextView) quicklyMasterView.findViewById(R.id.item_study_report_quick_head_view_have_title);
        itemStudyReportQuickHeadViewLine = quicklyMasterView.findViewById(R.id.item_study_report_quick_head_view_line);
        itemStudyReportQuickHeadViewFrequencyLine = quicklyMasterView.findViewById(R.id.item_study_report_quick_head_view_frequency_line);
        activityStudyReportMiddleFrequencyLine = quicklyMasterView.findViewById(R.id.activity_study_report_middle_frequency_line);
        itemStudyReportQuickHeadViewLayout = (RelativeLayout) quicklyMasterView.findViewById(R.id.item_study_report_quick_head_view_layout);
        itemSntudyReportQuickHeadViewFrequencyLayout = (RelativeLayout) quicklyMasterView.findViewById(R.id.item_study_report_quick_head_view_frequency_layout);
        itemStudyReportQuickHeadViewMiddleFrequencyLayout = (RelativeLayout) quicklyMasterView.findViewById(R.id.item_study_report_quick_head_view_middle_frequency_layout);
        viewpager = (WrapContentViewPager) quicklyMasterView.findViewById(R.id.item_study_report_quick_head_viewpager);

        // FragmentPagerAdapter calls getItem only for pages the manager does not already hold. The
        // null checks below also keep one fragment per field, so a repeat call returns the cached
        // instance.
        pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                switch (position) {
                    // Page arguments: position 0 gets frequentness 1, position 1 gets 0 and
                    // position 2 gets 2. viewPosition always equals the page position, and
                    // isHightFragment is false for all three.
                    case 0:
                        if (null == veryHightFragment) {
                            // Each fragment is given the pager itself when it is constructed.
                            veryHightFragment = new StudyReportHighFragment(viewpager);
                            Bundle bundle = new Bundle();
                            bundle.putInt("knowledgeTreeId", knowledgeTreeId);
                            bundle.putInt("frequentness", 1);
                            bundle.putInt("subjectId", subjectId);
                            bundle.putInt("ordDetailId", ordDetailId);
                            bundle.putInt("viewPosition", 0);
                            bundle.putBoolean("isHightFragment", false);
                            veryHightFragment.setArguments(bundle);
                        }
                        fragment = veryHightFragment;
                        break;
                    case 1:
                        if (null == highFragment) {
                            highFragment = new StudyReportHighFragment(viewpager);
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("knowledgeTreeId", knowledgeTreeId);
                            bundle1.putInt("frequentness", 0);
                            bundle1.putInt("subjectId", subjectId);
                            bundle1.putInt("viewPosition", 1);
                            bundle1.putInt("ordDetailId", ordDetailId);
                            bundle1.putBoolean("isHightFragment", false);
                            highFragment.setArguments(bundle1);
                        }
                        fragment = highFragment;
                        break;
                    case 2:
                        if (null == middleFragment) {
                            middleFragment = new StudyReportHighFragment(viewpager);
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("knowledgeTreeId", knowledgeTreeId);
                            bundle2.putInt("frequentness", 2);
                            bundle2.putInt("subjectId", subjectId);
                            bundle2.putInt("viewPosition", 2);
                            bundle2.putInt("ordDetailId", ordDetailId);
                            bundle2.putBoolean("isHightFragment", false);
                            middleFragment.setArguments(bundle2);
                        }
                        fragment = middleFragment;
                        break;
                }
                return fragment;
            }
        };
        viewpager.setAdapter(pagerAdapter);

        // With three pages, a limit of 3 keeps every page within range of whichever one is
        // selected. All three fragments are therefore created and kept alive together rather than
        // torn down on swipe.
        viewpager.setOffscreenPageLimit(3);
        // This view is the listener, so page changes from swipes and from tab taps both pass
        // through onPageSelected.
        viewpager.addOnPageChangeListener(this);
        itemStudyReportQuickHeadViewLayout.setOnClickListener(this);
        itemSntudyReportQuickHeadViewFrequencyLayout.setOnClickListener(this);
        itemStudyReportQuickHeadViewMiddleFrequencyLayout.setOnClickListener(this);
    }

    /**
     * viewpager状态改变
     * @param position
     */
    public void seFrequencyLayout(int position) {
        // The selected tab's number and title turn red and its underline shows, while the other
        // two turn gray and their underlines are hidden. Any position other than 0, 1 or 2 changes
        // nothing. Within this class it runs only from onPageSelected, so the tabs keep their
        // layout state until a page is selected.
        switch (position) {
            case 0:
                itemStudyReportQuickHeadNoHaveNumber.setTextColor(getResources().getColor(R.color.red));
                itemStudyReportQuickHeadViewTitle.setTextColor(getResources().getColor(R.color.red));
                itemStudyReportQuickHeadViewLine.setVisibility(View.VISIBLE);
                itemStudyReportQuickHeadViewLetterHaveNumber.setTextColor(getResources().getColor(R.color.color_gray_666666));
                itemStudyReportQuickHeadViewLetterHaveTitle.setTextColor(getResources().getColor(R.color.color_gray_666666));
                itemStudyReportQuickHeadViewFrequencyLine.setVisibility(View.GONE);
                itemStudyReportQuickHeadViewHaveNumber.setTextColor(getResources().getColor(R.color.color_gray_666666));
                itemStudyReportQuickHeadViewHaveTitle.setTextColor(getResources().getColor(R.color.color_gray_666666));
                activityStudyReportMiddleFrequencyLine.setVisibility(View.GONE);
                break;
            case 1:
                itemStudyReportQuickHeadNoHaveNumber.setTextColor(getResources().getColor(R.color.color_gray_666666));
                itemStudyReportQuickHeadViewTitle.setTextColor(getResources().getColor(R.color.color_gray_666666));
                itemStudyReportQuickHeadViewLine.setVisibility(View.GONE);
                itemStudyReportQuickHeadViewLetterHaveNumber.setTextColor(getResources().getColor(R.color.red));
                itemStudyReportQuickHeadViewLetterHaveTitle.setTextColor(getResources().getColor(R.color.red));
                itemStudyReportQuickHeadViewFrequencyLine.setVisibility(View.VISIBLE);
                itemStudyReportQuickHeadViewHaveNumber.setTextColor(getResources().getColor(R.color.color_gray_666666));
                itemStudyReportQuickHeadViewHaveTitle.setTextColor(getResources().getColor(R.color.color_gray_666666));
                activityStudyReportMiddleFrequencyLine.setVisibility(View.GONE);
                break;
            case 2:
                itemStudyReportQuickHeadNoHaveNumber.setTextColor(getResources().getColor(R.color.color_gray_666666));
                itemStudyReportQuickHeadViewTitle.setTextColor(getResources().getColor(R.color.color_gray_666666));
                itemStudyReportQuickHeadViewLine.setVisibility(View.GONE);
                itemStudyReportQuickHeadViewLetterHaveNumber.setTextColor(getResources().getColor(R.color.color_gray_666666));
                itemStudyReportQuickHeadViewLetterHaveTitle.setTextColor(getResources().getColor(R.color.color_gray_666666));
                itemStudyReportQuickHeadViewFrequencyLine.setVisibility(View.GONE);
                itemStudyReportQuickHeadViewHaveNumber.setTextColor(getResources().getColor(R.color.red));
                itemStudyReportQuickHeadViewHaveTitle.setTextColor(getResources().getColor(R.color.red));
                activityStudyReportMiddleFrequencyLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setHeadData(final ReportAnalysisEntity entity) {
        // Without an Activity there is no UI thread to post to, so the counts are left unchanged.
        if (null == act) return;
        // The update is posted so that callers off the UI thread can use it. The entity is read
        // only when the Runnable runs.
        act. runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Concatenating with "" makes a String; passing the int directly would select
                // TextView.setText(int), which treats the number as a string resource id. The
                // three counts map to tabs 0, 1 and 2: unmastered, weak and mastered.
                itemStudyReportQuickHeadNoHaveNumber.setText("" + entity.getUnMasteryNum());
                itemStudyReportQuickHeadViewLetterHaveNumber.setText("" + entity.getWeakNum());
                itemStudyReportQuickHeadViewHaveNumber.setText("" + entity.getMasteryNum());
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each tab records the same action and source along with subjectId, then selects its page.
        // The recoloring comes from onPageSelected, not from here.
        if (id == R.id.item_study_report_quick_head_view_layout) {
            UserActionStatisticUtil.recordAction(act, "click_masterKnowledge",
                    "myStudyReport", subjectId);
            viewpager.setCurrentItem(0);
        } else if (id == R.id.item_study_report_quick_head_view_frequency_layout) {
            UserActionStatisticUtil.recordAction(act, "click_masterKnowledge",
                    "myStudyReport", subjectId);
            viewpager.setCurrentItem(1);
        } else if (id == R.id.item_study_report_quick_head_view_middle_frequency_layout) {
            UserActionStatisticUtil.recordAction(act, "click_masterKnowledge",
                    "myStudyReport", subjectId);
            viewpager.setCurrentItem(2);
        }
    }

    /**
     * Scroll progress is not used; tab state changes only when a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This fires for tab taps and swipes alike, which keeps the highlighted tab in step with
        // the visible page.
        seFrequencyLayout(position);
        if (null != viewpager) {
            viewpager.resetHeight(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
