/*
 * Runs the course-schedule screen: a pull-to-refresh list of lesson and mock entries kept in step
 * with a week calendar pager and a month calendar pager. Start-up runs initDate, initComponents,
 * initData, registerListener and getFirstData in that order, and getFirstData asks the presenter
 * for the dates that have classes. setClassDateEntityList takes those dates, marks them on both
 * calendars, picks a base date and requests list data around it. updateList then merges each page
 * of results, scrolls the list and moves both pagers to match. A calendar tap or a list scroll
 * sets a new selected date (mCurrentSelectYear/Month/Day, month 0-based) and the saved pager
 * positions, while todayMonth is stored 1-based.
 */
package com.zenvetia.course.ui.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.ui.customView.IndicatorDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.CalendarUtils;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.R2;
import com.zenvetia.course.entity.NewScheduleListEntity;
import com.zenvetia.course.entity.ScheduleForYearEntity;
import com.zenvetia.course.ui.calendar.month.MonthCalendarView;
import com.zenvetia.course.ui.calendar.month.MonthView;
import com.zenvetia.course.ui.calendar.week.WeekCalendarView;
import com.zenvetia.course.ui.calendar.week.WeekView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * 课程表页面
 */
@Route(path = "/course/newscheduleactivity")
public class NewScheduleActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.actionbarButtonBack_schedule)
    ImageView actionbarButtonBackSchedule;
    @BindView(R2.id.actionbarTitle_schedule)
    TextView actionbarTitleSchedule;
    @BindView(R2.id.headerRightText_schedule)
    TextView headerRightTextSchedule;
    @BindView(R2.id.fragment_schedule_weekbar)
    WeekBarView fragmentScheduleWeekbar;
    @BindView(R2.id.activity_week_or_title_layout)
    RelativeLayout activityWeekOrTitleLayout;
    @BindView(R2.id.mCoursePtrMainList)
    PullToRefreshRecyclerView mCoursePtrMainList;
    @BindView(R2.id.iv_nodata)
    ImageView ivNodata;
    @BindView(R2.id.tv_nodata)
    TextView tvNodata;
    @BindView(R2.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R2.id.mcv_calendar)
    MonthCalendarView mcvCalendar;
    @BindView(R2.id.activity_calendar_for_month_showTitle_layout)
    LinearLayout activityCalendarForMonthShowTitleLayout;
    @BindView(R2.id.month_content)
    TextView monthContent;
    @BindView(R2.id.week_content_year)
    TextView weekContentYear;
    @BindView(R2.id.week_content_month)
    TextView weekContentMonth;
    @BindView(R2.id.activity_calendar_for_month_to_today)
    ImageView activityCalendarForMonthToToday;
    @BindView(R2.id.activity_calendar_for_month_left_onclick)
    ImageView activityCalendarForMonthLeftOnclick;
    @BindView(R2.id.activity_calendar_for_month_right_onclick)
    ImageView activityCalendarForMonthRightOnclick;
    @BindView(R2.id.calendar_for_month_dateLayout)
    RelativeLayout calendarForMonthDateLayout;
    @BindView(R2.id.activity_calendar_for_month_layout)
    RelativeLayout activityCalendarForMonthLayout;
    @BindView(R2.id.wcv_calendar)
    WeekCalendarView wcvCalendar;
    @BindView(R2.id.calendar_for_month_viewLayout)
    RelativeLayout calendarForMonthViewLayout;
    @BindView(R2.id.no_net_layout)
    ZenvetiaNoNetworkLayout noNetLayout;

    @BindView(R2.id.noData_layout)
    RelativeLayout nodataLayout;
    @BindView(R2.id.iv_nodata_image)
    ImageView noDataImage;
    @BindView(R2.id.tv_nodata_text)
    TextView noDataText;

    @BindView(R2.id.activity_week_click_to_month)
    ImageView activityWeekClickToMonth;
    @BindView(R2.id.activity_week_click_to_month_layout)
    RelativeLayout activityWeekClickToMonthLayout;
    @BindView(R2.id.activity_week_title_layout)
    RelativeLayout activityWeekTitleLayout;

    private LinearLayoutManager mLayoutManager;
    private SimpleDateFormat mSimpleDateFormat;
    private RecyclerView mCourseMainList;
    private ScheduleMainListAdapter mMainListAdapter;
    private SchedulePresenter mPresenter;

    private BaseNewFragment mScheduleFragment;
    private List<NewScheduleListEntity.DataEntity> mMainListEntity = new ArrayList<>();
    private boolean isFirstScroll = true;
    private Date mBaseDate;
    private int mBasePosition;
    private int mUpPosition;
    private int mDownPosition;

    FrameLayout flMainContainer;

    private boolean isOrNoMonth = false;
    private int monthCurrentItem, weekCurrentItem;
    private int monthSlidingItem, weekSlidingItem;
    private boolean mCurrentRowsIsSix = true;//当前月视图中的行数
    private boolean mIsAutoChangeMonthRow = true;//是否自动改变月视图的行数
    private int mCurrentSelectYear;
    private int mCurrentSelectMonth;
    private int mCurrentSelectDay;
    private int selectMonthiten, selectweekiten;

    private boolean isFristRequest = true;

    private int todayYear;
    private int todayMonth;
    private int todayDay;
    private ScheduleForYearEntity onclickDate;//点击的日期

    /**
     * 1000*60*60*24 is 86,400,000 ms, which fits in int before widening to long, so THREE_DAY_TIME
     * is 259,200,000 ms.
     */
    long ONE_DAY_TIME = 1000*60*60*24;
    long THREE_DAY_TIME = 3*ONE_DAY_TIME;

    public static Intent newIntent(Context context){
        Intent intent = new Intent();
        intent.setClass(context,NewScheduleActivity.class);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound before super.onCreate. Every init step below reads the bound fields, and
        // the calendars are read in initDate.
        setContentView(R.layout.activity_new_schedule);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // The order matters: registerListener needs mCourseMainList from initComponents, and
        // getFirstData needs mPresenter created there.
        initDate();    //初始化日期
        initComponents();
        initData();    //初始化数据
        registerListener(); //监听事件
        getFirstData();

        // Each layout pass pushes the class-date list to the month calendar again, so calendar
        // pages laid out after the dates arrived still get their markings; the empty list set at
        // field init is skipped.
        mcvCalendar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (null != classDateEntityList && classDateEntityList.size()>0) {
                    mcvCalendar.setClassDateList(classDateEntityList);
                }
            }
        });
        wcvCalendar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (null != classDateEntityList && classDateEntityList.size()>0){
                    wcvCalendar.setClassDateList(classDateEntityList);
                }
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Builds today's date as yyyy-MM-dd and sends it to the presenter. mSimpleDateFormat is
     * replaced here with the same pattern initData already set.
     */
    private void getFirstData() {
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        mPresenter.getHaveLessonAndMockDate(mSimpleDateFormat.format(new Date(System.currentTimeMillis())));
    }

    /**
     * Creates the presenter, then wires the inner RecyclerView to an adapter that shares
     * mMainListEntity, and installs the two-way pull listener.
     */
    private void initComponents() {

        mPresenter = new SchedulePresenter(this);

        mCourseMainList = mCoursePtrMainList.getRefreshableView();
        mCoursePtrMainList.setRefreshingLabel("下拉显示更多课程",
                PullToRefreshBase.Mode.PULL_FROM_START);
        mCoursePtrMainList.setRefreshingLabel("上拉显示更多课程",
                PullToRefreshBase.Mode.PULL_FROM_END);
        // getLoadingLayoutProxy(true, false) addresses only the start (pull-down) loading layout,
        // so only the header loses its drawable.
        mCoursePtrMainList.getLoadingLayoutProxy(true,false).setLoadingDrawable(null);

        mCourseMainList.setLayoutManager(new LinearLayoutManager(this));

        mMainListAdapter = new ScheduleMainListAdapter(this);
        mMainListAdapter.setEntity(mMainListEntity);

        mCourseMainList.setAdapter(mMainListAdapter);

        mCoursePtrMainList.setOnRefreshListener(getRefreshListener());
        // Keeps the manager set a few lines above; scrollToDate and the scroll listener use it to
        // locate items.
        mLayoutManager = (LinearLayoutManager) mCourseMainList.getLayoutManager();
    }

    @NonNull
    private PullToRefreshBase.OnRefreshListener2<RecyclerView> getRefreshListener() {
        return new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pulls only end the refresh until a base date exists. It is set once class dates
                // load or a date is picked.
                if (mBaseDate != null ) {
                    try {
                        // Asks for entries before the current range. The spinner and the pull
                        // indicator stay until updateList or dealWithError ends them with
                        // onRefreshComplete.
                        mPresenter.getBefore3DayData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    showNoCancelableLoading();
                } else {
                    refreshView.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Mirror of the pull-down case, asking for entries after the current range.
                if (mBaseDate != null) {
                    try {
                        mPresenter.getAfter3DayData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    showNoCancelableLoading();
                } else {
                    refreshView.onRefreshComplete();
                }
            }
        };
    }

    /**
     * Merges one page of list data. compareToken 0 replaces the list, a negative token prepends
     * the page at index 0 and a positive token appends it at the end. It then picks an anchor
     * entry (first for tokens <= 0, last for positive) and scrolls to its date, or to mBaseDate
     * when the list was replaced. On every response after the first, it syncs the calendars
     * through setScrollListenerDate. status is passed through to that call.
     */
    public void updateList(NewScheduleListEntity e, int compareToken, boolean status) {

        if (e != null) {
            hideEmptyView();
            hideLoading();
            showIndicatorDialog();
            if (compareToken == 0) {
                mMainListEntity.clear();
            }
            if (e.getData() != null) {
                // With compareToken -1 and a page of 3 items on a list of 10, the new items take
                // indices 0-2 and the old ones shift to 3-12.
                mMainListEntity.addAll(compareToken < 0 ? 0:mMainListEntity.size(),e.getData());
            }

            mCoursePtrMainList.onRefreshComplete();

            mMainListAdapter.notifyDataSetChanged();

            if (mMainListEntity.size() == 0){
                scrollToDate(mBaseDate);
            }else{
                NewScheduleListEntity.DataEntity dataEntity;
                // Prepended or replaced data anchors on the top item and appended data on the
                // bottom one, so the list lands at the edge where new entries arrived.
                if (compareToken<=0) {
                    dataEntity = mMainListEntity.get(0);
                }else {
                    dataEntity = mMainListEntity.get(mMainListEntity.size() - 1);
               }
                String type = dataEntity.getType();
                String attendClassDate ="";
                // Only "lesson" and "mock" fill the date; any other type leaves the empty string,
                // which the parse inside the try rejects and the catch absorbs.
                if ("lesson".equals(type)){
                     attendClassDate = dataEntity.getAttendClassDate();
                }else if("mock".equals(type)){
                    attendClassDate = dataEntity.getMockCalendarDate();
                }
                if (attendClassDate != null) {
                    try {
                        String[] split = null;
                        // A fresh list scrolls to the base date itself rather than to the anchor
                        // entry.
                        if (compareToken == 0) {
                            scrollToDate(mBaseDate);
                            split = mSimpleDateFormat.format(mBaseDate).split("-");
                        }else {
                            scrollToDate(mSimpleDateFormat.parse(attendClassDate));
                            split = attendClassDate.split("-");
                        }
                        // The first response only refreshes today's fields and clears the flag; no
                        // calendar sync happens, since initDate already placed both pagers on
                        // today.
                        if (isFristRequest){
                            String[] splitBase = mSimpleDateFormat.format(mBaseDate).split("-");
                            if (splitBase != null && splitBase.length >= 3){
                                Calendar calendar = Calendar.getInstance();
                                // initDate sets todayYear, todayMonth and todayDay first, and this
                                // sets them again.
                                // todayMonth is 1-based while calendar months elsewhere are
                                // 0-based, hence the todayMonth-1 comparisons.
                                todayYear = calendar.get(Calendar.YEAR);
                                todayMonth = calendar.get(Calendar.MONTH)+1;
                                todayDay = calendar.get(Calendar.DAY_OF_MONTH);
                                isFristRequest = false;
                            }
                        }else {
                            // split holds year, 1-based month and day strings;
                            // setScrollListenerDate subtracts one from the month itself.
                            if(split != null && split.length >=3) {
                                int year = Integer.parseInt(split[0]);
                                int month = Integer.parseInt(split[1]);
                                int day = Integer.parseInt(split[2]);

                                setScrollListenerDate(year, month, day,status);
                            }
                        }
                    }catch (Exception ex){
                         ex.printStackTrace();
                    }
                }
            }
            // && binds tighter than ||, so the toast shows when the page's data is null, or when
            // the page is empty and the whole list is empty too. An empty page added to a
            // non-empty list shows nothing.
            if (e.getData() == null || e.getData().size() == 0 && mMainListEntity.size() == 0){
                ToastManager.showText(this,"近期没有课程了");
            }
        }
    }

    /**
     * Ends loading and the pull indicator. Any exception whose message is not the
     * request-parameter error string switches to the no-network state, which also clears the list;
     * a null exception only ends loading.
     */
    public void dealWithError(int compareToken, Exception e) {

        hideLoading();
        mCoursePtrMainList.onRefreshComplete();
        if (e != null && !"请求参数有误".equals(e.getMessage()) ) {
            ToastManager.showText(this,"网络断开连接");
            setNoNetworkView();
        }

    }


    /**
     * Scrolls to the entry whose date is closest to date without being after it. With target day
     * 10 and entries on days 8, 9 and 11, the deltas are 2, 1 and -1 days, so index of day 9 wins;
     * if nothing qualifies (or the list is empty) position stays 0.
     */
    private void scrollToDate(Date date){
        Log.i("G_C","scrollToDate out: "+date);
        int positon = 0;
        // Long.MAX_VALUE lets the first non-negative delta win, and each later one must be
        // strictly smaller, so on equal dates the earliest index is kept.
        long tempTime = Long.MAX_VALUE;
        for (int i=0;i<mMainListEntity.size();i++){
            NewScheduleListEntity.DataEntity e = mMainListEntity.get(i);
            String attendClassDate;
            if ("lesson".equals(e.getType())){
                attendClassDate = e.getAttendClassDate();
            }else {
                attendClassDate = e.getMockCalendarDate();
            }
            if (attendClassDate != null){
                Log.i("G_C","scrollToDate in: "+attendClassDate);
                try {
                    long date1 = date.getTime();
                    long date2 = mSimpleDateFormat.parse(attendClassDate).getTime();
                    long deltaTime = date.getTime() - mSimpleDateFormat.parse(attendClassDate).getTime();
                    if (deltaTime>=0 && deltaTime<tempTime){
                        tempTime = deltaTime;
                        positon = i;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Offset 0 puts the chosen entry at the very top of the list.
        mLayoutManager.scrollToPositionWithOffset(positon,0);
    }



    /**
     * mUpPosition and mDownPosition are only read and written through these accessors in this
     * class.
     */
    int getUpPosition() {
        return mUpPosition;
    }

    int getDownPosition() {
        return mDownPosition;
    }

    public void setUpPosition(int mUpPosition) {
        this.mUpPosition = mUpPosition;
    }

    public void setDownPosition(int mDownPosition) {
        this.mDownPosition = mDownPosition;
    }

    int getBasePosition() {
        return mBasePosition;
    }

    /**
     * Exposes the list that setClassDateEntityList stores, the same instance passed to both
     * calendars.
     */
    List<ScheduleForYearEntity> getClassDateEntityList() {
        return classDateEntityList;
    }

    SimpleDateFormat getSimpleDateFormat() {
        return mSimpleDateFormat;
    }



    /**
     * Stays null until setClassDateEntityList gets a non-null list; the back-to-today button
     * checks it to decide whether data-driven navigation is possible.
     */
    private List<ScheduleForYearEntity> scheduleForYearEntityList;

    /**
     * A null list is ignored entirely. Otherwise it marks the dates on both calendars, picks a
     * base index, sets mBaseDate from it and requests data on both sides of it. A malformed date
     * string makes parse throw ParseException out to the caller.
     */
    public void setClassDateEntityList(List<ScheduleForYearEntity> classDateEntityList) throws ParseException, JSONException {

        if ( null != classDateEntityList) {
            this.scheduleForYearEntityList = classDateEntityList;
            for (ScheduleForYearEntity e : classDateEntityList){
                Log.i("G_C","setClassDateEntityList: "+e.getDate());
            }
            this.classDateEntityList = classDateEntityList;
            mcvCalendar.setClassDateList(classDateEntityList);
            wcvCalendar.setClassDateList(classDateEntityList);

            long currentTime = System.currentTimeMillis();
            // lastDeltaT is never updated in the loop, so the test reduces to deltaT <= 0 and the
            // last index whose date is not after now wins. A today entry parses to midnight, so
            // its delta is negative and it qualifies; if no entry qualifies, mBasePosition keeps
            // its earlier value, 0 on first use.
            long lastDeltaT = Long.MIN_VALUE+1;
            for (int i = 0; i < this.classDateEntityList.size(); i++) {
                String stringDate = this.classDateEntityList.get(i).getDate();
                if (stringDate != null){

                    Date date = mSimpleDateFormat.parse(stringDate);
                    long deltaT = date.getTime() - currentTime;
                    if (deltaT <= 0 && deltaT > lastDeltaT) {
                        mBasePosition = i;
                    }
                }
            }
            // Guards a mBasePosition left over from a longer, earlier list.
            if (mBasePosition < classDateEntityList.size()) {
                String stringDate = classDateEntityList.get(mBasePosition).getDate();
                if (stringDate != null) {
                    Date date = mSimpleDateFormat.parse(stringDate);
                    setBaseDate(date);
                    mPresenter.getDataAfterAndBefore(date);
                }
            }
        }
    }


    /**
     * Linear search for the class date equal to the formatted base date; returns 0 when none
     * matches, and requires mBaseDate to be non-null.
     */
    private int getPositionByBaseDate(){
        for (int i=0;i<classDateEntityList.size();i++){
            Date baseDate = getBaseDate();
            String date = classDateEntityList.get(i).getDate();
            String format = mSimpleDateFormat.format(baseDate);
            if (date !=null && date.equals(format)){
                return i;
            }
        }
        return 0;
    }


    /**
     * Runs on every non-null updateList response. It shows the four-image guide only while online
     * and while the activity is still alive, since a dialog needs a live window.
     */
    private void showIndicatorDialog() {
        if (isNetworkConnected() && !isDestroyed() && !isFinishing()) {
            IndicatorDialog indicatorDialog = new IndicatorDialog(this, "NewScheduleActivity");
            indicatorDialog.setImages(R.drawable.activity_calendar_guide_one, R.drawable.activity_calendar_guide_two
                    , R.drawable.activity_calendar_guide_three, R.drawable.activity_calendar_guide_four);
            indicatorDialog.show();
        }
    }


//================================================ 日程表主体代码 =============================================================================



    public void initData(){
        // Must run before any parse or format; scrollToDate, setClassDateEntityList and the scroll
        // listener all use this formatter.
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        mcvCalendar.setOnCalendarClickListener(mMonthCalendarClickListener);
        wcvCalendar.setOnCalendarClickListener(mWeekCalendarClickListener);
    }

   public void setBaseDate(Date d) {
        mBaseDate = d;
    }

    public Date getBaseDate() {
        return mBaseDate;
    }

    /**
     * month is 0-based, as from the calendar callbacks. Calendar.getInstance keeps the current
     * time of day, so the base date is the picked day at the current clock time. Here only the
     * days after it are requested, unlike setTodayDate which requests both sides.
     */
    public void setOnClickDate(int year, int month, int day) {//点击某一天获取一周的上课信息
        Date d = new Date();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR,year);
        c.set(Calendar.MONTH,month);
        c.set(Calendar.DAY_OF_MONTH,day);
        d.setTime(c.getTimeInMillis());
        setBaseDate(d);

        // Keeps mBasePosition aligned with the new base date, falling back to 0 when that day has
        // no class.
        mBasePosition = getPositionByBaseDate();
        try {
            mPresenter.getLessonAndMockListLater7Days(d);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same date building as setOnClickDate, but it also rewrites the selected date and headers and
     * requests entries before and after the day.
     */
    public void setTodayDate(int year, int month, int day) {//回到今日后获取一周的上课信息
        Date d = new Date();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR,year);
        c.set(Calendar.MONTH,month);
        c.set(Calendar.DAY_OF_MONTH,day);
        d.setTime(c.getTimeInMillis());
        setBaseDate(d);

        resetCurrentSelectDate(year,month,day);
        mBasePosition = getPositionByBaseDate();
        try {
            mPresenter.getDataAfterAndBefore(d);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * month arrives 1-based, as split from a yyyy-MM-dd string. When status is true both pagers
     * first go back to their saved selected pages, so the offsets below are added to those pages.
     */
    public void setScrollListenerDate(int year, int month, int day,boolean status) {//RecyclerViewScroll监听事件获取日期

        if (status){
            setSelectMonthSchedule();
            setSelectWeekSchedule();
        }

        // Turns a month of 3 into index 2 for the calendar widgets.
        month = month-1;//因为月是从0开始所以减一下
        wcvCalendar.setInitDate(year, month, day);
        mcvCalendar.setInitDate(year, month, day);

        onClickDateItem(year,month,day,onclickDate);//点击日期的逻辑

        // Both offsets compare the previous selection with the new date, so they must be computed
        // before resetCurrentSelectDate overwrites that selection.
        int weeks = CalendarUtils.getWeeksAgo(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, year, month, day);
        int months = CalendarUtils.getMonthsAgo(mCurrentSelectYear,mCurrentSelectMonth,year,month);

        resetCurrentSelectDate(year, month, day);
        // The offset is added to the current week page; the pager moves only when it is non-zero,
        // but the week view is redrawn either way.
        int positionWeek = wcvCalendar.getCurrentItem() + weeks;
        if(0 != weeks) {
            wcvCalendar.setCurrentItem(positionWeek,false);
        }
        selectweekiten = wcvCalendar.getCurrentItem();
        resetWeekView(positionWeek);

        monthContent.setText(year + "年" + (month + 1) + "月");
        if (0 != months) {
            int positionMonth = mcvCalendar.getCurrentItem() +months;
            mcvCalendar.setCurrentItem(positionMonth,false);
        }

        selectMonthiten = mcvCalendar.getCurrentItem();
        resetMonthView();
        // Only the row-count flag changes here; no layout is resized in this method.
        if (mIsAutoChangeMonthRow) {
            mCurrentRowsIsSix = CalendarUtils.getMonthRows(year, month) == 6;
        }
        weekContentYear.setText("/"+year);
        weekContentMonth.setText(""+(month+1));

        setIsShowGotoToady();

    }

    /**
     * Only switches the title to its back-to-today state. Nothing here turns it back, that is done
     * by onClickDateItem or the title and today buttons.
     */
    public void setIsShowGotoToady(){
        // todayMonth is 1-based while mCurrentSelectMonth is 0-based, hence todayMonth-1.
        if (mCurrentSelectYear != todayYear || (mCurrentSelectMonth != todayMonth-1 || mCurrentSelectDay != todayDay) ){
            setTitleScheduleNoTodayView(true);
        }
    }


    //初始化日期=============================================================================================================================================
    private void initDate() {
        // Sets the selection to today and puts both calendars on it, then records the resulting
        // pager pages: monthCurrentItem/weekCurrentItem for later jumps back to today, the sliding
        // items for swipe-direction stats, and the select items for restoring the chosen date.
        Calendar calendar = Calendar.getInstance();
        resetCurrentSelectDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH)+1;
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        mcvCalendar.setInitDate(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
        wcvCalendar.setInitDate(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);

        monthCurrentItem = mcvCalendar.getCurrentItem();
        weekCurrentItem = wcvCalendar.getCurrentItem();
        monthSlidingItem = mcvCalendar.getCurrentItem();
        weekSlidingItem = wcvCalendar.getCurrentItem();

        selectMonthiten = mcvCalendar.getCurrentItem();
        selectweekiten = wcvCalendar.getCurrentItem();
    }

    /**
     * Updates mCurrentRowsIsSix to whether the given month needs six rows, only while automatic
     * row changes are on.
     */
    private void computeCurrentRowsIsSix(int year, int month) {//月改变行数
        if (mIsAutoChangeMonthRow) {
            boolean boolWeekOrMonth = CalendarUtils.getMonthRows(year, month) == 6;
            int size = mcvCalendar.getHeight() / 6;
            if (mCurrentRowsIsSix == boolWeekOrMonth) {
            } else {
                mCurrentRowsIsSix = boolWeekOrMonth;
            }
        }
    }


    /**
     * Month-calendar callbacks: a tap moves the week pager to the tapped day and, for dates with
     * classes, reloads the list from it, while page changes only update the header and swipe
     * stats.
     */
    private OnCalendarClickListener mMonthCalendarClickListener = new OnCalendarClickListener() {
        @Override
        public void onClickDate(int year, int month, int day, ScheduleForYearEntity entity) {//点击日期
            onclickDate = entity;
            // The week listener is removed while the week pager is moved, so no week callback
            // raised meanwhile can reach mWeekCalendarClickListener and loop back into this
            // handler; it is restored afterwards.
            wcvCalendar.setOnCalendarClickListener(null);
            wcvCalendar.setInitDate(year, month, day);
            onClickDateItem(year,month,day,onclickDate);

            setSelectWeekSchedule();
            // The week offset is taken from the previous selection, so it must come before
            // resetCurrentSelectDate.
            int weeks = CalendarUtils.getWeeksAgo(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, year, month, day);
            resetCurrentSelectDate(year, month, day);
            int position = wcvCalendar.getCurrentItem() + weeks;
            if(0 != weeks) {
                wcvCalendar.setCurrentItem(position,false);
            }
            selectweekiten = wcvCalendar.getCurrentItem();
            resetWeekView(position);
            setWeekContentMonthView(true);
            wcvCalendar.setOnCalendarClickListener(mWeekCalendarClickListener);
            // Loads the list from the tapped day; onClickNoDate below skips this, so tapping a day
            // without classes leaves the list as it is.
            setOnClickDate(year,month,day);
            UserActionStatisticUtil.recordAction(NewScheduleActivity.this,"sc_yuelidate",
                    "schedulepage",AccountUtils.getIntUserId(NewScheduleActivity.this));
        }

        @Override
        public void onPageChange(int year, int month, int day) {//月页面改变 ViewPage
            Log.e("devlog","size:"+wcvCalendar.getHeight());
            computeCurrentRowsIsSix(year, month);
            // A lower page index than the last one seen records sc_rightyueli, anything else
            // sc_leftyueli; monthSlidingItem is then moved to the new page.
            if (monthSlidingItem > mcvCalendar.getCurrentItem()) {
                UserActionStatisticUtil.recordAction(NewScheduleActivity.this,"sc_rightyueli",
                        "schedulepage",AccountUtils.getIntUserId(NewScheduleActivity.this));
            } else {
                UserActionStatisticUtil.recordAction(NewScheduleActivity.this,"sc_leftyueli",
                        "schedulepage",AccountUtils.getIntUserId(NewScheduleActivity.this));
            }
            monthSlidingItem = mcvCalendar.getCurrentItem();

            monthContent.setText(year + "年" + (month + 1) + "月");
        }

        // Same pager and header sync as onClickDate, but onclickDate is not replaced, no data is
        // requested and no statistic is recorded.
        @Override
        public void onClickNoDate(int year, int month, int day, ScheduleForYearEntity entity) {//点击日期
            wcvCalendar.setOnCalendarClickListener(null);
            wcvCalendar.setInitDate(year, month, day);
            onClickDateItem(year,month,day,onclickDate);

            setSelectWeekSchedule();
            int weeks = CalendarUtils.getWeeksAgo(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, year, month, day);
            resetCurrentSelectDate(year, month, day);
            int position = wcvCalendar.getCurrentItem() + weeks;
            if(0 != weeks) {
                wcvCalendar.setCurrentItem(position,false);
            }
            selectweekiten = wcvCalendar.getCurrentItem();
            resetWeekView(position);
            setWeekContentMonthView(true);
            wcvCalendar.setOnCalendarClickListener(mWeekCalendarClickListener);

        }
    };

    /**
     * Week-calendar callbacks mirroring the month ones: a tap moves the month pager to the tapped
     * month and, for dates with classes, reloads the list.
     */
    private OnCalendarClickListener mWeekCalendarClickListener = new OnCalendarClickListener() {//周页面改变监听
        @Override
        public void onClickDate(int year, int month, int day, ScheduleForYearEntity entity) {//点击日期
            onclickDate = entity;
            // The month listener is removed while the month pager is moved and set again after
            // resetMonthView.
            mcvCalendar.setOnCalendarClickListener(null);
            mcvCalendar.setInitDate(year, month, day);
            onClickDateItem(year,month,day,onclickDate);

            setSelectMonthSchedule();
            // This is a month offset, and it is applied to the month pager.
            int months = CalendarUtils.getMonthsAgo(mCurrentSelectYear, mCurrentSelectMonth, year, month);
            resetCurrentSelectDate(year, month, day);
            if(0 != months) {
                int position = mcvCalendar.getCurrentItem() + months;
                mcvCalendar.setCurrentItem(position,false);
            }
            selectMonthiten = mcvCalendar.getCurrentItem();
            resetMonthView();
            mcvCalendar.setOnCalendarClickListener(mMonthCalendarClickListener);
            if (mIsAutoChangeMonthRow) {
                mCurrentRowsIsSix = CalendarUtils.getMonthRows(year, month) == 6;
            }
            weekContentYear.setText("/"+year);
            weekContentMonth.setText(""+(month+1));
            setOnClickDate(year,month,day);
            UserActionStatisticUtil.recordAction(NewScheduleActivity.this,"sc_rilidate",
                    "schedulepage",AccountUtils.getIntUserId(NewScheduleActivity.this));

        }

        @Override
        public void onPageChange(int year, int month, int day) {//周页面改变 ViewPage
            if (mIsAutoChangeMonthRow) {
                // Rows are recomputed only when the shown week lies in a month other than the
                // selected one.
                if (mCurrentSelectMonth!=month) {
                    mCurrentRowsIsSix = CalendarUtils.getMonthRows(year, month) == 6;
                }

            }

            weekContentYear.setText("/"+year);
            weekContentMonth.setText(""+(month+1));

            // Same direction rule as the month pager, with the week statistic names.
            if (weekSlidingItem > wcvCalendar.getCurrentItem()) {
                UserActionStatisticUtil.recordAction(NewScheduleActivity.this,"sc_rightrili",
                        "schedulepage",AccountUtils.getIntUserId(NewScheduleActivity.this));
            } else {
                UserActionStatisticUtil.recordAction(NewScheduleActivity.this,"sc_leftrili",
                        "schedulepage",AccountUtils.getIntUserId(NewScheduleActivity.this));
            }
            weekSlidingItem = wcvCalendar.getCurrentItem();

        }

        // Pager and header sync without reloading the list or recording a statistic.
        @Override
        public void onClickNoDate(int year, int month, int day, ScheduleForYearEntity entity) {//点击日期
            mcvCalendar.setOnCalendarClickListener(null);
            mcvCalendar.setInitDate(year, month, day);
            onClickDateItem(year,month,day,onclickDate);

            setSelectMonthSchedule();
            int months = CalendarUtils.getMonthsAgo(mCurrentSelectYear, mCurrentSelectMonth, year, month);
            resetCurrentSelectDate(year, month, day);
            if(0 != months) {
                int position = mcvCalendar.getCurrentItem() + months;
                mcvCalendar.setCurrentItem(position,false);
            }
            selectMonthiten = mcvCalendar.getCurrentItem();
            resetMonthView();
            mcvCalendar.setOnCalendarClickListener(mMonthCalendarClickListener);
            if (mIsAutoChangeMonthRow) {
                mCurrentRowsIsSix = CalendarUtils.getMonthRows(year, month) == 6;
            }
            weekContentYear.setText("/"+year);
            weekContentMonth.setText(""+(month+1));

        }
    };


    /**
     * True while the title reads "回到今天"; the title click handler acts only then.
     */
    private boolean isToady = false;
    /**
     * Starts empty rather than null, so the layout listeners and getPositionByBaseDate can read it
     * before any class dates arrive.
     */
    private List<ScheduleForYearEntity> classDateEntityList = new ArrayList<>();
    /**
     * month is 0-based. It sets the title to match whether the day is today, and when the month
     * calendar is showing (week calendar INVISIBLE) it switches back to the week view.
     */
    public void onClickDateItem(int year,int month,int day,ScheduleForYearEntity entity){


        if(todayYear == year && (todayMonth-1) == month && todayDay == day ){
            setTitleScheduleNoTodayView(false);
        }else{
            setTitleScheduleNoTodayView(true);
        }

        if (wcvCalendar.getVisibility() == View.INVISIBLE){
            chooseWeekOrMonth(false);
        }

    }

    /**
     * Posted with runOnUiThread so presenter callbacks on other threads can call it; isToady
     * changes only when the post runs.
     */
    public void setTitleScheduleNoTodayView(final boolean status){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isToady = status;
                actionbarTitleSchedule.setText(status ? "回到今天" : "课程表");
            }
        });
    }

    /**
     * The single place that writes the selected date; month is 0-based, and the headers add one
     * back for display.
     */
    private void resetCurrentSelectDate(int year, int month, int day) {
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;

        monthContent.setText(year + "年" + (month + 1) + "月");
        weekContentYear.setText("/"+year);
        weekContentMonth.setText(""+(month+1));
    }

    /**
     * Sets both the selected and the last-selected date on the visible month page to the current
     * selection and redraws it; nothing happens if the page has no view yet.
     */
    private void resetMonthView() {
        MonthView monthView = mcvCalendar.getCurrentMonthView();
        if (null != monthView) {
            monthView.setSelectYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
            monthView.setSelectLastYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
            monthView.invalidate();
        }
    }

    /**
     * true shows the year and month header pieces, false hides both.
     */
    public void setWeekContentMonthView(final boolean status){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                weekContentYear.setVisibility(status?View.VISIBLE:View.GONE);
                weekContentMonth.setVisibility(!status?View.GONE:View.VISIBLE);
            }
        });
    }

    /**
     * If the pager has no current week view yet, one is built for position through the adapter,
     * marked and then made current; if the adapter also returns null nothing is marked.
     */
    private void resetWeekView(int position) {
        WeekView weekView = wcvCalendar.getCurrentWeekView();
        if (weekView != null) {
            weekView.setSelectYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
            weekView.setSelectLastYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
            weekView.invalidate();
        } else {
            WeekView weekViewTemp = wcvCalendar.getWeekAdapter().instanceWeekView(position);
            if (weekViewTemp != null) {
                weekViewTemp.setSelectYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
                weekViewTemp.setSelectLastYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
                weekViewTemp.invalidate();
                wcvCalendar.setCurrentItem(position);
            }
        }
    }

    /**
     * Must run after initComponents, which sets mCourseMainList.
     */
    public void registerListener(){
        activityCalendarForMonthLeftOnclick.setOnClickListener(this);
        activityCalendarForMonthRightOnclick.setOnClickListener(this);
        activityWeekClickToMonthLayout.setOnClickListener(this);
        headerRightTextSchedule.setOnClickListener(this);
        actionbarTitleSchedule.setOnClickListener(this);
        activityCalendarForMonthToToday.setOnClickListener(this);
        actionbarButtonBackSchedule.setOnClickListener(this);
        activityCalendarForMonthLayout.setOnClickListener(this);
        // List scrolls drive the calendars through setScrollListenerDate.
        mCourseMainList.addOnScrollListener(getRecyclerViewScrollListener());

    }


    /**
     * Cleared by the title back-to-today click so the next onScrolled is skipped once, then set
     * again by that skipped call.
     */
    private boolean isSelectIsToday = true;
    @NonNull
    private RecyclerView.OnScrollListener getRecyclerViewScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,int newState) {
                super.onScrollStateChanged(recyclerView,newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView,int dx,int dy) {
                super.onScrolled(recyclerView,dx,dy);

                // The skipped call stops that scroll from overwriting the today selection just
                // made.
                if (!isSelectIsToday){
                    isSelectIsToday = true;
                    return;
                }
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                // NO_POSITION comes back while the list has no laid-out items; the size check
                // keeps the index inside mMainListEntity.
                if (firstVisibleItemPosition != RecyclerView.NO_POSITION && firstVisibleItemPosition < mMainListEntity.size()){

                    NewScheduleListEntity.DataEntity entity = mMainListEntity.get(firstVisibleItemPosition);
                    if ( entity != null){

                        String itemDate;
                        // Any type other than "mock" is read as a lesson date here, while
                        // updateList reads only "lesson" and "mock".
                        if ("mock".equals(entity.getType())){
                            itemDate = entity.getMockCalendarDate();
                        }else {
                            itemDate = entity.getAttendClassDate();
                        }
                        if (!TextUtils.isEmpty(itemDate)) {
                            String[] itemDateArray = itemDate.split("-");
                            // On the first scroll, a top item dated other than the base date only
                            // clears isFirstScroll. If it matches the base date, the calendars
                            // sync and the flag stays true until a non-matching first scroll.
                            if (isFirstScroll && !itemDate.equals(mSimpleDateFormat.format(mBaseDate))){
                                isFirstScroll = false;
                            } else {

                                if (itemDateArray != null && itemDateArray.length >=3){
                                    setScrollListenerDate(Integer.parseInt(itemDateArray[0]), Integer.parseInt(itemDateArray[1]), Integer.parseInt(itemDateArray[2]),true);
                                }

                            }
                        }
                    }
                }
            }
        };
    }


    /**
     * true shows the month calendar with its to-today button, title and surrounding layout and
     * hides the week calendar; false does the reverse. isOrNoMonth changes at once, the views when
     * the posted runnable runs.
     */
    public void chooseWeekOrMonth(final boolean status){//切换月视图状态
        isOrNoMonth = status;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE rather than GONE keeps the week calendar's size; onClickDateItem
                // checks for INVISIBLE to know month mode is on.
                wcvCalendar.setVisibility(status?View.INVISIBLE:View.VISIBLE);
                mcvCalendar.setVisibility(status?View.VISIBLE:View.INVISIBLE);
                activityCalendarForMonthToToday.setVisibility(status?View.VISIBLE:View.INVISIBLE);
                activityCalendarForMonthShowTitleLayout.setVisibility(status?View.VISIBLE:View.INVISIBLE);
                activityCalendarForMonthLayout.setVisibility(!status?View.INVISIBLE:View.VISIBLE);
                activityWeekClickToMonth.setImageResource(status?R.drawable.new_schedule_icon_close:R.drawable.activity_week_icon_calendar);
            }
        });
    }

    /**
     * Moves the month pager by the month offset from the current selection, then selects the day
     * on that page once its view exists; status is not read.
     */
    public void initData(int year, int month, int day,boolean status) {

        int monthDis = CalendarUtils.getMonthsAgo(mCurrentSelectYear, mCurrentSelectMonth, year, month);
        int position = mcvCalendar.getCurrentItem() + monthDis;
        mcvCalendar.setCurrentItem(position);
        resetMonthViewDate(year,month,day,position);
    }

    /**
     * Re-posts itself every 50 ms until the month view for position exists, then marks the day on
     * it with the class-date list.
     */
    private void resetMonthViewDate(final int year,final int month,final int day,final int position) {
        if(null == mcvCalendar.getMonthViews().get(position)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetMonthViewDate(year,month,day,position);
                }
            }, 50L);
        }
        else {
            mcvCalendar.getMonthViews().get(position).clickThisMonth(year, month, day,classDateEntityList);
        }
    }

    /**
     * One handler for all click listeners set in registerListener, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The arrows page the month pager by one, with the pager's own paging animation.
        if (id == R.id.activity_calendar_for_month_left_onclick) {
            int current = mcvCalendar.getCurrentItem();
            mcvCalendar.setCurrentItem(current - 1);
        } else if (id == R.id.activity_calendar_for_month_right_onclick) {
            int current = mcvCalendar.getCurrentItem();
            mcvCalendar.setCurrentItem(current + 1);
        } else if (id == R.id.activity_week_click_to_month_layout) {
            UserActionStatisticUtil.recordAction(NewScheduleActivity.this,"sc_yuelibotton",
                    "schedulepage",AccountUtils.getIntUserId(NewScheduleActivity.this));
            // Flips between week and month mode; the year/month header shows only in week mode.
            isOrNoMonth = !isOrNoMonth;
            chooseWeekOrMonth(isOrNoMonth);
            setWeekContentMonthView(isOrNoMonth?false:true);
            return;
        } else if (id == R.id.headerRightText_schedule) {
            UserActionStatisticUtil.recordAction(NewScheduleActivity.this,"sc_myclass",
                    "schedulepage",AccountUtils.getIntUserId(NewScheduleActivity.this));
            ModuleIntent.intentVip();
        } else if(id == R.id.actionbarTitle_schedule){

            // Only acts when the title reads back-to-today. It returns to week mode, reloads
            // around today and puts both pagers on today's recorded pages.
            if( isToady ){
                UserActionStatisticUtil.recordAction(NewScheduleActivity.this,"sc_title",
                        "schedulepage",AccountUtils.getIntUserId(NewScheduleActivity.this));
                setTitleScheduleNoTodayView(false);
                chooseWeekOrMonth(false);
                setTodayDate(todayYear, todayMonth-1, todayDay);
                setSchedule();
                // Makes the scroll caused by the reload skip its calendar sync once.
                isSelectIsToday = false;
            }

        } else if (id == R.id.activity_calendar_for_month_to_today){
            UserActionStatisticUtil.recordAction(NewScheduleActivity.this,"sc_backtoday",
                    "schedulepage",AccountUtils.getIntUserId(NewScheduleActivity.this));
            setWeekContentMonthView(true);
            setTitleScheduleNoTodayView(false);
            chooseWeekOrMonth(false);

            // With no class dates loaded there is nothing to request, so only the pagers return to
            // today's recorded pages.
            if (scheduleForYearEntityList == null || scheduleForYearEntityList.size() == 0){
                chooseWeekOrMonth(false);
                wcvCalendar.setCurrentItem(weekCurrentItem,false);
                mcvCalendar.setCurrentItem(monthCurrentItem,false);
            }else {
                // Unlike the title path, isSelectIsToday stays true here, so the next scroll may
                // sync the calendars again.
                setTodayDate(todayYear, todayMonth-1, todayDay);
                setSchedule();
            }
        } else if (id == R.id.actionbarButtonBack_schedule){
            finish();
        } else if (id == R.id.activity_calendar_for_month_layout){
            chooseWeekOrMonth(false);
            setWeekContentMonthView(true);
        }
    }

    /**
     * Jumps both pagers to the pages recorded for today in initDate and selects today. The month
     * page is only marked when a week view exists, since its check is nested inside the week one.
     */
    public void setSchedule(){

        wcvCalendar.setCurrentItem(weekCurrentItem,false);
        wcvCalendar.setInitDate(todayYear, todayMonth-1, todayDay);
        mcvCalendar.setCurrentItem(monthCurrentItem,false);
        mcvCalendar.setInitDate(todayYear, todayMonth-1, todayDay);
        WeekView weekView = wcvCalendar.getItemView();
        if(null != weekView) {
            weekView.setSelectYearMonth(todayYear, todayMonth-1, todayDay);
            weekView.invalidate();
            MonthView monthView = mcvCalendar.getItemView();
            if(null != monthView) {
                monthView.setSelectYearMonth(todayYear, todayMonth-1, todayDay);
                monthView.invalidate();
            }
        }
    }

    /**
     * Restores the month pager to the page of the last selected date; setScrollListenerDate and
     * the week listener call it before adding a month offset.
     */
    public void setSelectMonthSchedule(){
        mcvCalendar.setCurrentItem(selectMonthiten,false);
    }

    public void setSelectWeekSchedule(){
        wcvCalendar.setCurrentItem(selectweekiten,false);
    }


    /**
     * Skipped once the activity is finishing or destroyed. It reuses the same placeholder as
     * setEmptyView with the no-network image and text, and clears the list.
     */
    public void setNoNetworkView() {
        if (!isFinishing() && !isDestroyed()) {
            rlNodata.setVisibility(View.VISIBLE);
            ivNodata.setImageResource(R.drawable.zenvetia_no_network_pic);
            tvNodata.setText(R.string.no_network_tips);
            mMainListEntity.clear();
            mMainListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Posted to the UI thread like the other show/hide helpers, so it may be called from any
     * thread.
     */
    public void setNoNetLayout(final boolean status){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                noNetLayout.setVisibility(status?View.VISIBLE:View.GONE);
            }
        });
    }

    /**
     * The no-data layout and the list are shown alternately, never both.
     */
    public void setNoDatalayout(final boolean status){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nodataLayout.setVisibility(status?View.VISIBLE:View.GONE);
                mCoursePtrMainList.setVisibility(status?View.GONE:View.VISIBLE);
            }
        });
    }

    /**
     * Reuses the placeholder that setNoNetworkView also fills, without touching the list contents.
     */
    public void setEmptyView(){
        rlNodata.setVisibility(View.VISIBLE);
        ivNodata.setImageResource(R.drawable.zenvetia_empty_pic);
        tvNodata.setText("没有课程哦，如有问题请联系班主任");
    }

    public void hideEmptyView() {
        rlNodata.setVisibility(View.GONE);
    }

//================================================ 日程表主体代码 =============================================================================

    @Override
    public void onBackPressed() {
        // Records the back statistic and finishes the activity directly instead of calling
        // super.onBackPressed.
        UserActionStatisticUtil.recordAction(NewScheduleActivity.this,"sc_back",
                "schedulepage",AccountUtils.getUserId(NewScheduleActivity.this));
        finish();
    }
}
