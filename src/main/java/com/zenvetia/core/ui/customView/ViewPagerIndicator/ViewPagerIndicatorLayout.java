/*
 * Builds a horizontal row of tabs, one per ViewPager page, each a title above a colored bar, and
 * keeps the highlighted tab in step with the pager. The constructor reads styling from XML
 * attributes. setUpWithViewPager then creates the tabs from the adapter's titles and registers
 * this view as the page listener. A tap on a tab moves the pager, and the resulting page-change
 * callback recolors the titles and shows only the selected bar.
 */
package com.zenvetia.core.ui.customView.ViewPagerIndicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.core.R;
import com.zenvetia.core.utils.Utils;

public class ViewPagerIndicatorLayout extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener{

    private ViewPager viewPager;
    private Context context;
    private int textSelectColor;
    private int textUnSelectColor;
    private int indicatorSelectColor;
    private float indicatorHeight;
    private int textSize;
    private float textLinePadding;
    private float indicatorWidth;

    public ViewPagerIndicatorLayout(Context context) {
        this(context, null);
    }

    public ViewPagerIndicatorLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicatorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        this.context = context.getApplicationContext();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicatorLayout);
        final int blackColor = context.getResources().getColor(R.color.black);
        textSelectColor = array.getColor(R.styleable.ViewPagerIndicatorLayout_textSelectColor, blackColor);
        textUnSelectColor = array.getColor(R.styleable.ViewPagerIndicatorLayout_textUnSelectColor, blackColor);
        indicatorSelectColor = array.getColor(R.styleable.ViewPagerIndicatorLayout_indicatorColor, blackColor);
        // Defaults are black for every color, a 2dp bar height, text size 13 and no gap. An
        // indicatorWidth left at 0 gives a bar of zero width, so no bar shows.
        indicatorHeight = array.getDimension(R.styleable.ViewPagerIndicatorLayout_indicatorHeight, Utils.dip2px(context, 2));
        textSize = array.getInt(R.styleable.ViewPagerIndicatorLayout_IndicatorTextSize, 13);
        textLinePadding = array.getDimension(R.styleable.ViewPagerIndicatorLayout_textLinePadding, 0);
        indicatorWidth = array.getDimension(R.styleable.ViewPagerIndicatorLayout_indicatorWidth, 0);
        array.recycle();
    }

    /**
     * The pager's adapter must be set first. With a null pager or adapter, no tabs are added and
     * no listener is registered. The tab count is read once, at call time.
     */
    public void setUpWithViewPager(@Nullable ViewPager viewPager){
        if(viewPager != null){
            final PagerAdapter adapter = viewPager.getAdapter();
            if(adapter != null){
                final int count = adapter.getCount();
                // Zero width with weight 1 splits the row equally, so three tabs in a 300px row
                // get 100px each.
                LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                for (int i = 0; i < count; i++){
                    LinearLayout tabLayout = getTabLayout(i, adapter);
                    addView(tabLayout, params);
                }
                viewPager.addOnPageChangeListener(this);
                this.viewPager = viewPager;
            }
        }
    }

    /**
     * Builds one tab as a vertical layout whose child 0 is the title and child 1 the bar, and
     * onPageSelected depends on that order. Index 0 always starts highlighted, whatever page the
     * pager is showing.
     */
    private LinearLayout getTabLayout(int index, PagerAdapter adapter){
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        TextView textView = new TextView(context);
        // TextView.setTextSize(float) treats the value as sp.
        textView.setTextSize(textSize);
        textView.setTextColor(index == 0 ? textSelectColor : textUnSelectColor);
        textView.setText(adapter.getPageTitle(index));
        layout.addView(textView, params);

        View view = new View(context);
        view.setBackgroundColor(indicatorSelectColor);
        LayoutParams p = new LayoutParams((int)indicatorWidth, (int)indicatorHeight);
        p.gravity = Gravity.CENTER_HORIZONTAL;
        p.topMargin = (int)textLinePadding;
        view.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        layout.addView(view, p);
        // The index tag is what onClick reads to know which page to open.
        layout.setTag(index);
        layout.setOnClickListener(this);
        return layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every tab is reset on each selection, so when position is in range exactly one bar is
        // visible and one title uses the selected color.
        for (int i = 0; i < getChildCount(); i++){
            LinearLayout child = (LinearLayout) getChildAt(i);
            View view = child.getChildAt(1);
            TextView textView = (TextView)child.getChildAt(0);
            if(i == position){
                view.setVisibility(VISIBLE);
                textView.setTextColor(textSelectColor);
            }else {
                view.setVisibility(GONE);
                textView.setTextColor(textUnSelectColor);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // setUpWithViewPager must have run so that viewPager is set. A tap on the current page is
        // skipped; any other tap changes the page, which reaches onPageSelected and updates the
        // highlight.
        final int index = (int)v.getTag();
        if(viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }
}
