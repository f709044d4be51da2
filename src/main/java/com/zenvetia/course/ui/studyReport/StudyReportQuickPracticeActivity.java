/*
 * Shows a quick-score-improvement screen for one knowledge tree, with three tabs that each hold
 * the same fragment type set to a different frequentness level: 2 on page 0, 1 on page 1 and 0 on
 * page 2. onCreate inflates the layout, binds the annotated views, reads knowledgeTreeId from the
 * launching intent, and then builds the toolbar, the three fragments and the pager. Tapping a tab
 * header recolors the headers through seFrequencyLayout, moves the pager to the matching page and
 * records a statistics action. The back arrow in the toolbar calls onBackPressed. The steps in
 * onCreate must run in this order, because views have to be bound before initView uses them and
 * knowledgeTreeId has to be read before the fragment arguments copy it.
 */
package com.zenvetia.course.ui.studyReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.CustomViewPager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;

/**
 * 备考报告快速提分
 */
@Route(path = "/course/StudyReportQuickPracticeActivity")
public class StudyReportQuickPracticeActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Three tab headers, each with a title, an underline and a clickable layout; rapid, hight and
     * middle map to pager pages 0, 1 and 2.
     */
    @BindView(R2.id.activity_study_report_rapid_frequency_title)
    TextView activityStudyReportRapidFrequencyTitle;
    @BindView(R2.id.activity_study_report_rapid_frequency_line)
    View activityStudyReportRapidFrequencyLine;
    @BindView(R2.id.activity_study_report_rapid_frequency_layout)
    RelativeLayout activityStudyReportRapidFrequencyLayout;
    @BindView(R2.id.activity_study_report_hight_frequency_title)
    TextView activityStudyReportHightFrequencyTitle;
    @BindView(R2.id.activity_study_report_hight_frequency_line)
    View activityStudyReportHightFrequencyLine;
    @BindView(R2.id.activity_study_report_hight_frequency_layout)
    RelativeLayout activityStudyReportHightFrequencyLayout;
    @BindView(R2.id.activity_study_report_middle_frequency_title)
    TextView activityStudyReportMiddleFrequencyTitle;
    @BindView(R2.id.activity_study_report_middle_frequency_line)
    View activityStudyReportMiddleFrequencyLine;
    @BindView(R2.id.activity_study_report_middle_frequency_layout)
    RelativeLayout activityStudyReportMiddleFrequencyLayout;
    @BindView(R2.id.activity_study_report_quick_practice_list)
    CustomViewPager viewPager;
    private View toolbar;
    private ImageView buttonBack;

    /**
     * Kept as fields so the pager adapter hands out these same instances; all three are created in
     * initView.
     */
    private StudyReportHighFragment highFragment;
    private StudyReportHighFragment middleFragment;
    private StudyReportHighFragment veryHightFragment;

    /**
     * Defaults to 0 when the intent carries no such extra, and each fragment receives this value
     * through its arguments.
     */
    private int knowledgeTreeId;

    /**
     * Builds an explicit intent for this activity and stores knowledgeTreeId under the key that
     * getdate reads back.
     */
    public static Intent newIntent(Context context, int knowledgeTreeId, int frequentness) {
        Intent intent = new Intent();
        intent.setClass(context, StudyReportQuickPracticeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("knowledgeTreeId", knowledgeTreeId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_report_quick_practice_layout);

        // Binding must follow setContentView so the ids resolve in the inflated layout, and
        // getdate must precede initView because the fragment bundles take knowledgeTreeId when
        // they are built.
        ButterKnife.bind(this);
        getdate();
        initView();
    }

    private void getdate() {
        Intent intent = getIntent();
        // With no extra present, getIntExtra falls back to 0, so a missing id reaches the
        // fragments as 0.
        if(intent != null){
            knowledgeTreeId = intent.getIntExtra("knowledgeTreeId", 0);
        }
    }

    private void initView() {
        // The back button and the title are looked up inside the toolbar view, and the casts
        // expect an ImageView and a TextView at those ids.
        toolbar = findViewById(R.id.toolbar);
        buttonBack = (ImageView) toolbar.findViewById(R.id.commonWhiteButtonBack);
        buttonBack.setImageResource(R.drawable.actionbar_button_back);
        TextView toolbarTitle = (TextView)toolbar.findViewById(R.id.commonWhiteActionBarTitle);
        toolbarTitle.setTextColor(getResources().getColor(R.color.color_black_333333));
        toolbarTitle.setText("快速提分");
        buttonBack.setOnClickListener(this);

        // Each fragment gets the same tree id, its own frequentness and isHightFragment true, set
        // before the pager attaches it.
        veryHightFragment = new StudyReportHighFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("knowledgeTreeId", knowledgeTreeId);
        bundle.putInt("frequentness", 2);
        bundle.putBoolean("isHightFragment", true);
        veryHightFragment.setArguments(bundle);

        highFragment = new StudyReportHighFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("knowledgeTreeId", knowledgeTreeId);
        bundle2.putInt("frequentness", 1);
        bundle2.putBoolean("isHightFragment", true);
        highFragment.setArguments(bundle2);


        middleFragment = new StudyReportHighFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("knowledgeTreeId", knowledgeTreeId);
        bundle3.putInt("frequentness", 0);
        bundle3.putBoolean("isHightFragment", true);
        middleFragment.setArguments(bundle3);

        // The adapter only asks getItem for fragments once it is set here, after all three fields
        // are assigned. An offscreen limit of 3 covers every one of the three pages, so switching
        // tabs keeps them alive.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        activityStudyReportRapidFrequencyLayout.setOnClickListener(this);
        activityStudyReportHightFrequencyLayout.setOnClickListener(this);
        activityStudyReportMiddleFrequencyLayout.setOnClickListener(this);
    }

    /**
     * Maps page positions to the prepared fragments; any position outside 0 to 2 would yield null,
     * and getCount keeps the pager within that range.
     */
    private FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = veryHightFragment;
                    break;
                case 1:
                    fragment = highFragment;
                    break;
                case 2:
                    fragment = middleFragment;
                    break;
            }
            return fragment;

        }

        @Override
        public int getCount() {
            // Must agree with the three cases in getItem and the three tab headers.
            return 3;
        }
    };

    /**
     * Marks tab position (0 to 2) as selected: red title and visible underline. The other two get grey
     * titles and hidden underlines. Any other value changes nothing.
     */
    public void seFrequencyLayout(int position){
        switch (position){
            case 0:
                {
                    activityStudyReportRapidFrequencyTitle.setTextColor(getResources().getColor(R.color.red));
                    activityStudyReportRapidFrequencyLine.setVisibility(View.VISIBLE);
                    activityStudyReportHightFrequencyTitle.setTextColor(getResources().getColor(R.color.color_gray_666666));
                    activityStudyReportHightFrequencyLine.setVisibility(View.GONE);
                    activityStudyReportMiddleFrequencyTitle.setTextColor(getResources().getColor(R.color.color_gray_666666));
                    activityStudyReportMiddleFrequencyLine.setVisibility(View.GONE);
                }
                 break;
            case 1:
                {
                    activityStudyReportRapidFrequencyTitle.setTextColor(getResources().getColor(R.color.color_gray_666666));
                    activityStudyReportRapidFrequencyLine.setVisibility(View.GONE);
                    activityStudyReportHightFrequencyTitle.setTextColor(getResources().getColor(R.color.red));
                    activityStudyReportHightFrequencyLine.setVisibility(View.VISIBLE);
                    activityStudyReportMiddleFrequencyTitle.setTextColor(getResources().getColor(R.color.color_gray_666666));
                    activityStudyReportMiddleFrequencyLine.setVisibility(View.GONE);
                }
                break;
            case 2:
                {
                    activityStudyReportRapidFrequencyTitle.setTextColor(getResources().getColor(R.color.color_gray_666666));
                    activityStudyReportRapidFrequencyLine.setVisibility(View.GONE);
                    activityStudyReportHightFrequencyTitle.setTextColor(getResources().getColor(R.color.color_gray_666666));
                    activityStudyReportHightFrequencyLine.setVisibility(View.GONE);
                    activityStudyReportMiddleFrequencyTitle.setTextColor(getResources().getColor(R.color.red));
                    activityStudyReportMiddleFrequencyLine.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Ids are compared in an if/else chain. Each tab click first recolors the headers, then
        // moves the pager, and all three record the same event key and value.
        final int i = view.getId();
        if (i == R.id.activity_study_report_rapid_frequency_layout) {
            seFrequencyLayout(0);
            viewPager.setCurrentItem(0);
            UserActionStatisticUtil.recordAction(this, "click_frequentness", "promoteScore");

        } else if (i == R.id.activity_study_report_hight_frequency_layout) {
            seFrequencyLayout(1);
            viewPager.setCurrentItem(1);
            UserActionStatisticUtil.recordAction(this, "click_frequentness", "promoteScore");

        } else if (i == R.id.activity_study_report_middle_frequency_layout) {
            seFrequencyLayout(2);
            viewPager.setCurrentItem(2);
            UserActionStatisticUtil.recordAction(this, "click_frequentness", "promoteScore");

        } else if (i == R.id.commonWhiteButtonBack) {//返回
            // The toolbar back arrow, wired in initView.
            onBackPressed();
        }
    }
}
