/*
 * Shows a two-tab screen: a ViewPager backed by MostPopularAndHistoryCourseAdapter, with the
 * history page at index 0 and the most-popular page at index 1, plus one button per tab. Clicking
 * a button records a statistic and switches the pager to that page if it is not already showing.
 * The pager's scroll listener restyles the buttons and red underlines to mark the active tab.
 */
package com.zenvetia.course.ui.free;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;

/**
 * 历史课
 */

public class HomeHistoryCourseActivity extends BaseActivity {
    private PagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private Button course_history_btn_course;
    private Button course_history_btn_resource;
    private View course_history_redline_course;
    private View course_history_redline_resouce;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_history_course_and_hot_course);
        super.onCreate(savedInstanceState);
        ((TextView) customActionBar.findViewById(R.id.actionbarTitle)).setText(getString(R.string.homepage_free_history));
        // initView must run before registerListener, because the listeners use the buttons and
        // pager found there.
        initView();
        registerListener();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.course_history_viewPager);
        course_history_btn_course = (Button) findViewById(R.id.course_history_btn_course);
        course_history_btn_resource = (Button) findViewById(R.id.course_history_btn_resource);
        course_history_redline_course = findViewById(R.id.course_history_redline_course);
        course_history_redline_resouce = findViewById(R.id.course_history_redline_resouce);
        pagerAdapter = new MostPopularAndHistoryCourseAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    private void registerListener() {
        course_history_btn_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActionStatisticUtil.recordAction(HomeHistoryCourseActivity.this, "newclass", "historypage", -1);
                if (viewPager.getCurrentItem() != 0) { // 点击当前未选中按钮，执行动作加载
                    viewPager.setCurrentItem(0);
                }
            }
        });
        course_history_btn_resource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActionStatisticUtil.recordAction(HomeHistoryCourseActivity.this, "hotclass", "historypage", -1);
                if (viewPager.getCurrentItem() != 1) { // 点击当前未选中按钮，执行动作加载
                    viewPager.setCurrentItem(1);
                }
            }
        });

        // Tab styling is driven from onPageScrolled rather than onPageSelected, so it follows
        // swipes as well as button clicks.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the index of the leftmost visible page. Swiping from page 0 to page
                // 1 keeps the first tab highlighted until page 1 fills the screen, while swiping
                // back switches as soon as the scroll starts.
                switch (position) {
                    // The active tab gets red text, full alpha and a visible underline. The other
                    // tab gets plain text color, 0.7 alpha and an INVISIBLE underline, which keeps
                    // its layout space.
                    case 0:
                        course_history_btn_course.setTextColor(getResources().getColor(R.color.course_red));
                        course_history_btn_course.setAlpha(1.0f);
                        course_history_redline_course.setVisibility(View.VISIBLE);
                        course_history_btn_resource.setTextColor(getResources().getColor(R.color.course_text));
                        course_history_btn_resource.setAlpha(0.7f);
                        course_history_redline_resouce.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        course_history_btn_course.setTextColor(getResources().getColor(R.color.course_text));
                        course_history_btn_course.setAlpha(0.7f);
                        course_history_redline_course.setVisibility(View.INVISIBLE);
                        course_history_btn_resource.setTextColor(getResources().getColor(R.color.course_red));
                        course_history_btn_resource.setAlpha(1.0f);
                        course_history_redline_resouce.setVisibility(View.VISIBLE);
                        break;
                    // Only two pages exist, so any other position leaves the styling unchanged.
                    default:
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
