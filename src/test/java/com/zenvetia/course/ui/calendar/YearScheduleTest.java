/*
 * Hosts NewScheduleFragment in a bare FragmentActivity on a 360 by 640 dp screen. The tests check
 * this month's lessons, narrowing them to one project, opening lessons according to their status,
 * picking another month from the year list, and recording the today tap. Expected counts come from
 * inThisMonth, which counts how many of the given day offsets fall in the current month, so the
 * checks hold near month edges. names reads each row by building it from the adapter. pull fakes a
 * drag gesture, and cellWithText searches a view tree depth-first.
 */
package com.zenvetia.course.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.calendar.schedule.ScheduleLayout;
import com.zenvetia.course.ui.video.VideoMakeMissdlessonDialog;
import com.zenvetia.course.ui.video.VideoPlayerTest;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The year/month/week schedule (NewScheduleFragment, which no screen of the app holds; a bare host
 * holds it here): this month's lessons, narrowed to a project, opened in the player, and another
 * month picked in the year list.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class YearScheduleTest {

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // The adapter is null until the first load, and the loop then yields an empty list rather
        // than failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.item_schedule_course_name)).getText().toString());
        }
        return names;
    }

    /** How many of the lessons, this many days from today, fall in this month. */
    private static int inThisMonth(int... days) {
        int count = 0;
        for (int offset : days) {
            Calendar day = Calendar.getInstance();
            int month = day.get(Calendar.MONTH);
            day.add(Calendar.DAY_OF_MONTH, offset);
            count += day.get(Calendar.MONTH) == month ? 1 : 0;
        }
        return count;
    }

    private static void pull(View view, float dy) {
        // The gesture goes down at y 100, moves by an eighth of dy and then by all of it, and
        // lifts at 10 ms intervals. With dy 300 the moves land at 137.5 and 400. Idling the main
        // looper afterwards runs any work the gesture posted.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 180, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 180, 100 + dy / 8, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 180, 100 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 180, 100 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView cellWithText(View root, String text) {
        // The match is on a text prefix, so a cell counts when its text starts with the given
        // label. The search returns the first match in depth-first order, or null if there is
        // none.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = cellWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMonthsLessonsAreNarrowedToAProjectAndAnotherMonthIsPickedFromTheYear() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, "20001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewScheduleFragment.getInstance()).commitNow();
        ScheduleLayout calendar = host.findViewById(R.id.slSchedule);
        ListView lessons = calendar.getSchedulerRecyclerView();

        // the calendar opens on today, over this month's lessons of every project
        int all = inThisMonth(0, -2, 0, -5, -3, 1, 2, -1);
        Await.until(() -> names(lessons).size() == all, VideoPlayerTest.TICK);
        assertTrue(names(lessons).toString(), names(lessons).contains("课程:第四章 茅盾"));

        // narrowed to the computing project, only its lessons stay
        host.findViewById(R.id.activity_new_schedule_all_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView projects = host.findViewById(R.id.item_schedule_all_data_list);
        Await.until(() -> projects.getAdapter() != null && projects.getAdapter().getCount() == 3, VideoPlayerTest.TICK);
        // Position 2 is the computing project; the view argument may be null because only the
        // position and id are used.
        projects.performItemClick(null, 2, 2);
        // Only the computing project's two lessons, two days ahead and one day back, remain when
        // they fall in this month.
        int computing = inThisMonth(2, -1);
        Await.until(() -> names(lessons).size() == computing, VideoPlayerTest.TICK);
        for (String name : names(lessons)) {
            assertTrue(name, name.equals("课程:计算机网络基础") || name.equals("课程:数据库原理"));
        }
        assertEquals("计算机应用（专科）", ((TextView) host.findViewById(R.id.activity_new_schedule_all_date_title)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.activity_new_schedule_all_date_layout).getVisibility());

        // a lesson on now opens live in the player
        host.findViewById(R.id.activity_new_schedule_all_date).performClick();
        // Position 0 brings back every project, as the wait for the full count confirms.
        projects.performItemClick(null, 0, 0);
        Await.until(() -> names(lessons).size() == all, VideoPlayerTest.TICK);
        lessons.performItemClick(null, names(lessons).indexOf("课程:第四章 茅盾"), 0);
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(NewVideoOnliveActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("ONLIVE", player.getStringExtra("newVideoStatus"));

        // pulled down, the calendar gives way to the year list; a month half a year off has no lessons
        pull(calendar, 300);
        View years = host.findViewById(R.id.fragment_schedule_year_list_layout);
        assertEquals(View.VISIBLE, years.getVisibility());
        RecyclerView yearList = host.findViewById(R.id.pickerView);
        // The year list is laid out by hand so that its children exist to be searched.
        yearList.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        yearList.layout(0, 0, 360, 4000);
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // The month six months away wraps within the year, and the year stays the current one. For
        // example, MONTH 9 gives (9 + 6) % 12 = 3, which is shown as 4月.
        int month = (today.get(Calendar.MONTH) + 6) % 12;
        View thisYear = null;
        // No break, so the last child showing this year's label is the one used.
        for (int i = 0; i < yearList.getChildCount(); i++) {
            if (cellWithText(yearList.getChildAt(i), year + "年") != null) {
                thisYear = yearList.getChildAt(i);
            }
        }
        // Calendar counts months from 0, so one is added to match the label.
        cellWithText(thisYear, (month + 1) + "月").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, years.getVisibility());
        // Picking the month closes the year list and sets the title to that year and month.
        assertEquals(year + "年" + (month + 1) + "月", ((TextView) host.findViewById(R.id.activity_new_schedule_date)).getText().toString());
        TextView none = host.findViewById(R.id.schedule_no_data_text);
        Await.until(() -> "本月没有课程了哟".equals(none.getText().toString()), VideoPlayerTest.TICK);
        assertTrue(host.findViewById(R.id.rlNoTask).isShown());
        // An empty month shows the no-task panel in place of the lesson list.
        assertFalse(lessons.isShown());
    }

    /** Turns the calendar to the month of the day this many days from today, and taps the lesson there. */
    private static void tapLesson(ScheduleLayout calendar, int days, String name) throws InterruptedException {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // Only the target day's year and month go to selectDate, so the calendar turns to that
        // month.
        calendar.selectDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), 0, 0);
        ListView lessons = calendar.getSchedulerRecyclerView();
        // The tap waits until the month's lessons include the named one, then idles the looper so
        // the tap's result shows.
        Await.until(() -> names(lessons).contains("课程:" + name), VideoPlayerTest.TICK);
        lessons.performItemClick(null, names(lessons).indexOf("课程:" + name), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachLessonOpensAsItsStatusAllows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, "20001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewScheduleFragment.getInstance()).commitNow();
        ScheduleLayout calendar = host.findViewById(R.id.slSchedule);

        // more than an hour before its start a live lesson does not open
        tapLesson(calendar, 2, "计算机网络基础");
        // The lesson two days ahead is refused with a toast instead of starting the player.
        assertEquals("直播尚未开始，请稍候", VideoPlayerTest.toastText());
        // a lesson over but still being recorded has no replay yet
        tapLesson(calendar, -1, "数据库原理");
        assertEquals("课程正在录制中，请稍后观看", VideoPlayerTest.toastText());
        // getNextStartedActivity returns the oldest unread intent. null here means neither tap in
        // this test started an activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // a replay with a make-up lesson asks which to watch; the make-up plays as such
        tapLesson(calendar, -5, "词义的发展");
        // The replay five days back shows a choice dialog instead of starting the player at once.
        android.app.Dialog choice = VideoPlayerTest.latestDialog();
        assertTrue(choice instanceof VideoMakeMissdlessonDialog);
        choice.findViewById(R.id.item_video_point_learing_make_up_a_missed_mode_layout).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals("POINT", player.getStringExtra("newVideoStatus"));
        // The false default makes a missing flag fail the check.
        assertTrue(player.getBooleanExtra("isMakeMissed", false));
    }

    /** "Today" is recorded with the date the year request was sent with: today, its month counted from 1. */
    @Test
    public void theTodayTapIsRecordedWithTodaysDate() {
        AccountUtils.saveUserId(RuntimeEnvironment.getApplication(), "20001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewScheduleFragment.getInstance()).commitNow();
        // The toolbar's today link is tapped once, and the log is read straight afterwards.
        host.findViewById(R.id.toolbar_bbs_tv_intent).performClick();
        Calendar today = Calendar.getInstance();
        // The date is built unpadded with the month counted from 1, matching the format the
        // request used.
        String date = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        List<String> taps = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UserActionStatisticUtil")) {
            if (item.msg.startsWith("click_todayquick")) {
                taps.add(item.msg);
            }
        }
        // Exactly one today-tap entry is expected under that tag.
        assertEquals(1, taps.size());
        // Requiring a comma or closing brace right after the date stops a partial match. Without
        // it, day 1 would also match an entry whose day is 12.
        assertTrue(taps.get(0), taps.get(0).matches(".*actionKey=" + date + "[,}].*"));
    }
}
