/*
 * Shows one subject's courses for a student package as a pull-to-refresh list, loading them
 * through CoursePagePresenter and receiving results through the CoursePageView callbacks. Tapping
 * a course shows a loading indicator and asks the presenter for a provider-specific token; the
 * toLearn callbacks then hide it and open a web view or player. Non-cached course lists schedule
 * an AlarmManager broadcast before the next course, and the receiver registered in onViewCreated
 * reloads the list and chains a follow-up alarm. onCreateView reads the three argument keys that
 * newInstance stores.
 */
package com.zalvarix.comes.ui.courses.page;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.Extras;
import com.zalvarix.comes.core.base.LazyFragment;
import com.zalvarix.comes.core.net.blink.BlinkAction;
import com.zalvarix.comes.core.net.blink.BlinkExecutor;
import com.zalvarix.comes.core.net.blink.BlinkFunction;
import com.zalvarix.comes.data.bean.StuCourse;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.live.PlayBaseActivity;
import com.zalvarix.comes.question.homework.HomeWorkQuestionActivity;
import com.zalvarix.comes.ui.download.data.DownloadDataActivity;
import com.zalvarix.comes.ui.download.data.StuCoursesListModel;
import com.zalvarix.comes.ui.webview.WebViewActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.SharedPreferencesUtils;
import com.zalvarix.comes.widget.pullrefresh.PullRefreshLayout;
import com.zalvarix.comes.widget.pullrefresh.SampleHeader;

import java.text.SimpleDateFormat;
import java.util.List;

public class CoursePageFragment extends LazyFragment<CoursePageView, CoursePagePresenter>
        implements CoursePageView {

    /**
     * Requested only on API 23 and above when the download button is tapped and write access is
     * not yet granted.
     */
    private static String PERMISSIONS_STORAGE[] = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @BindView(R.id.courses_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_exam_plan_btn)
    TextView viewExamPlanBtn;
    @BindView(R.id.pull_refresh_layout)
    PullRefreshLayout mPullRefreshLayout;
    private Unbinder unbinder;

    private CourseAdapter mAdapter;
    /**
     * Guards the one-time scroll in setCourses, so later refreshes keep the user's current
     * position.
     */
    private boolean isFirst = true;
    private String subjectName;

    /**
     * The keys here must match the ones onCreateView reads back, and subjectName also becomes part
     * of the broadcast action names.
     */
    public static CoursePageFragment newInstance(StuPackage stuPackage, Long subjectId, String subjectName) {
        CoursePageFragment fragment = new CoursePageFragment();
        Bundle args = new Bundle();
        args.putSerializable("stuPackage", stuPackage);
        args.putSerializable("subjectId", subjectId);
        args.putSerializable("subjectName", subjectName);
        fragment.setArguments(args);
        return fragment;
    }

    private StuPackage mStuPackage;
    private Long mStuSubjectId;


    @NonNull
    @Override
    public CoursePagePresenter createPresenter() {
        return new CoursePagePresenter();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_courses_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        Extras extras = getExtras();
        // These casts assume newInstance built the arguments. A page created any other way gets a
        // null package, and the refresh listener below would then fail.
        mStuPackage = (StuPackage) extras.get("stuPackage");
        mStuSubjectId = (Long) extras.get("subjectId");
        subjectName = (String) extras.get("subjectName");
        mPullRefreshLayout.setGive(PullRefreshLayout.Give.TOP);
        mPullRefreshLayout.setHeader(new SampleHeader(getContext()));
        // The false flag marks a user-driven query. Both alarm-driven paths in the receiver pass
        // true instead.
        mPullRefreshLayout.setOnRefreshListener(() -> getPresenter().queryCourse(mStuPackage.getOrdDetailId(), mStuSubjectId, false));
        mAdapter = new CourseAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The loading indicator shown here is hidden by the toLearn callbacks once a token request
        // succeeds. Provider "melsanor" uses one token request and every other provider uses the
        // other.
        mAdapter.setOnItemClickListener((v, position) -> {
            Integer stuId = AccountHelper.getInstance().getStuId();
            StuCourse course = mAdapter.getItem(position);
            showLoading("加载中...");
            // Provider "melsanor" goes through the token request that leads to the SL callbacks;
            // every other provider uses the student-id request.
            if (course.getLiveProvider().equals("melsanor")) {
                getPresenter().getSLAccessToken(course);
            } else {
                getPresenter().getMtAccessToken(stuId, course);
            }
        });

        //进入作业
        mAdapter.setOnHomeWorkCourseListener((v, position) -> {
            // The activity can be null once the fragment is detached, so the launch is skipped in
            // that case.
            if (getActivity() != null) {
                StuCourse course = mAdapter.getItem(position);
                HomeWorkQuestionActivity.launcher(getActivity(), course.getTeachUnitId(), course.getHomeworkId());
            }
        });

        //申请全部课程下载权限
        viewExamPlanBtn.setOnClickListener(v -> {
            // Below API 23 storage access is granted at install time, so the check is skipped and
            // the download screen opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getActivity() != null) {
                    int requestCode = REQUEST_PERMISSION_CODE;
                    if (getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Returns without launching; onRequestPermissionsResult performs the same
                        // create-and-launch steps once permission is granted.
                        requestPermissions(PERMISSIONS_STORAGE, requestCode);
                        return;
                    }
                }

            }
            // The shared model must be filled with the current rows before DownloadDataActivity
            // starts, because the download screen is launched without any extras.
            StuCoursesListModel.getInstance().create(mAdapter.getData(), AccountHelper.getInstance().getStuId());
            DownloadDataActivity.launcher(getActivity());
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unregisters a receiver left over from a previous view of this fragment. Unregistering
        // one that is not registered throws, which is caught and only logged.
        if (mBroadcastReceiver != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both actions end in the subject name, so each subject page reacts only to its
                // own alarms even though several pages register receivers.
                if (("alarmService" + subjectName).equals(intent.getAction())) {
                    // 到时间提示课程开启的同时重置当天课程的数据
                    getPresenter().queryCourse(mStuPackage.getOrdDetailId(), mStuSubjectId, true);
                    // 再次设置闹钟广播，在半小时三十秒后触发
                    Intent startLiveIntent = new Intent("startLive" + subjectName);
                    // Request code 1 keeps this follow-up alarm's PendingIntent separate from the
                    // code-0 one set in setRefreshListAlarm. FLAG_CANCEL_CURRENT replaces any
                    // earlier follow-up alarm.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 1, startLiveIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                    // The offset is 30 × 60 × 1000 + 30 × 1000 = 1,830,000 ms. So an alarm
                    // received 30 minutes before a course fires again about 30 seconds after the
                    // course's start time.
                    long newTime = System.currentTimeMillis() + 30 * 60 * 1000 + 30 * 1000;
                    // Before API 19 set() was exact, so setRepeating is used there. API 19 to 22
                    // uses setExact, and API 23 and up uses the idle-tolerant variant so the alarm
                    // still fires in Doze.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, newTime, AlarmManager.INTERVAL_DAY, pendingIntent);
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, newTime, pendingIntent);
                    } else {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, newTime, pendingIntent);
                    }
                } else if (("startLive" + subjectName).equals(intent.getAction())) {
                    // The follow-up alarm only reloads the list; it does not schedule any further
                    // alarm.
                    getPresenter().queryCourse(mStuPackage.getOrdDetailId(), mStuSubjectId, true);
                }
            }
        };
        // Registration is skipped when detached, and onDestroy's unregister then throws into its
        // catch block.
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("alarmService" + subjectName);
            getActivity().registerReceiver(mBroadcastReceiver, intentFilter);

            IntentFilter startLive = new IntentFilter();
            startLive.addAction("startLive" + subjectName);
            getActivity().registerReceiver(mBroadcastReceiver, startLive);
        }
    }

    /**
     * Kept as a field so that onViewCreated and onDestroy can unregister the same instance.
     */
    private BroadcastReceiver mBroadcastReceiver = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs in onDestroy rather than onDestroyView, so the receiver keeps reloading the
        // presenter's data while the view is torn down.
        if (getActivity() != null) {
            try {
                getActivity().unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Schedules at most one alarm. The first course that parses and has not yet started decides
     * it: if that course starts 24 hours or more from now nothing is set, otherwise an alarm is set
     * 30 minutes before its start.
     */
    private void setRefreshListAlarm(List<StuCourse> stuCourses) {
        if (getActivity() == null || stuCourses == null || stuCourses.size() == 0) {
            return;
        }

        // The string parsed is the class date, a dash, then the begin time. A course whose text
        // does not match throws, is logged, and is skipped, and the loop continues to the next
        // course.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        long curTime = System.currentTimeMillis();
        for (StuCourse stuCourse : stuCourses) {
            long courseStartTime;
            try {
                courseStartTime = simpleDateFormat.parse(stuCourse.getAttendClassDate() + "-" + stuCourse.getBeginTime()).getTime();
                // Courses already started are skipped. This assumes the list is ordered by start
                // time, because the first future course decides the outcome.
                if (courseStartTime <= curTime) {
                    continue;
                }
                //超出范围的不设置闹钟
                if (courseStartTime >= curTime + 60 * 60 * 24 * 1000) {
                    break;
                }
                //设置闹钟
                if (courseStartTime <= curTime + 60 * 60 * 24 * 1000) {
                    Intent startLiveIntent = new Intent("alarmService" + subjectName);
                    // Request code 0 with FLAG_CANCEL_CURRENT means each fresh load replaces the
                    // previous pre-course alarm for this subject instead of stacking alarms.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, startLiveIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                    // For example, a course starting 2 hours from now gets an alarm in 1.5 hours.
                    // A course starting in under 30 minutes gets a trigger time that is already
                    // past.
                    long newTime = courseStartTime - 30 * 60 * 1000;//先提前半个小时
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, newTime, AlarmManager.INTERVAL_DAY, pendingIntent);
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, newTime, pendingIntent);
                    } else {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, newTime, pendingIntent);
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared between the request in onCreateView and the check in onRequestPermissionsResult, so
     * the two must stay equal.
     */
    private int REQUEST_PERMISSION_CODE = 0x71;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PackageManager.PERMISSION_GRANTED. Only the first result matters because exactly
        // one permission is requested.
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == 0) {
            StuCoursesListModel.getInstance().create(mAdapter.getData(), AccountHelper.getInstance().getStuId());
            DownloadDataActivity.launcher(getActivity());
        }
    }

    @Override
    public boolean onFirstVisible() {
        // The first course load waits until the page is first shown, driven by the pull-refresh
        // rather than a direct presenter call.
        mPullRefreshLayout.callRefresh();
        return true;
    }

    @Override
    public void setCourses(List<StuCourse> stuCoursesList, boolean isCacheData) {
        mPullRefreshLayout.onFinishFreshAndLoad();
        // Only server data schedules alarms, so cached lists cannot set alarms from stale start
        // times.
        if (!isCacheData) {
            setRefreshListAlarm(stuCoursesList);
        }
        mAdapter.myNotifyDataChanged(stuCoursesList);
        BlinkExecutor.getInstance().exec(BlinkFunction.lessonList, BlinkAction.load, String.valueOf(mStuSubjectId));
        if (isFirst) {
            isFirst = false;
            // Positions the list one row above the first live course. A live course at index 3
            // scrolls to 2. A live course at index 0 does not stop the loop, so the saved position
            // below is used instead.
            for (int i = 0; i < stuCoursesList.size(); i++) {
                if (stuCoursesList.get(i).getCourseLiveStatus() == 1) {
                    if (i > 0) {
                        mRecyclerView.scrollToPosition(i - 1);
                        // Returning here also skips adding the scroll listener during this call.
                        return;
                    }
                }
            }

            if (getActivity() != null) {
                // The saved index is the first fully visible row recorded by the scroll listener
                // below. It is stored per subject and restored one row earlier. A stored value of
                // 0, or a -1 written when no row was fully visible, causes no scroll.
                int scrollToIndex = SharedPreferencesUtils.getInt(getActivity(), "course_subject_last_list_number_" + mStuSubjectId, 0);
                if (scrollToIndex > 0) {
                    mRecyclerView.scrollToPosition(scrollToIndex - 1);
                }
            }
        }
        // A new listener is added on every call that reaches this point, and each one writes the
        // same per-subject key.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getActivity() != null && mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    SharedPreferencesUtils.putInt(getActivity(), "course_subject_last_list_number_" + mStuSubjectId,
                            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
                }
            }
        });
    }

    @Override
    public void toLearnLiveCourse(Integer id, String url) {
        // Each learn callback hides the loading indicator that the row-click listener showed, then
        // opens the course and logs an event keyed by the live id or token.
        hideLoading();
        // Courses from the non-"melsanor" live path open in the web view with the URL returned by
        // the presenter.
        WebViewActivity.start(getContext(), url);
        BlinkExecutor.getInstance().exec(BlinkFunction.course, BlinkAction.live_ht, String.valueOf(id));
    }

    @Override
    public void toLearnSLLiveCourse(String accountToken, Integer liveId, String gson, String extraData) {
        hideLoading();
        // The two trailing flags differ by path: live SL passes true, true; HT playback passes
        // false, false; SL playback passes false, true.
        PlayBaseActivity.launcher(getContext(), accountToken, liveId, gson, extraData, true, true);
        BlinkExecutor.getInstance().exec(BlinkFunction.course, BlinkAction.live_sl, String.valueOf(liveId));
    }

    @Override
    public void toLearnPlaybackHTCourse(String accountToken, int lessonId, String gson, String extraData) {
        hideLoading();
        PlayBaseActivity.launcher(getContext(), accountToken, lessonId, gson, extraData, false, false);
        BlinkExecutor.getInstance().exec(BlinkFunction.course, BlinkAction.replay_ht, accountToken);
    }

    @Override
    public void toLearnPlaybackSLCourse(String accountToken, int lessonId, String gson, String extraData) {
        // Here the indicator is hidden after the launch and the log call, the reverse of the order
        // used by the other three callbacks.
        PlayBaseActivity.launcher(getContext(), accountToken, lessonId, gson, extraData, false, true);
        BlinkExecutor.getInstance().exec(BlinkFunction.course, BlinkAction.replay_sl, accountToken);
        hideLoading();
    }

    @Override
    public void showCoursesException(Throwable throwable) {
        // An error only stops the refresh animation. The rows already shown stay, and no alarm is
        // scheduled.
        mPullRefreshLayout.onFinishFreshAndLoad();
    }

    @Override
    public void notifyDataDownloadInfo() {
        // Redraws all rows with the existing data, so nothing is requeried.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. After this, any callback that touches mRecyclerView or
        // mPullRefreshLayout finds them null.
        unbinder.unbind();
    }
}
