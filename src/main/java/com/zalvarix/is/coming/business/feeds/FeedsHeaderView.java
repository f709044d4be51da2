/*
 * Builds the feed list's header: it inflates a layout, shows a day countdown, and runs a vertical
 * carousel of question-and-answer items that advances on its own. Construction calls initView,
 * then initListener, then initViewPager, and the later two depend on the views the first looks up.
 * The header is its own click listener: it maps the carousel area and five sections to article ids
 * and opens them in ZenvetiaWebActivity. It is also its own Runnable, reposting run() to step the
 * carousel. A stored "isClosed" flag, written by the close button and read at construction, keeps
 * the carousel hidden in later instances.
 */
package com.zalvarix.is.coming.business.feeds;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarix.is.coming.R;
import com.zalvarix.is.coming.business.feeds.view.FixedSpeedScroller;
import com.zalvarix.is.coming.business.feeds.view.LoopViewPager;
import com.zalvarix.is.coming.business.feeds.view.VerticalViewPager;
import com.zalvarix.is.coming.util.PreferenceUtil;
import com.zalvarix.is.coming.util.ScreenUtil;
import com.zalvarix.is.coming.util.ThreadHelper;
import com.zalvarix.is.coming.web.ZenvetiaWebActivity;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FeedsHeaderView extends LinearLayout implements View.OnClickListener, Runnable {

    boolean isLoop = true;
    /**
     * Count of auto-advance steps taken by run(); it is only incremented and is mapped onto a page
     * before use.
     */
    int pageIndex = 0;

    /**
     * Prefix for article pages; onClick appends the chosen article id and passes the result to the
     * web activity.
     */
    public static String ARTICLE_DETAIL_URL = "https://articles.example/article-detail.html?id=";

    private View mClose;

    /**
     * Auto-advancing carousel, built with boundary caching and looping and fed by
     * HeadViewPagerAdapter.
     */
    private VerticalViewPager mViewPager;

    private View mIndicator;

    private View mScrollArea;

    /**
     * Receives the whole days left until the fixed target date, computed once in initView.
     */
    private TextView mLeftDayNum;

    private View mMotto;

    private View mButton1;

    private View mButton2;

    private View mButton3;

    private View mButton4;

    private View mButton5;


    public FeedsHeaderView(Context context) {
        super(context);
        init(context);
    }

    public FeedsHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FeedsHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: initListener and initViewPager dereference fields that initView assigns, so
     * running either one first would throw NullPointerException.
     */
    void init(Context context) {
        initView(context);
        initListener(context);
        initViewPager();
    }

    private void initViewPager() {
        ArrayList<MottoItem> items = new ArrayList<>();
        items.add(new MottoItem("自考是什么？", "经国务院批准创立，是对自学者进行的高等教育考试"));
        items.add(new MottoItem("自考学历的含金量如何？", "自考学历，可享受普通高等教育毕业证书同等法律效力"));
        items.add(new MottoItem("自考报考条件是怎样的？", "中华人民共和国公民，不受性别年龄、民族种族限制"));
        items.add(new MottoItem("报考流程是怎样的？", "确定专业、报名考试、学习备考、参加考试、申请毕业"));
        items.add(new MottoItem("自考专业如何选择？", "报考人员可在本地区的开考专业范围内，自愿选择专业"));
        items.add(new MottoItem("自考毕业要求有哪些？", "首先需考完专业考试计划规定的全部课程，并且成绩合格"));
        items.add(new MottoItem("修完自考学历的总花费？", "自考部门收取的考试报名费，以及自行购买教材的费用"));
        items.add(new MottoItem("自考需要报班吗？", "考生自主决定，可以完全自学，也可以选择报辅导班"));
        // Eight items are added, and run() hard-codes 8 as the page count, so adding or removing
        // items here requires changing that number too.
        mViewPager.setAdapter(new HeadViewPagerAdapter(items));

        // Replaces the ViewPager's private scroller with a FixedSpeedScroller so each page change
        // animates over 300 with an accelerating curve. If reflection fails, the exception is
        // printed and the default scroller stays.
        try {
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mScroller
                    = new FixedSpeedScroller(mViewPager.getContext(), new AccelerateInterpolator());     //利用反射设置成自己的ViewPager中设置的滚动速度
            mField.set(mViewPager, mScroller);
            mScroller.setmDuration(300);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the auto-advance loop: run() first fires after a 1000 delay and then reposts
        // itself.
        ThreadHelper.postOnUIThread(this, 1000);
    }

    private void initListener(Context context) {
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the carousel and its indicator and persists that choice so later instances
                // start hidden. It then sets the info section's bottom margin to 10dp.
                mScrollArea.setVisibility(GONE);
                mIndicator.setVisibility(GONE);
                PreferenceUtil.getInstance(context).saveBoolean("isClosed", true);
                View view = (View) findViewById(R.id.infos_section);
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
                marginLayoutParams.bottomMargin = ScreenUtil.dpToPx(10);
                view.setLayoutParams(marginLayoutParams);
            }
        });
        mButton1.setOnClickListener(this);
        mButton2.setOnClickListener(this);
        mButton3.setOnClickListener(this);
        mButton4.setOnClickListener(this);
        mButton5.setOnClickListener(this);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.feeds_fragment_list_head, this, true);
        mClose = findViewById(R.id.feeds_fragment_head_close);
        mViewPager = (VerticalViewPager) findViewById(R.id.feeds_fragment_head_vertical_viewpager);
        mViewPager.setBoundaryCaching(true);
        mViewPager.setBoundaryLooping(true);
        mIndicator = (View) findViewById(R.id.feeds_fragment_head_scroll_indicator);
        mScrollArea = (View) findViewById(R.id.feeds_fragment_head_scroll_area);
        mLeftDayNum = (TextView) findViewById(R.id.feeds_fragment_head_left_day_num);
        mMotto = findViewById(R.id.feeds_fragment_head_motto);
        mButton1 = findViewById(R.id.feeds_fragment_head_section1);
        mButton2 = findViewById(R.id.feeds_fragment_head_section2);
        mButton3 = findViewById(R.id.feeds_fragment_head_section3);
        mButton4 = findViewById(R.id.feeds_fragment_head_section4);
        mButton5 = findViewById(R.id.feeds_fragment_head_section5);
        // The scroll area shares onClick with the five sections, so tapping the carousel opens an
        // article too.
        mScrollArea.setOnClickListener(this);
        Date now = new Date();
        // 距离考试日期的剩余天数
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            Date futureDate = fmt.parse("20180911");
            // Integer division truncates toward zero, so 1.5 days remaining (129,600,000 ms) shows
            // 1; once the date passes, the value becomes zero or negative.
            long num = (futureDate.getTime() - now.getTime()) / (24 * 60 * 60 * 1000);
            mLeftDayNum.setText(String.valueOf(num));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A close made in an earlier session hides the carousel at once; this path sets the info
        // section's bottom margin to 16dp.
        if (PreferenceUtil.getInstance(context).getBoolean("isClosed", false)) {
            mScrollArea.setVisibility(GONE);
            mIndicator.setVisibility(GONE);
            View view = (View) findViewById(R.id.infos_section);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.bottomMargin = ScreenUtil.dpToPx(16);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        // Stays empty for any id not listed, so the isEmpty check below opens nothing. The scroll
        // area and section 1 both map to article "1".
        String articleId = "";
        switch (v.getId()) {
            case R.id.feeds_fragment_head_scroll_area:
                articleId = "1";
                break;
            case R.id.feeds_fragment_head_section1:
                articleId = "1";
                break;
            case R.id.feeds_fragment_head_section2:
                articleId = "7";
                break;
            case R.id.feeds_fragment_head_section3:
                articleId = "8";
                break;
            case R.id.feeds_fragment_head_section4:
                articleId = "9";
                break;
            case R.id.feeds_fragment_head_section5:
                articleId = "10";
                break;
        }
        if (!TextUtils.isEmpty(articleId))
            getContext().startActivity(ZenvetiaWebActivity.newIntent(getContext(), ARTICLE_DETAIL_URL + articleId));
    }

    @Override
    public void run() {
        // Increments before use, so every call requests a new step rather than repeating the
        // current one.
        pageIndex++;
        // Rescheduling happens only while an adapter is set; with none, the loop stops and is
        // never restarted here.
        if (mViewPager.getAdapter() != null) {
            // The 8 must equal the adapter's item count. When the reflection in initViewPager
            // succeeded, the animation uses the replaced scroller's duration.
            mViewPager.setCurrentItem(LoopViewPager.toRealPosition(pageIndex, 8), true);
            ThreadHelper.postOnUIThread(this, 3000);
        }
    }

    class HeadViewPagerAdapter extends PagerAdapter {

        ArrayList<MottoItem> mottoItems;

        HeadViewPagerAdapter(ArrayList<MottoItem> items) {
            // Only null is rejected; an empty list is accepted and yields zero pages.
            if (items == null)
                throw new RuntimeException("motto items cannot be empty");
            mottoItems = items;
        }

        @Override
        public int getCount() {
            return mottoItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are keyed by their own root view, which is the object instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent so the next lines can fill it in before it is added to the
            // container explicitly.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_feeds_head_mottos, null);
            ((TextView) view.findViewById(R.id.feeds_fragment_head_motto_title)).setText(mottoItems.get(position).title);
            ((TextView) view.findViewById(R.id.feeds_fragment_head_motto_content)).setText(mottoItems.get(position).content);
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem added; keys that are not views are
            // ignored.
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }
    }
}
