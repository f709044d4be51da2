/*
 * Opens the timetable, mostly through the Main2Activity launcher's button with a saved user id,
 * and waits for its list. The tests check the month calendar toggling, row status texts, what
 * tapping each kind of row opens, a courseware dialog, a serialization round trip of the schedule
 * entity and the mock-exam guide. Rows are found by their displayed name. rowOf walks every
 * adapter position and lays the list out at a fixed size, so the view holder for each position
 * exists.
 */
package com.zenvetia.course.ui.calendar;

import static com.zenvetia.course.ui.video.VideoPlayerTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.test.coursetest.Main2Activity;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.greendao.dao.AttachmentEntity;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.exam.guide.ExamGuideActivity;
import com.zenvetia.course.ui.vip.Screens;
import com.zenvetia.course.ui.video.VideoPlayerTest;
import com.zenvetia.course.ui.vip.CoursewareDialog;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The course module's launcher opens the month/week timetable of the signed-in student. */
@RunWith(AppTestRunner.class)
public class TimetableTest {

    /**
     * Robolectric runs no layout pass, so the list is measured and laid out at 720 by 4000 pixels
     * before the view holder is looked up. findViewHolderForAdapterPosition returns null for a
     * position that has not been laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the class with this name. */
    private static View rowOf(RecyclerView list, String name) {
        // Each position is scrolled to and laid out in turn, so rows past the first screenful are
        // reached too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            View row = row(list, i);
            TextView shown = row.findViewById(R.id.schedule_list_item_course_name);
            // Mock-exam rows carry their name under a different id from lesson rows, so both ids
            // are tried.
            shown = shown != null ? shown : row.findViewById(R.id.schedule_list_item_mock_name);
            if (shown != null && name.equals(shown.getText().toString())) {
                return row;
            }
        }
        // Throwing an AssertionError makes a missing row fail the test with the name it was
        // looking for.
        throw new AssertionError("no row of " + name);
    }

    @Test
    public void theTimetableListsTodaysClassesAndOpensALiveOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user id is saved before the launcher starts, so the timetable loads this student's
        // classes.
        AccountUtils.saveUserId(app, "20001");
        Main2Activity launcher = Robolectric.buildActivity(Main2Activity.class).setup().get();
        tap(launcher.findViewById(com.zalvarix.comes.R.id.button));
        Intent started = shadowOf(app).getNextStartedActivity();
        // setup runs the activity through create, start and resume, using the intent the
        // launcher's button started.
        NewScheduleActivity timetable = Robolectric.buildActivity(NewScheduleActivity.class, started).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) timetable.findViewById(R.id.activity_calendar_for_course_list)).getRefreshableView();
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, VideoPlayerTest.TICK);

        // the month calendar opens over the list
        tap(timetable.findViewById(R.id.activity_week_click_to_month_layout));
        assertEquals(View.VISIBLE, timetable.findViewById(R.id.mcvCalendar).getVisibility());
        tap(timetable.findViewById(R.id.activity_calendar_for_month_layout));
        // Closing from the month bar hides the calendar as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, timetable.findViewById(R.id.mcvCalendar).getVisibility());

        // the days around today: past classes by the student's attendance, and today's class running now
        assertEquals("未出勤", ((TextView) rowOf(list, "文字与词汇").findViewById(R.id.schedule_list_item_course_status)).getText().toString());
        assertEquals("已出勤", ((TextView) rowOf(list, "第五章 老舍").findViewById(R.id.schedule_list_item_course_status)).getText().toString());
        View live = rowOf(list, "第四章 茅盾");
        assertEquals("直播中", ((TextView) live.findViewById(R.id.schedule_list_item_course_status)).getText().toString());

        // a live class opens the player
        tap(rowOf(list, "第四章 茅盾"));
        // Tapping the live row starts the player at once, so the next recorded intent is read
        // without waiting.
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(NewVideoOnliveActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("ONLIVE", player.getStringExtra("newVideoStatus"));
    }

    @Test
    public void theMonthCalendarClosedFromItsBarOpensAgainAtOneTap() throws Exception {
        AccountUtils.saveUserId(RuntimeEnvironment.getApplication(), "20001");
        // This is built without a launch intent; only the calendar toggle is exercised.
        NewScheduleActivity timetable = Robolectric.buildActivity(NewScheduleActivity.class).setup().get();
        tap(timetable.findViewById(R.id.activity_week_click_to_month_layout));
        tap(timetable.findViewById(R.id.activity_calendar_for_month_layout));
        // The open, close and open sequence checks that a single tap reopens the calendar after it
        // was closed from its bar.
        tap(timetable.findViewById(R.id.activity_week_click_to_month_layout));
        assertEquals(View.VISIBLE, timetable.findViewById(R.id.mcvCalendar).getVisibility());
    }

    @Test
    public void theLaunchersOwnAccountSignsInAndGetsItsTimetable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Main2Activity launcher = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // No user id is saved in this test; tapping the launcher's text view signs in, and the
        // wait holds until the stored id becomes 30001.
        tap(launcher.findViewById(com.zenvetia.core.R.id.text));
        Await.until(() -> "30001".equals(AccountUtils.getUserId(app)));
        tap(launcher.findViewById(com.zalvarix.comes.R.id.button));
        // Await.next takes the intent the launcher's button started, so the timetable opens for
        // the account that just signed in.
        NewScheduleActivity timetable = Robolectric.buildActivity(NewScheduleActivity.class, Await.next(launcher, NewScheduleActivity.class)).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) timetable.findViewById(R.id.activity_calendar_for_course_list)).getRefreshableView();
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("直播中", ((TextView) rowOf(list, "第四章 茅盾").findViewById(R.id.schedule_list_item_course_status)).getText().toString());
    }

    @Test
    public void aReplaysCoursewareButtonOpensItsCoursewareList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, "20001");
        Main2Activity launcher = Robolectric.buildActivity(Main2Activity.class).setup().get();
        tap(launcher.findViewById(com.zalvarix.comes.R.id.button));
        NewScheduleActivity timetable = Robolectric.buildActivity(NewScheduleActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) timetable.findViewById(R.id.activity_calendar_for_course_list)).getRefreshableView();
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, VideoPlayerTest.TICK);

        // btn1 on the replay row is its courseware button.
        tap(rowOf(list, "文字与词汇").findViewById(R.id.schedule_list_item_course_btn1));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof CoursewareDialog);
    }

    @Test
    public void aTimetableWithARowAndItsMakeUpHandoutIsSerialized() throws Exception {
        com.zenvetia.course.entity.NewScheduleListEntity.DataEntity.AttachmentForMakeUpEntity handout =
                new com.zenvetia.course.entity.NewScheduleListEntity.DataEntity.AttachmentForMakeUpEntity();
        handout.setPdfNameForMakeUp("第四章讲义");
        com.zenvetia.course.entity.NewScheduleListEntity.DataEntity row = new com.zenvetia.course.entity.NewScheduleListEntity.DataEntity();
        row.setTeachUnitName("第四章 茅盾");
        row.setAttachmentForMakeUp(handout);
        com.zenvetia.course.entity.NewScheduleListEntity timetable = new com.zenvetia.course.entity.NewScheduleListEntity();
        // The single row is passed inside a mutable ArrayList copy.
        timetable.setData(new java.util.ArrayList<>(Collections.singletonList(row)));
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // writeObject throws NotSerializableException if any object reachable from the timetable
        // is not serializable, so this covers the row and its make-up handout as well.
        new java.io.ObjectOutputStream(bytes).writeObject(timetable);
        com.zenvetia.course.entity.NewScheduleListEntity back = (com.zenvetia.course.entity.NewScheduleListEntity)
                new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("第四章 茅盾", back.getData().get(0).getTeachUnitName());
        assertEquals("第四章讲义", back.getData().get(0).getAttachmentForMakeUp().getPdfNameForMakeUp());
    }

    @Test
    public void aCoursewareNamedWithoutAnExtensionIsListed() throws Exception {
        AccountUtils.saveUserId(RuntimeEnvironment.getApplication(), "20001");
        // A bare AppCompatActivity is enough to host the dialog, which is built directly without
        // the timetable.
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AttachmentEntity handout = new AttachmentEntity();
        handout.setCoursePdfName("第一章讲义");
        // The name has no file extension, and the test expects it listed and shown unchanged.
        handout.setCoursePdfUrL("/pdf/9001/handout");
        CourseEntity lesson = new CourseEntity(9001);
        lesson.setAttachments(Collections.singletonList(handout));
        CoursewareDialog dialog = new CoursewareDialog(host, R.style.shareDialogTheme, lesson, "汉语言文学（本科）");
        dialog.show();
        ListView list = dialog.findViewById(R.id.view_courseware_listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("第一章讲义", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_view_courseware_name)).getText().toString());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void todaysMockExamOpensItsGuideWithTheStudentsPackage() throws Exception {
        AccountUtils.saveUserId(RuntimeEnvironment.getApplication(), "20001");
        Main2Activity launcher = Robolectric.buildActivity(Main2Activity.class).setup().get();
        tap(launcher.findViewById(com.zalvarix.comes.R.id.button));
        NewScheduleActivity timetable = Robolectric.buildActivity(NewScheduleActivity.class, Await.next(launcher, NewScheduleActivity.class)).setup().get();
        RecyclerView list = ((PullToRefreshRecyclerView) timetable.findViewById(R.id.activity_calendar_for_course_list)).getRefreshableView();
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, VideoPlayerTest.TICK);

        tap(rowOf(list, "中国近现代史纲要 第一次模考"));
        // Tapping the mock-exam row starts the exam guide with the student's order detail 30001.
        Intent opened = Await.next(timetable, ExamGuideActivity.class);
        assertEquals(30001, opened.getIntExtra("ordDetailId", 0));
        ExamGuideActivity guide = Robolectric.buildActivity(ExamGuideActivity.class, opened).setup().get();
        // contentEquals compares the CharSequence directly, and the wait lasts until the paper
        // name has loaded.
        Await.until(() -> "近现代史纲要 模拟卷（一）".contentEquals(((TextView) guide.findViewById(R.id.exam_paper_name)).getText()));
        Screens.screenshot(guide.getWindow().getDecorView(), "timetable-mock-exam-guide");
    }
}
