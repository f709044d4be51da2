/*
 * Runs a course schedule screen: a month or week calendar with a course list, a year picker, a
 * list of all dates for one project, and a project picker. bindView asks NewSchedulePresenter for
 * data, and the presenter pushes results back through public setters such as setSlSchedule,
 * setAllDateList and setDatas. Many of the visibility and text setters post their work with
 * runOnUiThread. A date click stores the selected year, month and day in fields that later month
 * queries reuse; until then they hold 0. A tapped course goes through gotoVideo, which picks live,
 * replay or makeup playback from the course's live status.
 */
package com.zenvetia.course.ui.calendar;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetia.core.greendao.dao.ClassDateEntity;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.ui.customView.ZenvetiaLoadingDialog;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.TimeUtil;
import com.zenvetia.core.utils.ToastManager;
import com.zenvetia.core.utils.UserActionStatisticUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.NewScheduleListEntity;
import com.zenvetia.course.entity.ScheduleForYearEntity;
import com.zenvetia.course.entity.ScheduleSecondEntity;
import com.zenvetia.course.ui.calendar.schedule.ScheduleLayout;
import com.zenvetia.course.ui.calendar.year.CalendarYearRecylerView;
import com.zenvetia.course.ui.calendar.year.ScrollerCalendarController;
import com.zenvetia.course.ui.video.VideoMakeMissdLessonLintener;
import com.zenvetia.course.ui.video.VideoMakeMissdlessonDialog;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.zenvetia.course.util.VIdeoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registers itself in bindView as the listener for the calendar, week bar, year picker, all-date
 * scroll layout and project list, and in gotoVideo as the makeup dialog's listener. That is why it
 * carries so many callback methods, some of which are left empty.
 */
public class NewScheduleFragment extends BaseNewFragment implements ScrollerCalendarController,OnCalendarClickListener,ScheduleWeekBarViewListener,OnCalendarChangeMonthOrWeekListener,View.OnClickListener,ScheduleAllDateScrollerBackListener,VideoMakeMissdLessonLintener {

    /**
     * 课程日历
     */
    private ScheduleLayout slSchedule;
    /**
     * Shown when a clicked day has no entity, and toggled by setrLNoTaskVisible.
     */
    private LinearLayout rLNoTask;
    /**
     * 课程列表
     */
    private ListView rvScheduleList;
    /**
     * Backs the calendar's own course list. mScheduleAllDateAdapter backs allDateList, and
     * setAllDateList gives both the same course list.
     */
    private ScheduleAdapter mScheduleAdapter;
    private ScheduleAdapter mScheduleAllDateAdapter;
    /**
     * Stays 0 if there is no activity when bindView runs, and every presenter request then sends
     * 0.
     */
    private int userId = 0;
    /**
     * Shared by both adapters and by the item click handlers, which read it by list position. Each
     * setAllDateList call replaces it.
     */
    private List<CourseEntity> courseEntityList = new ArrayList<>();
    private WeekBarView barView;
    private ZenvetiaLoadingDialog loadingDialog;
    private CalendarYearRecylerView calendarYearRecylerView;
    private NewSchedulePresenter presenter;
    private ImageView goback;
    private ListView allDateList;
    private ScheduleAllDateAdapter dateAdapter;
    private TextView gotoToday;
    private ZenvetiaNoNetworkLayout viewNoNetwork;
    private RelativeLayout allCourseDateLayout;
    private ListView allCourseTitleList;
    private RelativeLayout selectDateLayout;
    private RelativeLayout yearLayout;
    /**
     * True while the first visible row of allDateList is row 0. The scroll listener copies it into
     * the all-date layout's select status when scrolling stops.
     */
    private boolean dateListstatus;
    private ScheduleAllDateLayout allCourseDateShowLayout;
    private TextView tvNoDataContent;

    private TextView newScheduleDate;

    private TextView allDateShowTitle;

    /**
     * 当前选中项目的名称
     */
    private TextView dataAllTitle;
    private LinearLayout allCourseDate;
    private LinearLayout showListNodate;
    private LinearLayout doneListNodate;
    /**
     * Holds the last date passed to onClickDate; month is forwarded as received. With the next two
     * fields, it is sent with every getMonthList request.
     */
    private int mCurrentSelectYear;
    private int mCurrentSelectMonth;
    private int mCurrentSelectDay;
    /**
     * The projects shown in allCourseTitleList. Its click handler reads the project id and name
     * from here by position.
     */
    private List<ScheduleSecondEntity> list = new ArrayList<>();

    /**
     * Sent as the statistic value when the user jumps back to today.
     */
    private String stroday;

    public static NewScheduleFragment getInstance(){
        return new NewScheduleFragment();
    }

    @Nullable
    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_new_schedule,container,false);
    }

    @Override
    protected void bindView() {
        // Created first because the listeners and requests below all call it.
        presenter = new NewSchedulePresenter(this);
        if (mActivity!=null){
            userId = AccountUtils.getIntUserId(mActivity);
        }
        slSchedule = (ScheduleLayout) searchViewById(R.id.slSchedule);
        rLNoTask = (LinearLayout) searchViewById(R.id.rlNoTask);
        barView = (WeekBarView) searchViewById(R.id.fragment_schedule_weekbar);
        allDateShowTitle = (TextView) searchViewById(R.id.activity_new_schedule_alldate_show_title);
        newScheduleDate = (TextView) searchViewById(R.id.activity_new_schedule_date);
        goback = (ImageView) searchViewById(R.id.toolbar_bbs_iv_back);
        dataAllTitle = (TextView) searchViewById(R.id.activity_new_schedule_all_date_title);
        allCourseDate = (LinearLayout) searchViewById(R.id.activity_new_schedule_all_date);
        allDateList = (ListView) searchViewById(R.id.activity_new_schedule_all_date_list);
        showListNodate = (LinearLayout) searchViewById(R.id.activity_new_schedule_all_date_list_no_data);
        doneListNodate = (LinearLayout) searchViewById(R.id.item_schedule_all_data_list_no_data);
        gotoToday = (TextView) searchViewById(R.id.toolbar_bbs_tv_intent);
        yearLayout = (RelativeLayout) searchViewById(R.id.fragment_schedule_year_list_layout);
        viewNoNetwork = (ZenvetiaNoNetworkLayout) searchViewById(R.id.view_no_network);
        allCourseDateLayout = (RelativeLayout) searchViewById(R.id.activity_new_schedule_all_date_layout);
        allCourseDateShowLayout = (ScheduleAllDateLayout) searchViewById(R.id.activity_new_schedule_all_date_layout_show);
        selectDateLayout = (RelativeLayout) searchViewById(R.id.activity_new_schedule_select_date_layout);
        allCourseTitleList = (ListView) searchViewById(R.id.item_schedule_all_data_list);
        calendarYearRecylerView = (CalendarYearRecylerView) searchViewById(R.id.pickerView);
        tvNoDataContent = (TextView) searchViewById(R.id.schedule_no_data_text);
        // Every listener is wired before the first requests at the end of this method, so results
        // that arrive early have their handlers in place.
        calendarYearRecylerView.setController(this);
        slSchedule.setOnCalendarClickListener(this);
        slSchedule.setWeekBarListener(this);
        slSchedule.setOnCalendarChangeMonthOrWeekListener(this);
        gotoToday.setOnClickListener(this);
        allCourseDateLayout.setOnClickListener(this);
        goback.setOnClickListener(this);
        allCourseDate.setOnClickListener(this);
        allDateList.setEmptyView(showListNodate);
        allCourseTitleList.setEmptyView(doneListNodate);
        allCourseDateShowLayout.setScrollBackListener(this);
        allCourseTitleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Asks for the chosen project's data for the current selected date. The title and
                // header change on the UI thread, and only when the position still exists in list,
                // because setDatas may have swapped it.
                presenter.getMonthList(userId,list.get(position).getProjectId(),mCurrentSelectYear,mCurrentSelectMonth,mCurrentSelectDay);
                if (mActivity!=null){
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (list!=null&&list.size()>position&&list.get(position)!=null){
                                dataAllTitle.setText(""+list.get(position).getProjectName());
                                if (dateAdapter!=null)dateAdapter.setItem(position);
                                // The module name replaces the header only when it is non-empty,
                                // so an empty name leaves the previous header in place.
                                if (!TextUtils.isEmpty(dateAdapter.getModulesName(position))){
                                    allDateShowTitle.setText(dateAdapter.getModulesName(position));
                                }
                                // Hides the project picker overlay once a project is chosen; the
                                // same overlay is opened from onClick.
                                allCourseDateLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
        allDateList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE){
                    if (dateListstatus){
                        allCourseDateShowLayout.setSelectStatus(true);
                    }else{
                        allCourseDateShowLayout.setSelectStatus(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only tells whether row 0 is on screen at all. scrollerBack makes the stricter
                // check that its top edge is exactly 0.
                dateListstatus = firstVisibleItem == 0;
            }
        });
        allDateList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so the list goes on scrolling and
                // handling clicks as usual.
                return false;
            }
        });
        // initScheduleList must run before the presenter calls setAllDateList, because that setter
        // calls changeAdapter on the adapters it creates.
        presenter.getAttendClassDates(userId);
        initScheduleList();
        presenter.getDatas(userId);
        viewNoNetwork.setOnRefreshListener(new ZenvetiaNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The no-network retry repeats the two requests made at startup, not the month
                // request.
                presenter.getAttendClassDates(userId);
                presenter.getDatas(userId);
            }
        });
    }

    @Override
    public void onClickDate(int year, int month, int day, ScheduleForYearEntity entity) {
        // Records every click with the raw year-month-day, then adds a tag for how far the day is
        // from today.
        UserActionStatisticUtil.recordAction(mActivity, "click_date", "schedulepage", year + "-" + month + "-" + day);
        showLoading();
        Calendar calendar= Calendar.getInstance();
        String onClickTime=year+"-"+month+"-"+day;
        // Built the same way as onClickTime, from the zero-based Calendar.MONTH field, so both
        // strings parse under the same convention before they are compared.
        String nowTime=calendar.get(Calendar.YEAR)+"-"+calendar.get(Calendar.MONTH)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = sf.parse(onClickTime);
            Date date2 = sf.parse(nowTime);
            // The millisecond gap is integer-divided by a day's length, which rounds toward zero.
            // For example, two days ahead gives 2; it skips the 1 case and matches click_after. A
            // gap of 1 or -1 is caught by the first two branches, so the range branches fire only
            // for 2 to 3 days either way. Gaps beyond 3 days get no extra tag.
            if ((date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000) == (long) 1) {
                UserActionStatisticUtil.recordAction(mActivity, "click_tomorrow", "schedulepage", year + "-" + month + "-" + day);
            } else if ((date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000) == (long) -1) {
                UserActionStatisticUtil.recordAction(mActivity, "click_yesterday", "schedulepage", year + "-" + month + "-" + day);
            } else if ((date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000) <= (long) 3 && (date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000) > (long) 0) {
                UserActionStatisticUtil.recordAction(mActivity, "click_after", "schedulepage", year + "-" + month + "-" + day);
            } else if ((date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000) < (long) 0 && (date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000) >= (long) -3) {
                UserActionStatisticUtil.recordAction(mActivity, "click_before", "schedulepage", year + "-" + month + "-" + day);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The selection is stored before the header is set, so later month queries such as
        // selectMonth and onPageChange use this date.
        setCurrentSelectDate(year, month, day);
        setActivityNewScheduleDate(year, month);
        // Loading is dismissed here only when the day has no entity; otherwise this method leaves
        // the dialog showing.
        if (entity == null) {
            rLNoTask.setVisibility(View.VISIBLE);
            setTvNoDataContent("今日没有课程了哟");
            dismissLoading();
        }
    }

    public void setStroday(String stroday) {
        this.stroday = stroday;
    }

    @Override
    public void onClickNoDate(int year, int month, int day, ScheduleForYearEntity entity) {

    }

    /**
     * Passes the same class-date list to both the month or week calendar and the year picker, so
     * the two show the same marked days.
     */
    public void setSlSchedule(final List<ClassDateEntity> classDateEntity) {
        slSchedule.setClassDateEntityList(classDateEntity);
        calendarYearRecylerView.setClassDateEntityList(classDateEntity);
    }

    public void setActivityNewScheduleDate(final int year, final int month) {
        if (mActivity!=null){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Adds one to the month, since months here are zero-based; month 0 shows as
                    // 1月.
                    newScheduleDate.setText(year+"年"+(month+1)+"月");
                }
            });
        }
    }
    /**
     * Takes its list view from ScheduleLayout rather than from this fragment's layout. Both
     * adapters start with no data until setAllDateList fills them.
     */
    private void initScheduleList() {
        rvScheduleList = slSchedule.getSchedulerRecyclerView();
        mScheduleAdapter = new ScheduleAdapter(mActivity, null);
        mScheduleAllDateAdapter = new ScheduleAdapter(mActivity, null);
        rvScheduleList.setAdapter(mScheduleAdapter);
        allDateList.setAdapter(mScheduleAllDateAdapter);
        rvScheduleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final  int position, long id) {
                // The position is checked against courseEntityList because the adapter and this
                // list are only kept in step by setAllDateList.
                if (courseEntityList!=null&&courseEntityList.size()>position){
                    CourseEntity course = courseEntityList.get(position);
                    if (course!=null) {
                        // A course id of 0 is recorded as -1.
                        UserActionStatisticUtil.recordAction(mActivity, "click_teach_unit", "schedulepage", (course.getCourseId() == 0 ? -1 : course.getCourseId()));
                        // An expiry flag of 1 opens the expired-course dialog instead of playback.
                        // A missing expired lesson name falls back to 课程包.
                        if(course.getIsExpired() == 1){
                            String title = course.getExpiredLessonName() == null ? "课程包" : course.getExpiredLessonName();
                            VIdeoUtils.CourseOutOfDateDialog(mActivity, title, String.valueOf(course.getCourseId()));
                        }else {
                            gotoVideo(course);
                        }
                    }
                }
            }
        });
        allDateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // This list records choose_major on every tap, before any checks; the calendar
                // list records its event only for a non-null course.
                UserActionStatisticUtil.recordAction(mActivity, "choose_major", "schedulepage");
                if (courseEntityList!=null&&courseEntityList.size()>position){
                    CourseEntity course = courseEntityList.get(position);
                    if (course!=null) {
                        if(course.getIsExpired() == 1){
                            String title = course.getExpiredLessonName() == null ? "课程包" : course.getExpiredLessonName();
                            VIdeoUtils.CourseOutOfDateDialog(mActivity, title, String.valueOf(course.getCourseId()));
                        }else {
                            gotoVideo(course );
                        }

                    }
                }
            }
        });
    }

    /**
     * 获取上课开始时间
     */
    private String getClassStartTime(String attendClassTime){
        // Takes the text before the first dash; for example "09:00-11:00" gives "09:00". Text with
        // no dash is returned whole.
        String[] times = attendClassTime.split("-");
        return times[0];
    }

    public void gotoVideo(final CourseEntity data) {
        // A null course or an empty live provider stops here with a toast, because every playback
        // path below needs the provider.
        if(data == null || TextUtils.isEmpty(data.getLiveProvider())){
            if(mActivity != null){
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.showText(mActivity, "课程暂时无法观看");
                    }
                });
            }
            return;
        }

        final String liveProvider = data.getLiveProvider();
        String aTime = data.getAttendClassDate();
        String bTime = data.getAttendClassTime();
        String cTime = getClassStartTime(bTime);
        // Joins the attend date, a space and the class start time. This is the string given to
        // TimeUtil.minutesSinceNow for status 0.
        String onClassTime = aTime + " " + cTime;
        // Only statuses 0, 1, 3 and 4 do anything; any other value falls to default and does
        // nothing.
        switch (data.getCourseLiveStatus()) {
            case 0:
                // Status 0 blocks entry only while TimeUtil.minutesSinceNow reports more than 60
                // for the start time; otherwise the live room opens early.
                if(TimeUtil.minutesSinceNow(onClassTime) > 60){
                    ToastManager.showText(mActivity, "直播尚未开始，请稍候");
                }else {
                    intoOnliveVideo(liveProvider, data);
                    UserActionStatisticUtil.recordAction(mActivity, "watch_live", "Homepage_mycourse", data.getCourseId());

                }
                break;

            case 1://直播中
                intoOnliveVideo(liveProvider, data);
                UserActionStatisticUtil.recordAction(mActivity, "watch_live", "Homepage_mycourse", data.getCourseId());

                break;

            case 3://录制中
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastManager.showText(mActivity, "课程正在录制中，请稍后观看");
                        }
                    });
                }
                break;

            case 4://点播
                // An empty makeup webcast id means there is no makeup recording, so playback goes
                // straight to the normal replay. Otherwise the dialog lets the user choose, and
                // calls back into hightMarksModeOnClick or MakeMissedModeOnclick.
                if (TextUtils.isEmpty(data.getPlayWebcastIdForMakeUp())) {//不能补录
                    intoPointVideo(liveProvider, data);
                    UserActionStatisticUtil.recordAction(mActivity, "click_replays", "Homepage_mycourse", data.getCourseId());
                } else {//能补录
                    final VideoMakeMissdlessonDialog videoMakeMissdlessonDialog = new VideoMakeMissdlessonDialog(mActivity, R.style.shareDialogTheme, data, data.getProductionName());
                    videoMakeMissdlessonDialog.setVIdeoMakeMissedLessonLintener(this);
                    videoMakeMissdlessonDialog.show();
                    if (mActivity != null) {
                        UserActionStatisticUtil.recordAction(mActivity, "homepage_makeup_mode", "Homepage_mycourse", data.getCourseId());
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 进入直播
     */
    public void intoOnliveVideo(String liveProvider, CourseEntity course){
        // Every video entry point does nothing when the fragment has no activity, so taps made
        // while detached are dropped without a message.
        if (mActivity != null) {
            startActivity(NewVideoOnliveActivity.newVideoForCourseEntity(mActivity, course, course.getCourseLiveStatus(),
                    course.getProductionName(), "ONLIVE", false, liveProvider));
        }
    }

    /**
     * 进入普通点播
     */
    public void intoPointVideo(String liveProvider, CourseEntity course){
        if (mActivity != null) {
            startActivity(NewVideoOnliveActivity.newVideoForCourseEntity(mActivity, course, course.getCourseLiveStatus(),
                    course.getProductionName(), "POINT", false, liveProvider));
        }
    }

    /**
     * 进入补录点播
     */
    public void intoMakeUpPointVideo(String liveProvider, CourseEntity course){
        if (mActivity != null) {
            // Makeup playback uses the course's makeup provider when one is set, and otherwise the
            // provider passed in. Both branches pass true, unlike intoPointVideo.
            if(TextUtils.isEmpty(course.getLiveProviderMakeUp())){
                startActivity(NewVideoOnliveActivity.newVideoForCourseEntity(mActivity, course, course.getCourseLiveStatus(),
                        course.getProductionName(), "POINT", true, liveProvider));
            }else {
                startActivity(NewVideoOnliveActivity.newVideoForCourseEntity(mActivity, course, course.getCourseLiveStatus(),
                        course.getProductionName(), "POINT", true, course.getLiveProviderMakeUp()));
            }
        }
    }
    public void setAllDateList(final List<CourseEntity> courseEntityList) {
        // Replaces the list the click handlers read by position, the calendar's copy and both
        // adapters in one step, so a tapped row and the course it opens come from the same list.
        this.courseEntityList = courseEntityList;
        slSchedule.setCourseEntityList(courseEntityList);
        mScheduleAdapter.changeAdapter(courseEntityList);
        mScheduleAllDateAdapter.changeAdapter(courseEntityList);
    }

    public void setrLNoTaskVisible(final boolean show) {
        // Unlike the other visibility setters, this one and setNoNetwork call mActivity without a
        // null check.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show){
                    rLNoTask.setVisibility(View.VISIBLE);
                }else {
                    rLNoTask.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setNoNetwork(final boolean network) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (network){
                    viewNoNetwork.setVisibility(View.VISIBLE);
                }else {
                    viewNoNetwork.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Keeps only courses whose attend date string equals dateTime exactly, so formats must match
     * character for character. A null input list gives an empty list, never null.
     */
    public List<CourseEntity> getTodayList(List<CourseEntity> courseEntityList, String dateTime) {
        List<CourseEntity> list;
        if (courseEntityList == null) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>();
            for (int i = 0;i<courseEntityList.size();i++){
                if (courseEntityList.get(i).getAttendClassDate().equals(dateTime)){
                    list.add(courseEntityList.get(i));
                }
            }
        }
        return list;
    }


    private void setCurrentSelectDate(int year, int month, int day) {
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;
    }

    @Override
    public void onPageChange(int year, int month, int day) {
        // Ignores the new page's year, month and day and sends the stored selection with project
        // id 0.
        presenter.getMonthList(userId,0,mCurrentSelectYear,mCurrentSelectMonth,mCurrentSelectDay);
    }

    @Override
    public void setBarVisible(final boolean visible) {
        if (null != mActivity) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The week bar and the date header row are always shown or hidden together.
                    if (visible){
                        barView.setVisibility(View.VISIBLE);
                        selectDateLayout.setVisibility(View.VISIBLE);
                    }else {
                        barView.setVisibility(View.GONE);
                        selectDateLayout.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    @Override
    public void setAllCourseDateVisible() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Replaces the calendar with the all-date view. gotoToday and scrollerBack
                    // swap them back.
                    allCourseDateShowLayout.setVisibility(View.VISIBLE);
                    slSchedule.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void setYearVisible(final boolean yearVisible) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (yearVisible){
                        yearLayout.setVisibility(View.VISIBLE);
                    }else {
                        yearLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public void gotoToday(){
        // Hides the year picker directly rather than on the UI thread, so the check below runs
        // after the hide. By then yearLayout is never VISIBLE, so false is passed every time.
        slSchedule.setGotoToday();
        UserActionStatisticUtil.recordAction(mActivity, "click_todayquick", "schedulepage", stroday);
        setBarVisible(true);
        if (yearLayout.getVisibility() == View.VISIBLE){
            yearLayout.setVisibility(View.GONE);
        }
        slSchedule.setmIsScrolling(yearLayout.getVisibility() == View.VISIBLE);
        if (null != mActivity) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    allCourseDateShowLayout.setVisibility(View.GONE);
                    slSchedule.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    public void setYearLayoutVisible(final boolean yearLayoutVisible) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The flag controls the calendar itself, not yearLayout, despite the name.
                    if (yearLayoutVisible){
                        slSchedule.setVisibility(View.VISIBLE);
                    }else {
                        slSchedule.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    public void setTvNoDataContent(final String noDataContent) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvNoDataContent.setText(noDataContent);
                }
            });
        }
    }

    @Override
    public void selectMonth() {
        if (presenter!=null){
            // Uses project id 0 like onPageChange, and is skipped only if bindView has not yet
            // created the presenter.
            presenter.getMonthList(userId,0,mCurrentSelectYear,mCurrentSelectMonth,mCurrentSelectDay);
        }
    }

    @Override
    public void selectWeek() {

    }

    @Override
    public void onMonthOfYearSelected(final int year, final int month) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The current heights of the header row and week bar are passed along when
                    // jumping to the picked month.
                    slSchedule.selectDate(year, month, selectDateLayout.getHeight(), barView.getHeight());
                    yearLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void setYearViewVisible() {
        slSchedule.setYearVisible();
    }

    public void setDatas(final List<ScheduleSecondEntity> list) {
        // The list is stored even without an activity, but the adapter is rebuilt only when there
        // is one. Each call creates a new ScheduleAllDateAdapter rather than updating the old one.
        this.list = list;
        if (mActivity!=null){
            dateAdapter = new ScheduleAllDateAdapter(mActivity,list);
            allCourseTitleList.setAdapter(dateAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Four ids are handled: the project title opens the picker overlay, the toolbar text jumps
        // to today, the back icon finishes the activity, and a tap on the overlay itself closes
        // it.
        if (id == R.id.activity_new_schedule_all_date) {
            //点击切换课程
            if (mActivity!=null){
                UserActionStatisticUtil.recordAction(mActivity, "click_major", "schedulepage");

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        allCourseDateLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else if (id == R.id.toolbar_bbs_tv_intent) {
            //点击回到今天
            gotoToday();
        } else if (id == R.id.toolbar_bbs_iv_back) {
            if (mActivity!=null){
                UserActionStatisticUtil.recordAction(mActivity, "click_back", "schedulepage");
                mActivity.finish();
            }
        } else if (id == R.id.activity_new_schedule_all_date_layout) {
            if (mActivity!=null){
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        allCourseDateLayout.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void scrollerBack() {
        // Acts only when the list's first child exists and its top edge is exactly 0, meaning the
        // list is scrolled fully to the top. An empty list has no child, so nothing happens.
        View v = allDateList.getChildAt(0);
        if (v!=null){
            if (v.getTop()==0){
                //已经到顶
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Returns to the calendar view and resets the select status to false,
                            // the same state the scroll listener sets when row 0 is off screen.
                            setBarVisible(true);
                            allCourseDateShowLayout.setVisibility(View.GONE);
                            slSchedule.setVisibility(View.VISIBLE);
                            slSchedule.setIsScrolling(true);
                            allCourseDateShowLayout.setSelectStatus(false);
                        }
                    });
                }
            }
        }

    }
    public void showLoading(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reuses one lazily created dialog and shows it only when it is not already
                // showing, so repeated calls never stack dialogs. Any exception from show is
                // printed and swallowed.
                if (loadingDialog == null || !loadingDialog.isShowing()) {
                    if(loadingDialog == null) {
                        loadingDialog = new ZenvetiaLoadingDialog(mActivity);
                    }
                    try {
                        loadingDialog.show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void dismissLoading(){
        // Returns early when the activity is finishing or the fragment is detached, before posting
        // anything.
        if(mActivity.isFinishing() || !isAdded()){
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void hightMarksModeOnClick(String liveProvider, CourseEntity course,String courseTitle) {
        // Dialog choice for the normal replay. It goes through intoPointVideo just as a course
        // with no makeup id does in gotoVideo.
        intoPointVideo(liveProvider, course);
        if (mActivity != null) {
            UserActionStatisticUtil.recordAction(mActivity, "my_makeup_mode", "personalcenter_mycourse", course.getCourseId());
        }
    }

    @Override
    public void MakeMissedModeOnclick(String liveProvider, CourseEntity course,String courseTitle) {
        // Dialog choice for the makeup replay, which prefers the course's makeup provider.
        intoMakeUpPointVideo(liveProvider, course);
        if (mActivity != null) {
            UserActionStatisticUtil.recordAction(mActivity, "my_replay_mode", "personalcenter_mycourse", course.getCourseId());
        }
    }

    @Override
    public void hightMarksModeOnClickForCalendar(String liveProvider, NewScheduleListEntity.DataEntity course, String courseTitle) {

    }

    @Override
    public void MakeMissedModeOnclickForCalendar(String liveProvider, NewScheduleListEntity.DataEntity course, String courseTitle) {

    }
}
