/*
 * Checks the older timetable screen at a fixed 360 by 640 dp, xhdpi size with native graphics. The
 * helpers read row texts, join a day's class names, and find a day's calendar cell. To find the
 * cell, the pager is turned to the day's month and the views are searched for one tagged with that
 * date. The one test moves from today's live classes to a past day's replay, then to a day with no
 * classes.
 */
package com.zenvetia.course.ui.vip.schedule;

import static com.zenvetia.course.ui.video.VideoPlayerTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.video.VideoPlayerTest;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

/** The older timetable: a month of days with classes marked, and the classes of the day picked. */
@RunWith(AppTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OldScheduleTest {

    /**
     * This fails with a ClassCastException if the id is not a TextView, and with a
     * NullPointerException if the row lacks it.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Row i of the day's classes, as the list lays it out (with its tap). */
    private static View row(ListView list, int i) {
        // With no view to reuse, the adapter builds a new row for each call, so two calls return
        // different views.
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Names are joined with commas in list order, so two rows named a and b give "a,b", and an
     * empty list gives "".
     */
    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(names.length() > 0 ? "," : "").append(text(row(list, i), R.id.courseName));
        }
        return names.toString();
    }

    /** The calendar cell of this day, turning the pager to its month first. */
    private static View dayCell(ScheduleActivity schedule, Date day) throws InterruptedException {
        ViewPager pager = schedule.findViewById(R.id.calendarViewPager);
        Calendar today = Calendar.getInstance();
        Calendar wanted = Calendar.getInstance();
        wanted.setTime(day);
        // The month difference counts whole years as twelve months. For today in January and a
        // wanted day in December of the year before, this gives -12 + 11 - 0 = -1.
        int months = (wanted.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * 12 + wanted.get(Calendar.MONTH) - today.get(Calendar.MONTH);
        // Page 6 is taken as the current month, so the example above lands on page 5. The scroll
        // is made without animation.
        pager.setCurrentItem(6 + months, false);
        // Dates are compared as strings in the view's own DATE_FORMAT, so two times on the same
        // day match.
        String wantedDay = ScheduleCalendarView.DATE_FORMAT.format(day);
        View[] found = new View[1];
        // The found cell is carried out of the lambda through a one-element array. The wait uses
        // the TICK interval because the new month's cells may not exist yet.
        Await.until(() -> {
            found[0] = cellIn(pager, wantedDay);
            return found[0] != null;
        }, VideoPlayerTest.TICK);
        return found[0];
    }

    /**
     * The search is depth first and returns the first child whose Date tag formats to the wanted
     * day, or null when none does.
     */
    private static View cellIn(ViewGroup group, String day) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getTag() instanceof Date && day.equals(ScheduleCalendarView.DATE_FORMAT.format((Date) child.getTag()))) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View inside = cellIn((ViewGroup) child, day);
                if (inside != null) {
                    return inside;
                }
            }
        }
        return null;
    }

    private static Date daysFromToday(int days) {
        Calendar day = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over into other months. This is why dayCell turns the pager
        // rather than assuming the current month.
        day.add(Calendar.DAY_OF_MONTH, days);
        return day.getTime();
    }

    @Test
    public void theDaysClassesAreListedAndOpenLiveOrAsReplays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user id is set before setup so it is in place when the screen starts loading.
        AccountUtils.saveUserId(app, "20001");
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        ListView list = schedule.findViewById(R.id.scheduleCourseListView);

        // today is picked at the start: its two classes, both on now
        Await.until(() -> list.getAdapter().getCount() == 2, VideoPlayerTest.TICK);
        assertEquals("第四章 茅盾,汉字的结构", names(list));
        View live = row(list, 0);
        assertEquals("汉语言文学（本科）", text(live, R.id.productionName));
        assertEquals(View.VISIBLE, live.findViewById(R.id.course_video_status).getVisibility());
        tap(live);
        // The intent is taken from the application's shadow, so a start made from any context of
        // the app is seen.
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(NewVideoOnliveActivity.class.getName(), player.getComponent().getClassName());
        // A class that is on now opens the player with the ONLIVE status.
        assertEquals("ONLIVE", player.getStringExtra("newVideoStatus"));

        // a day two days back, whose class is over, opens it as a replay
        tap(dayCell(schedule, daysFromToday(-2)));
        Await.until(() -> "第五章 老舍".equals(names(list)), VideoPlayerTest.TICK);
        View past = row(list, 0);
        assertEquals("19:00-21:00", text(past, R.id.attendClassTime));
        com.zalvarix.comes.business.OlderScreens.screenshot(schedule, "oldschedule");
        tap(past);
        player = shadowOf(app).getNextStartedActivity();
        // A finished class opens with POINT instead of ONLIVE.
        assertEquals("POINT", player.getStringExtra("newVideoStatus"));

        // a day without classes leaves only the hint
        tap(dayCell(schedule, daysFromToday(-4)));
        // isShown also checks the parents, so the hint must actually be visible and the list
        // hidden.
        assertTrue(schedule.findViewById(R.id.no_data_select_text).isShown());
        assertFalse(list.isShown());
    }
}
