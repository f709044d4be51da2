/*
 * Builds the home page header by inflating a layout into this LinearLayout and wiring a banner
 * pager, a vertically scrolling feeds ticker, tool shortcuts, an exam countdown with an animated
 * clock, up to two to-do task cards, and up to three colleges and majors. The host pushes data in
 * through the public setters: setMottos, setTopFeeds, setTopTask, updateCollegeView,
 * updateMajorView and setCountDown. Each setter rebinds its views, logs tracking events, and
 * installs click handlers that open web or detail screens. Two self-reposting UI-thread callbacks
 * (the banner runnable and this view's own run for the feeds ticker) and two clock animators are
 * stopped on detach and restarted on attach. setFragment must be called before a task check-off
 * click, because that handler calls the fragment's presenter.
 */
package com.zalvarix.comes.business.learn;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.acadamy.JumpDetailUtil;
import com.zalvarix.comes.business.acadamy.college.CollegeItemNew;
import com.zalvarix.comes.business.acadamy.major.detail.MajorItemNew;
import com.zalvarix.comes.business.feeds.exam.ExamCalendarActivity;
import com.zalvarix.comes.business.feeds.view.VerticalViewPager;
import com.zalvarix.comes.business.homepage.NewHomeActivity;
import com.zalvarix.comes.business.login.LoginUtil;
import com.zalvarix.comes.business.task.TaskActivity;
import com.zalvarix.comes.business.task.TaskItem;
import com.zalvarix.comes.business.task.TaskUtil;
import com.zalvarix.comes.business.feeds.FeedsItem;
import com.zalvarix.comes.business.web.CommonWebActivity;
import com.zalvarix.comes.business.web.FeedsWebActivity;
import com.zalvarix.comes.business.web.GuideWebActivity;
import com.zalvarix.comes.business.web.OfficialGuideWebActivity;
import com.zalvarix.comes.business.web.QualificationQueryWebActivity;
import com.zalvarix.comes.business.web.ScoreQueryWebActivity;
import com.zalvarix.comes.business.web.WikiWebActivity;
import com.zalvarix.coming.core.lib.base.track.TrackUtil;
import com.zalvarix.coming.core.lib.constance.NetConstance;
import com.zalvarix.coming.core.lib.util.AccountUtils;
import com.zalvarix.coming.core.lib.util.ThreadHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页头部布局
 */

public class FeedsHeaderView extends LinearLayout
        implements View.OnClickListener, Runnable {

    //==============static===========
    public static String ARTICLE_DETAIL_URL = NetConstance.getWebDomain() +
            "article-detail.html?id=";
    /**
     * Holds the user task id of the first task other than the one just checked off, as set by
     * handleCheckEvent; -1 means there is none. It is public and static, so every instance shares
     * it and other classes can read it.
     */
    public static int sCurrentLeftTaskId = -1;
    /**
     * Holds the color code of that remaining task, where 1 is the blue card style and 2 is the
     * yellow one, as derived in handleCheckEvent. It is -1 when no task remains.
     */
    private static int sCurrentLeftColor = -1;
    /**
     * Chooses which task card gets the blue style. A value of 1 makes card 1 blue and card 2
     * yellow; 2 swaps them. Both setTopTask and handleCheckEvent read it, so the color codes they
     * produce agree.
     */
    private static int sCurrentFirstColor = 1;

    //=============data==============
    private Runnable mottoRunnable;
    /**
     * Kept so setMottos can remove the previous listener before adding a new one; without that,
     * each call would stack one more listener on the pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Kept so repeated initClock calls and onDetachedFromWindow can cancel the running rotations.
     */
    private ValueAnimator mMinuteAnim, mHourAnim;

    //==============view=============
    private LinearLayout mTask1View, mTask2View;
    private TextView mTask1Title, mTask2Title, mTask1Content,
            mTask2Content;
    private ImageView mTask1Img, mTask2Img, mTask1Check, mTask2Check,
            mTask1More, mTask2More;
    /**
     * Banner pager; setMottos replaces its adapter on every call, and the banner runnable advances
     * its current item.
     */
    private ViewPager mViewPager;
    /**
     * Host fragment set by setFragment; handleTaskItemClick calls its presenter when a task is
     * checked off.
     */
    private HotLearningFragment fragment;
    private IndicatorView mIndicator;
    boolean isLoop = true;
    private View mButton1, mButton2, mButton3, mButton4, mButton5;
    /**
     * Stays null until setTopFeeds gets a non-empty list. The run ticker is only posted after this
     * is assigned, and onAttachedToWindow checks it for null.
     */
    private VerticalViewPager verticalViewPager;
    int pageIndex = 0;

    /**
     * Every constructor ends in init, so the layout is inflated whether the view is built from XML
     * or from code.
     */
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
     * 初始化
     *
     * @param context
     */
    void init(Context context) {
        //1.初始化view
        initView(context);
        //2.初始化listener
        initListener(context);
        // Passing null to both update methods hides the college and major sections until real data
        // arrives.
        initAcademy();
        //4.初始化feeds
        findViewById(R.id.feeds_area).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtil.trackCustomEvent("homepage_click_news");
                // Builds the feeds URL from the web domain and the region id; for region 5 it ends
                // in "feeds.html?region_id=5".
                getContext().startActivity(FeedsWebActivity.newIntent(getContext(),
                        NetConstance.getWebDomain() + "feeds.html?region_id=" +
                                AccountUtils.getRegionId()));
            }
        });
        // initLooper and initTask look up child views, so they must run after initView has
        // inflated the layout.
        initLooper();
        initTask();
        // Draws this header without an offscreen hardware or software layer.
        setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * Caches the two task card views so setTopTask can restyle and rebind them; the to-do entry
     * opens TaskActivity.
     */
    private void initTask() {
        mTask1View = (LinearLayout) findViewById(R.id.task_1_area);
        mTask1Img = (ImageView) findViewById(R.id.task_1_img);
        mTask1Title = (TextView) findViewById(R.id.task_1_title);
        mTask1Content = (TextView) findViewById(R.id.task_1_content);
        mTask1Check = (ImageView) findViewById(R.id.task_1_check);
        mTask1More = (ImageView) findViewById(R.id.task_1_more);
        mTask2View = (LinearLayout) findViewById(R.id.task_2_area);
        mTask2Img = (ImageView) findViewById(R.id.task_2_img);
        mTask2Title = (TextView) findViewById(R.id.task_2_title);
        mTask2Content = (TextView) findViewById(R.id.task_2_content);
        mTask2Check = (ImageView) findViewById(R.id.task_2_check);
        mTask2More = (ImageView) findViewById(R.id.task_2_more);
        findViewById(R.id.todo_enter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtil.trackCustomEvent("homepage_click_todocenter");
                getContext().startActivity(new Intent(getContext(), TaskActivity.class));
            }
        });
    }

    /**
     * The indicator starts hidden, but setMottos still keeps its count and current item in step
     * with the pager.
     */
    private void initLooper() {
        mViewPager = (ViewPager) findViewById(R.id.home_page_looper_pager);
        mIndicator = (IndicatorView) findViewById(R.id.home_page_looper_indicator);
        mIndicator.setVisibility(GONE);
    }

    /**
     * Removes any pending banner advance before rebuilding, so only one copy of the runnable
     * loops. A null list is replaced by one default MottoItem, so the pager always has at least
     * one page.
     */
    public void setMottos(List<MottoItem> mottoItems) {
        ThreadHelper.removeCallbackOnUIThread(mottoRunnable);
        if (mottoItems == null) {
            mottoItems = new ArrayList<>();
            MottoItem mottoItem = new MottoItem();
            mottoItems.add(mottoItem);
        }
        HeadViewPagerAdapter headViewPagerAdapter = new HeadViewPagerAdapter(mottoItems);
        mIndicator.setCount(mottoItems.size());
        mViewPager.setAdapter(headViewPagerAdapter);
        // Keeps up to four pages on each side of the current one alive instead of recreating them
        // while the pager scrolls.
        mViewPager.setOffscreenPageLimit(4);
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sends one show event per banner, numbered from 1; the third banner logs
        // "homepage_show_banner3" with its id and the user's province. Entries with id 0 are
        // skipped.
        int size = mottoItems.size();
        for (int i = 0; i < size; i++) {
            MottoItem mottoItem = mottoItems.get(i);
            if (mottoItem.getId() == 0) {//空数据，不埋点
                continue;
            }
            Map<String, String> trackMap = new HashMap<>();
            trackMap.put("banner_id", String.valueOf(mottoItem.getId()));
            trackMap.put("province", AccountUtils.getProvince());
            TrackUtil.trackCustomEvent("homepage_show_banner" + (i + 1), trackMap);
        }
        // Each run advances one page and wraps after the last one. With 3 banners the order is 0,
        // 1, 2, 0. It reposts itself every 3000 ms until removed at the next setMottos or on
        // detach.
        mottoRunnable = new Runnable() {
            @Override
            public void run() {
                int index = mViewPager.getCurrentItem();
                index++;
                if (index >= size) {
                    index = 0;
                }
                mViewPager.setCurrentItem(index);
                ThreadHelper.postOnUIThread(this, 3000);
            }
        };
        // The first advance happens after 3000 ms; from then on the runnable reposts itself.
        ThreadHelper.postOnUIThread(mottoRunnable, 3000);
    }

    /**
     * Starts both academy sections hidden by passing null, which takes the GONE branch of each
     * update method.
     */
    private void initAcademy() {
        updateCollegeView(null);
        updateMajorView(null);
    }

    /**
     * initView must run first because it assigns mButton1 to mButton5. All six views send their
     * clicks to this class's onClick.
     */
    private void initListener(Context context) {
        mButton1.setOnClickListener(this);
        mButton2.setOnClickListener(this);
        mButton3.setOnClickListener(this);
        mButton4.setOnClickListener(this);
        mButton5.setOnClickListener(this);
        findViewById(R.id.bonus_btn).setOnClickListener(this);
    }

    /**
     * inflate attaches the layout under this view, so every later findViewById call searches it.
     * The countdown area opens the exam calendar.
     */
    private void initView(Context context) {
        inflate(context, R.layout.feeds_fragment_list_head, this);
        mButton1 = findViewById(R.id.feeds_fragment_head_section1);
        mButton2 = findViewById(R.id.feeds_fragment_head_section2);
        mButton3 = findViewById(R.id.feeds_fragment_head_section3);
        mButton4 = findViewById(R.id.feeds_fragment_head_section4);
        mButton5 = findViewById(R.id.feeds_fragment_head_section5);
        refreshLocation(AccountUtils.getProvince());
        findViewById(R.id.count_down_area).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), ExamCalendarActivity.class));
            }
        });
    }

    /**
     * The minute hand makes a full turn every 10 s and the hour hand every 20 s, so the minute
     * hand turns twice as fast. Both repeat until the next call or a detach cancels them.
     */
    private void initClock() {
        // Cancels the previous animators so that calling this again, once per countdown state
        // change, does not leave older rotations running beside the new ones.
        if (mMinuteAnim != null) mMinuteAnim.cancel();
        if (mHourAnim != null) mHourAnim.cancel();
        final ImageView clockOuter = (ImageView) findViewById(R.id.clock_outer);
        final ImageView hour = (ImageView) findViewById(R.id.clock_hour);
        final ImageView minute = (ImageView) findViewById(R.id.clock_minute);

        // ofInt yields whole degrees from 0 to 360. RESTART jumps back to 0, which looks the same
        // as 360, so the hand turns without a visible jump.
        ValueAnimator minuteAnim = ValueAnimator.ofInt(0, 360).setDuration(10000);
        minuteAnim.setRepeatMode(ValueAnimator.RESTART);
        minuteAnim.setRepeatCount(ValueAnimator.INFINITE);
        minuteAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int angle = (int) animation.getAnimatedValue();
                minute.setRotation(angle);
            }
        });

        minuteAnim.start();
        mMinuteAnim = minuteAnim;
        ValueAnimator hourAnim = ValueAnimator.ofInt(0, 360).setDuration(20000);
        hourAnim.setRepeatMode(ValueAnimator.RESTART);
        hourAnim.setRepeatCount(ValueAnimator.INFINITE);
        hourAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int angle = (int) animation.getAnimatedValue();
                hour.setRotation(angle);
            }
        });
        hourAnim.start();
        mHourAnim = hourAnim;
    }

    /**
     * Dispatches by view id. Each case opens one web screen and logs one tracking event. Most
     * cases append a fixed article id to ARTICLE_DETAIL_URL; section 3, for example, opens
     * ARTICLE_DETAIL_URL + "8". Ids not listed here do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        String articleId = "1";
        switch (id) {
            case R.id.feeds_fragment_head_section1:
                articleId = "1";//wiki
                getContext().startActivity(WikiWebActivity.newIntent(getContext(), ARTICLE_DETAIL_URL + articleId));
                TrackUtil.trackCustomEvent("homepage_click_tools_wiki");
                break;
            case R.id.feeds_fragment_head_section2:
                // The signup guide URL carries both the province and the region id as query
                // parameters.
                getContext().startActivity(GuideWebActivity.newIntent(getContext(),
                        NetConstance.getWebDomain() + "guide-detail.html?position=" +
                                AccountUtils.getProvince() + "&region_id=" +
                                AccountUtils.getRegionId()));
                TrackUtil.trackCustomEvent("homepage_click_tools_signup");
                break;
            case R.id.feeds_fragment_head_section3:
                articleId = "8";//毕业资格认定
                getContext().startActivity(QualificationQueryWebActivity.newIntent(getContext(), ARTICLE_DETAIL_URL + articleId));
                TrackUtil.trackCustomEvent("homepage_click_tools_graduatequery");
                break;
            case R.id.feeds_fragment_head_section4:
                TrackUtil.trackCustomEvent("homepage_click_tools_examresult");
                articleId = "9";//成绩查询
                getContext().startActivity(ScoreQueryWebActivity.newIntent(getContext(), ARTICLE_DETAIL_URL + articleId));
                break;
            case R.id.feeds_fragment_head_section5:
                // The official-site navigation page takes only the region id.
                getContext().startActivity(OfficialGuideWebActivity.newIntent(getContext(),
                        NetConstance.getWebDomain() + "website-nav.html?region_id=" +
                                AccountUtils.getRegionId()));
                TrackUtil.trackCustomEvent("homepage_click_tools_officialweb");
                break;
            // bonus_btn is registered in initListener next to the five sections and opens the
            // share page.
            case R.id.bonus_btn:
                TrackUtil.trackCustomEvent("homepage_click_doc_upload");
                getContext().startActivity(CommonWebActivity.newIntent(getContext(),
                        NetConstance.getWebDomain() + "share.html"));
                break;
        }
    }

    /**
     * Auto-advance for the vertical feeds pager, posted by setTopFeeds. It wraps to 0 once the
     * index reaches the adapter count. It reposts itself every 3000 ms until setTopFeeds or a
     * detach removes it.
     */
    @Override
    public void run() {
        int index = verticalViewPager.getCurrentItem();
        index++;
        // Wraps once the next index reaches the adapter count; with 4 feeds at item 3, the index
        // becomes 4 and wraps to 0. With no adapter, the incremented index is used as it is.
        if (verticalViewPager.getAdapter() != null &&
                verticalViewPager.getAdapter().getCount() <= index)
            index = 0;
        verticalViewPager.setCurrentItem(index);
        ThreadHelper.postOnUIThread(this, 3000);
    }

    /**
     * 显示倒计时的view
     *
     * @param leftDay  剩余天数
     * @param examDate 考试时间
     */
    public void showDaysView(long leftDay, String examDate) {
        // Restarts the clock, then writes the day count; a leftDay of 12 shows "考试倒计时12天".
        initClock();
        TextView countDown = (TextView) findViewById(R.id.count_down_txt);
        countDown.setText(String.format("考试倒计时%s天", String.valueOf(leftDay)));
    }

    /**
     * 显示考试中
     *
     * @param examName
     */
    public void showExamingView(String examName) {
        // Uses the same clock restart as the other two countdown states; only the text differs.
        initClock();
        TextView countDown = (TextView) findViewById(R.id.count_down_txt);
        countDown.setText("考试中，加油！");
    }

    /**
     * 设置位置
     *
     * @param provinceName 位置
     */
    public void refreshLocation(String provinceName) {
        if (TextUtils.isEmpty(provinceName)) {
        } else {
        }
    }

    /**
     * Turns the raw days text into one of three countdown states and logs the inputs first.
     */
    public void setCountDown(String days, String date) {
        Log.d("FeedsHeaderView", "剩几天：" + days + "考试日期：" + date);
        int daysInt;
        try {
            // Integer.valueOf throws for null or non-numeric text such as "abc"; the catch sends
            // that case to the error view and stops.
            daysInt = Integer.valueOf(days);
        } catch (Exception e) {
            showErrorView("");
            return;
        }
        // Negative values show the error view, "0" shows the exam-in-progress text, and a positive
        // value such as "30" shows the 30-day countdown.
        if (daysInt <= -1) {
            showErrorView("");
        } else if (daysInt == 0) {
            showExamingView(date);
        } else {
            showDaysView(daysInt, date);
        }
    }

    /**
     * 显示错误时的界面
     *
     * @param examName
     */
    private void showErrorView(String examName) {
        // Still starts the clock, so the clock face animates even while the exam date is unknown.
        initClock();
        TextView countDown = (TextView) findViewById(R.id.count_down_txt);
        countDown.setText("考试时间待公布");
    }

    /**
     * 更新专业的信息
     *
     * @param majorDetailItemNews
     */
    public void updateMajorView(final List<MajorItemNew> majorDetailItemNews) {
        // A null or empty list sets the section, divider and title to GONE, so they take no layout
        // space.
        if (majorDetailItemNews == null || majorDetailItemNews.size() == 0) {
            findViewById(R.id.major_section).setVisibility(GONE);
            findViewById(R.id.major_divider).setVisibility(GONE);
            findViewById(R.id.major_title).setVisibility(GONE);
        } else {
            findViewById(R.id.major_section).setVisibility(VISIBLE);
            findViewById(R.id.major_divider).setVisibility(VISIBLE);
            findViewById(R.id.major_title).setVisibility(VISIBLE);
            // The title click works only when the context is NewHomeActivity itself. This method
            // passes true to toAcademyFragment, and updateCollegeView passes false.
            findViewById(R.id.major_title).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = getContext();
                    if (context instanceof NewHomeActivity) {
                        TrackUtil.trackCustomEvent("homepage_click_major_more");
                        ((NewHomeActivity) context).toAcademyFragment(true);
                    }
                }
            });
            // Slot 1 shows item 0. Each click listener captures the final list and a fixed index,
            // so a click logs that item's major_id and opens its detail screen.
            if (majorDetailItemNews.size() >= 1) {
                findViewById(R.id.major_1).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.major_1_txt)).setText(majorDetailItemNews.get(0).getName());
                // Glide shows school_empty until the icon loads.
                Glide.with(getContext())
                        .load(majorDetailItemNews.get(0).getIcon())
                        .apply(new RequestOptions().placeholder(R.drawable.school_empty))
                        .into(((ImageView) findViewById(R.id.major_1_icon)));

                findViewById(R.id.major_1).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> trackMap = new HashMap<>();
                        trackMap.put("major_id", String.valueOf(majorDetailItemNews.get(
                                0).getMajor_id()));
                        TrackUtil.trackCustomEvent("homepage_click_major", trackMap);
                        JumpDetailUtil.jumpToMajorDetail(getContext(), majorDetailItemNews.get(0));
                    }
                });

            }
            // With exactly one item, slots 2 and 3 and the sub-divider become INVISIBLE, so they
            // keep their space. Their listeners are cleared so items from an earlier call can no
            // longer be opened.
            if (majorDetailItemNews.size() >= 2) {
                findViewById(R.id.major_2).setVisibility(VISIBLE);
                findViewById(R.id.major_sub_divider).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.major_2_txt)).setText(majorDetailItemNews.get(1).getName());
                Glide.with(getContext())
                        .load(majorDetailItemNews.get(1).getIcon())
                        .apply(new RequestOptions().placeholder(R.drawable.school_empty))
                        .into(((ImageView) findViewById(R.id.major_2_icon)));

                findViewById(R.id.major_2).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> trackMap = new HashMap<>();
                        trackMap.put("major_id", String.valueOf(majorDetailItemNews.get(
                                1).getMajor_id()));
                        TrackUtil.trackCustomEvent("homepage_click_major", trackMap);
                        JumpDetailUtil.jumpToMajorDetail(getContext(), majorDetailItemNews.get(1));
                    }
                });
            } else {
                findViewById(R.id.major_2).setVisibility(INVISIBLE);
                findViewById(R.id.major_3).setVisibility(INVISIBLE);
                findViewById(R.id.major_sub_divider).setVisibility(INVISIBLE);
                findViewById(R.id.major_2).setOnClickListener(null);
                findViewById(R.id.major_3).setOnClickListener(null);
            }
            // With two items only slot 3 is cleared; with three or more, items after the third are
            // ignored.
            if (majorDetailItemNews.size() >= 3) {
                findViewById(R.id.major_3).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.major_3_txt)).setText(majorDetailItemNews.get(2).getName());
                Glide.with(getContext())
                        .load(majorDetailItemNews.get(2).getIcon())
                        .apply(new RequestOptions().placeholder(R.drawable.school_empty))
                        .into(((ImageView) findViewById(R.id.major_3_icon)));

                findViewById(R.id.major_3).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> trackMap = new HashMap<>();
                        trackMap.put("major_id", String.valueOf(majorDetailItemNews.get(
                                2).getMajor_id()));
                        TrackUtil.trackCustomEvent("homepage_click_major", trackMap);
                        JumpDetailUtil.jumpToMajorDetail(getContext(), majorDetailItemNews.get(2));
                    }
                });
            } else {
                findViewById(R.id.major_3).setVisibility(INVISIBLE);
                findViewById(R.id.major_3).setOnClickListener(null);
            }
        }
    }

    /**
     * 更新学校信息
     *
     * @param collegeItemNewList
     */
    public void updateCollegeView(final List<CollegeItemNew> collegeItemNewList) {
        // Follows the same rules as updateMajorView: a null or empty list sets the section,
        // divider and title to GONE.
        if (collegeItemNewList == null || collegeItemNewList.size() == 0) {
            findViewById(R.id.college_section).setVisibility(GONE);
            findViewById(R.id.college_divider).setVisibility(GONE);
            findViewById(R.id.college_title).setVisibility(GONE);
        } else {
            findViewById(R.id.college_section).setVisibility(VISIBLE);
            findViewById(R.id.college_divider).setVisibility(VISIBLE);
            findViewById(R.id.college_title).setVisibility(VISIBLE);
            // Opens the academy tab with false, where the major title passes true; it works only
            // when the context is NewHomeActivity.
            findViewById(R.id.college_title).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = getContext();
                    if (context instanceof NewHomeActivity) {
                        TrackUtil.trackCustomEvent("homepage_click_school_more");
                        ((NewHomeActivity) context).toAcademyFragment(false);
                    }
                }
            });

            // Slot 1 binds item 0. Its listener logs college_id and opens the school detail for
            // that item.
            if (collegeItemNewList.size() >= 1) {
                findViewById(R.id.college_1).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.college_1_txt)).setText(collegeItemNewList.get(0).getName());
                Glide.with(getContext())
                        .load(collegeItemNewList.get(0).getCollegesImageUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.school_empty))
                        .into(((ImageView) findViewById(R.id.college_1_icon)));

                findViewById(R.id.college_1).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> trackMap = new HashMap<>();
                        trackMap.put("college_id", String.valueOf(collegeItemNewList.get(
                                0).getCollegesId()));
                        TrackUtil.trackCustomEvent("homepage_click_school", trackMap);
                        JumpDetailUtil.jumpToSchoolDetail(getContext(), collegeItemNewList.get(0));
                    }
                });

            }
            // With exactly one college, slots 2 and 3 and the sub-divider turn INVISIBLE, and
            // their click listeners are removed.
            if (collegeItemNewList.size() >= 2) {
                findViewById(R.id.college_2).setVisibility(VISIBLE);
                findViewById(R.id.college_sub_divider).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.college_2_txt)).setText(collegeItemNewList.get(1).getName());
                Glide.with(getContext())
                        .load(collegeItemNewList.get(1).getCollegesImageUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.school_empty))
                        .into(((ImageView) findViewById(R.id.college_2_icon)));


                findViewById(R.id.college_2).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> trackMap = new HashMap<>();
                        trackMap.put("college_id", String.valueOf(collegeItemNewList.get(
                                1).getCollegesId()));
                        TrackUtil.trackCustomEvent("homepage_click_school", trackMap);
                        JumpDetailUtil.jumpToSchoolDetail(getContext(), collegeItemNewList.get(1));
                    }
                });
            } else {
                findViewById(R.id.college_2).setVisibility(View.INVISIBLE);
                findViewById(R.id.college_3).setVisibility(View.INVISIBLE);
                findViewById(R.id.college_sub_divider).setVisibility(INVISIBLE);
                findViewById(R.id.college_2).setOnClickListener(null);
                findViewById(R.id.college_3).setOnClickListener(null);
            }
            // Slot 3 is filled only from a third college; otherwise it is hidden and made
            // unclickable.
            if (collegeItemNewList.size() >= 3) {
                findViewById(R.id.college_3).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.college_3_txt)).setText(collegeItemNewList.get(2).getName());
                Glide.with(getContext())
                        .load(collegeItemNewList.get(2).getCollegesImageUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.school_empty))
                        .into(((ImageView) findViewById(R.id.college_3_icon)));

                findViewById(R.id.college_3).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> trackMap = new HashMap<>();
                        trackMap.put("college_id", String.valueOf(collegeItemNewList.get(
                                2).getCollegesId()));
                        TrackUtil.trackCustomEvent("homepage_click_school", trackMap);
                        JumpDetailUtil.jumpToSchoolDetail(getContext(), collegeItemNewList.get(2));
                    }
                });
            } else {
                findViewById(R.id.college_3).setVisibility(INVISIBLE);
                findViewById(R.id.college_3).setOnClickListener(null);
            }
        }
    }

    /**
     * A null list hides both cards but leaves task_area as it is. A non-null list must hold at
     * least one item, because item 0 is read without a check.
     */
    public void setTopTask(final List<TaskItem> taskItems) {
        if (taskItems == null) {
            mTask1View.setVisibility(GONE);
            mTask2View.setVisibility(GONE);
        } else {
            findViewById(R.id.task_area).setVisibility(VISIBLE);
            mTask1View.setVisibility(VISIBLE);
            mTask2View.setVisibility(VISIBLE);
            // Picks blue or yellow drawables for card 1 from sCurrentFirstColor; card 2 below uses
            // the opposite test, so the two cards always differ in color.
            if (sCurrentFirstColor == 1) {
                mTask1View.setBackgroundResource(R.drawable.task_background_blue);
                mTask1Img.setImageResource(R.drawable.task_blue);
                // A status of 0 together with a timeStatus of 1 selects the lock check image.
                // handleTaskItemClick uses the same test to ignore a check on such a task.
                if (taskItems.get(0).getStatus() == 0 && taskItems.get(0).getTimeStatus() == 1) {
                    mTask1Check.setImageResource(R.drawable.complete_blue_lock);
                } else {
                    mTask1Check.setImageResource(R.drawable.complete_blue_default);
                }
                mTask1More.setImageResource(R.drawable.task_enter_blue);
            } else {
                mTask1View.setBackgroundResource(R.drawable.task_background_yellow);
                mTask1Img.setImageResource(R.drawable.task_yellow);
                if (taskItems.get(0).getStatus() == 0 && taskItems.get(0).getTimeStatus() == 1) {
                    mTask1Check.setImageResource(R.drawable.complete_yellow_lock);
                } else {
                    mTask1Check.setImageResource(R.drawable.complete_yellow_default);
                }
                mTask1More.setImageResource(R.drawable.task_enter_yellow);
            }
            mTask1Title.setText(taskItems.get(0).getTitle());
            mTask1Content.setText(taskItems.get(0).getSubTitle());
            // The image, the content area and the more area all open the task detail (button 1);
            // only the check area below passes button 2 to mark the task done.
            mTask1Img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleTaskItemClick(taskItems.get(0), 1, taskItems);
                }
            });
            findViewById(R.id.task_1_content_area).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleTaskItemClick(taskItems.get(0), 1, taskItems);
                }
            });
            findViewById(R.id.task_1_more_area).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleTaskItemClick(taskItems.get(0), 1, taskItems);
                }
            });
            //点击打勾的事件
            findViewById(R.id.check_1_area).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleTaskItemClick(taskItems.get(0), 2, taskItems);
                }
            });

            // The second card is bound only for exactly two items; any other count hides it, so a
            // list of 1 or 3 items leaves card 2 GONE.
            if (taskItems.size() == 2) {
                if (sCurrentFirstColor == 2) {
                    mTask2View.setBackgroundResource(R.drawable.task_background_blue);
                    mTask2Img.setImageResource(R.drawable.task_blue);
                    if (taskItems.get(1).getStatus() == 0 && taskItems.get(1).getTimeStatus() == 1) {
                        mTask2Check.setImageResource(R.drawable.complete_blue_lock);
                    } else {
                        mTask2Check.setImageResource(R.drawable.complete_blue_default);
                    }
                    mTask2More.setImageResource(R.drawable.task_enter_blue);
                } else {
                    mTask2View.setBackgroundResource(R.drawable.task_background_yellow);
                    mTask2Img.setImageResource(R.drawable.task_yellow);
                    if (taskItems.get(1).getStatus() == 0 && taskItems.get(1).getTimeStatus() == 1) {
                        mTask2Check.setImageResource(R.drawable.complete_yellow_lock);
                    } else {
                        mTask2Check.setImageResource(R.drawable.complete_yellow_default);
                    }
                    mTask2More.setImageResource(R.drawable.task_enter_yellow);
                }
                mTask2Title.setText(taskItems.get(1).getTitle());
                mTask2Content.setText(taskItems.get(1).getSubTitle());
                mTask2Img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleTaskItemClick(taskItems.get(1), 1, taskItems);
                    }
                });
                findViewById(R.id.task_2_content_area).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleTaskItemClick(taskItems.get(1), 1, taskItems);
                    }
                });
                findViewById(R.id.task_2_more_area).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleTaskItemClick(taskItems.get(1), 1, taskItems);
                    }
                });
                findViewById(R.id.check_2_area).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleTaskItemClick(taskItems.get(1), 2, taskItems);
                    }
                });
            } else {
                mTask2View.setVisibility(GONE);
            }
        }
    }

    /**
     * Button 2 is a check-off and any other value opens the detail. A check-off while logged out
     * only opens the login screen and logs nothing.
     */
    private void handleTaskItemClick(final TaskItem item, int button, List<TaskItem> taskItems) {
        if (button == 2) {
            if (!AccountUtils.getLoginStatus()) {
                LoginUtil.launchLoginActivity(getContext());
            } else {
                Map<String, String> trackMap = new HashMap<>();
                trackMap.put("title", item.getTitle());
                TrackUtil.trackCustomEvent("homepage_click_todo_finish", trackMap);
                // A locked task logs the finish event but is not changed.
                if (item.getStatus() == 0 && item.getTimeStatus() == 1) {
                    //锁定状态，不处理
                } else {
                    // Asks the presenter to set this user task's status to 1, then records which
                    // task remains. fragment must already be set by setFragment.
                    fragment.getPresenter().editTaskStatus(item.getUserTaskId(), 1);
                    handleCheckEvent(taskItems, item.getUserTaskId());
                }
            }
        } else {
            Map<String, String> trackMap = new HashMap<>();
            trackMap.put("title", item.getTitle());
            TrackUtil.trackCustomEvent("homepage_click_todoitem", trackMap);
            TaskUtil.jumpToTaskDetail(getContext(),
                    item);
        }
    }

    /**
     * Must be called before any task check-off click, because handleTaskItemClick uses this
     * fragment's presenter.
     */
    public void setFragment(HotLearningFragment hotLearningFragment) {
        fragment = hotLearningFragment;
    }

    /**
     * Removes each callback before posting it again so reattaching never runs two copies at once.
     * The feeds ticker resumes only if its area is visible.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mottoRunnable != null) {
            ThreadHelper.removeCallbackOnUIThread(mottoRunnable);
            ThreadHelper.postOnUIThread(mottoRunnable, 3000);
        }
        if (verticalViewPager != null && findViewById(R.id.feeds_area).getVisibility() == VISIBLE) {
            ThreadHelper.removeCallbackOnUIThread(this);
            ThreadHelper.postOnUIThread(this, 3000);
        }
        // onDetachedFromWindow cancels the animators, which leaves isStarted false, so they start
        // again after reattaching.
        if (mMinuteAnim != null && !mMinuteAnim.isStarted()) mMinuteAnim.start();
        if (mHourAnim != null && !mHourAnim.isStarted()) mHourAnim.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops both repost loops and both rotations so nothing keeps running while the view is
        // off screen.
        ThreadHelper.removeCallbackOnUIThread(mottoRunnable);
        ThreadHelper.removeCallbackOnUIThread(this);
        if (mMinuteAnim != null) mMinuteAnim.cancel();
        if (mHourAnim != null) mHourAnim.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * Finds the first task whose id differs from the checked one, stores its id, and maps its
     * position to a color. With items [A id 5, B id 7], checking 5 with sCurrentFirstColor 1 skips
     * A, then stores 7 with color 2. If no other task exists, both values stay -1.
     */
    private void handleCheckEvent(List<TaskItem> taskItems, int itemTaskId) {
        sCurrentLeftTaskId = -1;
        sCurrentLeftColor = -1;
        for (int i = 0; i < taskItems.size(); i++) {
            TaskItem taskItem = taskItems.get(i);
            if (taskItem.getUserTaskId() == itemTaskId) {
                continue;
            } else {
                if (i == 0) {
                    if (sCurrentFirstColor == 1) {
                        sCurrentLeftColor = 1;
                    } else {
                        sCurrentLeftColor = 2;
                    }
                } else if (i == 1) {
                    if (sCurrentFirstColor == 1) {
                        sCurrentLeftColor = 2;
                    } else {
                        sCurrentLeftColor = 1;
                    }
                }
            }
            sCurrentLeftTaskId = taskItem.getUserTaskId();
            break;
        }
    }

    /**
     * Stops the ticker first. An empty or null list hides the feeds area and leaves the ticker
     * stopped; otherwise a new adapter is set and the ticker restarts after 3000 ms.
     */
    public void setTopFeeds(List<FeedsItem> feedsItems) {
        ThreadHelper.removeCallbackOnUIThread(this);
        if (feedsItems == null || feedsItems.size() == 0) {
            findViewById(R.id.feeds_area).setVisibility(GONE);
        } else {
            findViewById(R.id.feeds_area).setVisibility(VISIBLE);
            verticalViewPager = (VerticalViewPager) findViewById(R.id.feeds_viewpager);
            verticalViewPager.setAdapter(new FeedsViewPagerAdapter(feedsItems));
            ThreadHelper.postOnUIThread(this, 3000);
        }
    }

    /**
     * Shows one text row per feed title inside the vertical ticker.
     */
    class FeedsViewPagerAdapter extends PagerAdapter {
        List<FeedsItem> mottoItems;

        FeedsViewPagerAdapter(List<FeedsItem> items) {
            if (items == null) {
                // Never reached from setTopFeeds, which passes only non-empty lists.
                throw new RuntimeException("motto items cannot be empty");
            }
            mottoItems = items;
        }

        @Override
        public int getCount() {
            return mottoItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity comparison matches each
            // page to its key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.feeds_item_layout,
                    container, false);
            ((TextView) view.findViewById(R.id.feeds_item_txt)).setText(mottoItems.get(position).getTitle());
            // Each row is added with WRAP_CONTENT in both directions.
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild every page when the data
            // set changes.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }
    }

    /**
     * Builds one banner page per MottoItem; setMottos never passes null, because it substitutes a
     * one-item list.
     */
    class HeadViewPagerAdapter extends PagerAdapter {
        List<MottoItem> mottoItems;

        HeadViewPagerAdapter(List<MottoItem> items) {
            if (items == null) {
                throw new RuntimeException("motto items cannot be empty");
            }
            mottoItems = items;
        }

        @Override
        public int getCount() {
            return mottoItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Inflated with a null parent, so the root's XML layout params are not applied, and
            // addView gives the page the container's defaults.
            View view = LayoutInflater.from(getContext()).inflate(R.layout
                    .fragment_feeds_head_mottos, null);
            ImageView imgView = (ImageView) view.findViewById(R.id.looper_item_img);

            // An empty banner_url shows the bundled banner_default image instead of loading from
            // the network.
            if (TextUtils.isEmpty(mottoItems.get(position).banner_url)) {
                Glide.with(FeedsHeaderView.this)
                        .load(R.drawable.banner_default)
                        .into(imgView);
            } else {
                Glide.with(FeedsHeaderView.this)
                        .load(mottoItems.get(position).banner_url)
                        .into(imgView);
            }
            final String url = mottoItems.get(position).url;
            // A banner is clickable only when its url is non-empty and its type equals 1; every
            // other banner gets no listener.
            if (!TextUtils.isEmpty(url) && mottoItems.get(position).type == 1) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> trackMap = new HashMap<>();
                        trackMap.put("banner_id", String.valueOf(mottoItems.get(position).getId()));
                        trackMap.put("province", AccountUtils.getProvince());
                        // Event numbers are position + 1, so the first banner logs
                        // "homepage_click_banner1", matching the show events sent from setMottos.
                        TrackUtil.trackCustomEvent("homepage_click_banner" + (position + 1), trackMap);
                        getContext().startActivity(CommonWebActivity.newIntent(getContext(), url));
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE forces pages to be recreated whenever the data set changes.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }
    }

}
