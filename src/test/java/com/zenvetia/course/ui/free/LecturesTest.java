/*
 * Robolectric tests of the public-lecture list: rows for the live, coming and past lectures,
 * signing up with and without the phone calendar, opening the live lecture in the player and its
 * share poster, and a parcel round trip of a lecture entity. The row helper scrolls the
 * RecyclerView until the named row is laid out, because only visible positions have views. The
 * phoneCalendar helper registers a provider under the calendar authority, and the shadow resolver
 * records every insert made to it. Whether that provider will create a new calendar decides where
 * the event lands. After the sign-up dialog, the choice saved in AccountUtils reads 1 when the
 * calendar was used and 2 when it was not.
 */
package com.zenvetia.course.ui.free;

import static com.zenvetia.course.ui.video.VideoPlayerTest.latestDialog;
import static com.zenvetia.course.ui.video.VideoPlayerTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.free.lectures.LecturesAddCalendarDialog;
import com.zenvetia.course.ui.free.lectures.LecturesListActivity;
import com.zenvetia.course.ui.free.lectures.LecturesShareActivity;
import com.zenvetia.course.ui.video.VideoPlayerTest;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The public lectures: the live one, the ones to come with their sign-up, and the past ones. */
@RunWith(AppTestRunner.class)
public class LecturesTest {

    /**
     * Each call builds a new activity instance; the reopen check relies on this to load the list
     * afresh.
     */
    private static LecturesListActivity openLectures() {
        ARouter.getInstance().build("/course/LecturesListActivity").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(LecturesListActivity.class, started).setup().get();
    }

    /** The laid-out row of the lecture with this name, once the list shows it. */
    private static View row(LecturesListActivity lectures, String name) throws InterruptedException {
        // PostRecyclerView wraps the RecyclerView; getRefreshableView gives the inner list whose
        // children are the laid-out rows.
        RecyclerView list = ((PostRecyclerView) lectures.findViewById(R.id.lectures_recycleview)).getRefreshableView();
        // One-element arrays let the polling lambda, which may capture only effectively final
        // locals, hand back the found row and keep the scroll position between polls.
        View[] found = new View[1];
        int[] next = {0};
        Await.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // The own-sign-ups row nests its own lectures_course_name views, so without this
                // skip a name match could return that whole row instead of the lecture's own row.
                if (list.getChildAt(i).findViewById(R.id.lectures_my_recycleview) != null) {
                    continue; // the student's own sign-ups, a row of their own
                }
                TextView title = list.getChildAt(i).findViewById(R.id.lectures_course_name);
                if (title != null && name.equals(title.getText().toString())) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            // not laid out on this screen yet: bring the next position into view and look again
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                // The scroll target wraps with the modulo. With 5 items, successive polls scroll
                // to positions 0, 1, 2, 3, 4, 0 and so on, visiting each position until the row is
                // found or the wait ends.
                list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            }
            return false;
        }, VideoPlayerTest.TICK);
        return found[0];
    }

    /**
     * Assumes the id names a TextView inside the row; any other view type fails the cast.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The phone's calendar: it takes events, and a calendar of the app's own if it may. */
    private static void phoneCalendar(boolean takesCalendars) {
        // The authority registered is the calendar provider's, so the app's CalendarContract calls
        // reach this provider. Its query returns null, and its delete and update change nothing.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("com.android.calendar", new android.content.ContentProvider() {
            public boolean onCreate() { return true; }
            public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
            public String getType(android.net.Uri uri) { return null; }
            public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
                // Inserts whose path starts with /calendars create a calendar; any other insert,
                // such as an event, always succeeds.
                boolean calendar = uri.getPath().startsWith("/calendars");
                // With takesCalendars false, a calendar insert returns null. With it true, a
                // calendar insert gets id 7, which a later test expects as the event's
                // CALENDAR_ID. An event insert gets id 1. clearQuery drops any query parameters
                // before the id is appended.
                return calendar && !takesCalendars ? null : android.content.ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), calendar ? 7 : 1);
            }
            public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
            public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    @Test
    public void aComingLectureIsSignedUpForWithoutTheCalendar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, "20001");
        LecturesListActivity lectures = openLectures();

        View live = row(lectures, "自考报名全流程");
        // A live lecture shows its live label and hides the sign-up button.
        assertTrue(live.findViewById(R.id.lectures_in_live_text).isShown());
        assertFalse(live.findViewById(R.id.lectures_sign_up).isShown());
        View past = row(lectures, "英语（二）作文模板");
        // A past lecture's count reads as a number of viewers, not of sign-ups.
        assertEquals("1320人已观看", text(past, R.id.lectures_people_num));

        View coming = row(lectures, "高效备考的三个习惯");
        // The countdown depends on the current time, so only its shape, days then hours, is
        // matched.
        assertTrue(text(coming, R.id.lectures_from_start).matches("距开课还有\\d+天\\d+小时"));
        assertEquals("0人已报名", text(coming, R.id.lectures_people_num));
        assertEquals("立即报名", text(coming, R.id.lectures_sign_up));

        // the first sign-up asks about the calendar; with the box cleared the lecture is only signed up for
        tap(coming.findViewById(R.id.lectures_sign_up));
        // The dialog is polled by type and by isShowing, since another dialog could be the latest
        // one while the sign-up's dialog is still opening.
        Await.until(() -> latestDialog() instanceof LecturesAddCalendarDialog && latestDialog().isShowing(), VideoPlayerTest.TICK);
        Dialog ask = latestDialog();
        ((CheckBox) ask.findViewById(R.id.lectures_calendar_checkbox)).setChecked(false);
        // With the box cleared, the confirm button's label switches to the direct sign-up wording.
        assertEquals("直接报名", ((TextView) ask.findViewById(R.id.lectures_calendar_confirm)).getText().toString());
        tap(ask.findViewById(R.id.lectures_calendar_confirm));
        // The confirm both signs up and closes the dialog.
        assertFalse(ask.isShowing());
        // 2 records "without the calendar"; the calendar test below expects 1 after keeping the
        // box checked.
        assertEquals(2, AccountUtils.getCourseSignUpSyncCalendar(app));
        // The row is looked up again instead of reusing coming, because the adapter may rebind
        // rows after the sign-up.
        View signedUp = row(lectures, "高效备考的三个习惯");
        Await.until(() -> "已报名".equals(text(signedUp, R.id.lectures_sign_up)), VideoPlayerTest.TICK);
        assertEquals("1人已报名", text(signedUp, R.id.lectures_people_num));

        // the server kept it: opened again, the lecture shows as signed up
        LecturesListActivity reopened = openLectures();
        View again = row(reopened, "高效备考的三个习惯");
        assertEquals("已报名", text(again, R.id.lectures_sign_up));
        assertEquals("1人已报名", text(again, R.id.lectures_people_num));
        // and it heads the list among the student's own sign-ups
        RecyclerView list = ((PostRecyclerView) reopened.findViewById(R.id.lectures_recycleview)).getRefreshableView();
        // The row helper may have scrolled away; the own-sign-ups row sits at position 0.
        list.scrollToPosition(0);
        Await.until(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.lectures_my_recycleview) != null, VideoPlayerTest.TICK);
        RecyclerView mine = list.getChildAt(0).findViewById(R.id.lectures_my_recycleview);
        // Exactly one sign-up is expected in the nested list.
        Await.until(() -> mine.getChildCount() == 1, VideoPlayerTest.TICK);
        assertEquals("高效备考的三个习惯", text(mine.getChildAt(0), R.id.lectures_course_name));
    }

    @Test
    public void theLiveLectureOpensInThePlayerWithItsIntroductionWhichSharesItsPoster() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, "20001");
        LecturesListActivity lectures = openLectures();
        tap(row(lectures, "自考报名全流程"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewVideoOnliveActivity.class.getName(), started.getComponent().getClassName());
        // The player is told by the newVideoStatus extra that the lecture is live.
        assertEquals("ONLIVE", started.getStringExtra("newVideoStatus"));
        NewVideoOnliveActivity player = Robolectric.buildActivity(NewVideoOnliveActivity.class, started).setup().get();

        // the introduction: what one gets from the lecture, and its teacher
        player.showIntroductionView();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog introduction = latestDialog();
        TextView harvest = introduction.findViewById(R.id.introduction_you_can_git_it_content);
        Await.until(() -> "报名不再踩坑".equals(harvest.getText().toString()), VideoPlayerTest.TICK);
        // The text helper takes a View, so the dialog's decor view stands in as the root to
        // search.
        assertEquals("周老师", text(introduction.getWindow().getDecorView(), R.id.introduction_teacher_name));
        tap(introduction.findViewById(R.id.introduction_course_share_btn));
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(LecturesShareActivity.class.getName(), share.getComponent().getClassName());
        // The player carries teachUnitId as a long and the poster carries courseId as an int,
        // which widens to long here. The different defaults, -1 and -2, keep two missing extras
        // from passing as equal.
        assertEquals(started.getLongExtra("teachUnitId", -1), share.getIntExtra("courseId", -2));
        LecturesShareActivity poster = Robolectric.buildActivity(LecturesShareActivity.class, share).setup().get();
        // the poster is sent through WeChat, which this phone lacks
        tap(poster.findViewById(R.id.lectures_share_ll_wechat));
        // The messaging app is not installed in the test environment, so the share button ends in
        // the install prompt toast.
        assertEquals("请先安装微信", com.zenvetia.course.ui.video.VideoPlayerTest.toastText());
    }

    @Test
    public void aLectureParcelledForAnotherScreenKeepsItsId() {
        com.zenvetia.course.entity.LecturesCourseLiveEntity lecture = new com.zenvetia.course.entity.LecturesCourseLiveEntity();
        lecture.setId(301);
        lecture.setLessonName("高效备考的三个习惯");
        lecture.setTeacherName("王老师");
        android.os.Parcel parcel = android.os.Parcel.obtain();
        lecture.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading; otherwise createFromParcel would start
        // reading at the end of the written data.
        parcel.setDataPosition(0);
        com.zenvetia.course.entity.LecturesCourseLiveEntity back = com.zenvetia.course.entity.LecturesCourseLiveEntity.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool once the copy has been read out of it.
        parcel.recycle();
        assertEquals(301, back.getId());
        assertEquals(lecture, back);
        assertEquals("高效备考的三个习惯", back.getLessonName());
        assertEquals("王老师", back.getTeacherName());
    }

    @Test
    public void aLectureSignedUpForWithTheCalendarIsPutInTheCalendar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, "20001");
        // This provider accepts new calendars, so the app's own calendar gets id 7.
        phoneCalendar(true);
        LecturesListActivity lectures = openLectures();
        tap(row(lectures, "高效备考的三个习惯").findViewById(R.id.lectures_sign_up));
        Await.until(() -> latestDialog() instanceof LecturesAddCalendarDialog && latestDialog().isShowing(), VideoPlayerTest.TICK);
        Dialog ask = latestDialog();
        // On a first sign-up the calendar box starts out checked.
        assertTrue(((CheckBox) ask.findViewById(R.id.lectures_calendar_checkbox)).isChecked());
        tap(ask.findViewById(R.id.lectures_calendar_confirm));
        // 1 records the choice to use the calendar.
        assertEquals(1, AccountUtils.getCourseSignUpSyncCalendar(app));

        // the lecture goes into the phone's calendar under the app's title
        android.content.ContentValues event = null;
        // The scan keeps the last insert made to the Events URI; if there is none, event stays
        // null and the title check below fails with a NullPointerException.
        for (org.robolectric.shadows.ShadowContentResolver.InsertStatement insert
                : shadowOf(app.getContentResolver()).getInsertStatements()) {
            if (android.provider.CalendarContract.Events.CONTENT_URI.equals(insert.getUri())) {
                event = insert.getContentValues();
            }
        }
        assertEquals("【明远公开课】高效备考的三个习惯 开课了", event.getAsString(android.provider.CalendarContract.Events.TITLE));
        // 7 is the id the provider handed back for the new calendar, so the event went into the
        // app's own calendar.
        assertEquals(7, (long) event.getAsLong(android.provider.CalendarContract.Events.CALENDAR_ID));
        View signedUp = row(lectures, "高效备考的三个习惯");
        Await.until(() -> "已报名".equals(text(signedUp, R.id.lectures_sign_up)), VideoPlayerTest.TICK);
    }

    /** A phone whose calendar takes no new calendar: the lecture is signed up for, and no other calendar gets it. */
    @Test
    public void aLectureGoesIntoNoOtherCalendarWhenTheAppsOwnCannotBeMade() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, "20001");
        // The calendar choice is saved in advance, so no dialog appears and the tap signs up
        // straight away.
        AccountUtils.saveCourseSignUpSyncCalendar(app, 1);
        // This provider refuses new calendars.
        phoneCalendar(false);
        LecturesListActivity lectures = openLectures();
        tap(row(lectures, "高效备考的三个习惯").findViewById(R.id.lectures_sign_up));
        View signedUp = row(lectures, "高效备考的三个习惯");
        Await.until(() -> "已报名".equals(text(signedUp, R.id.lectures_sign_up)), VideoPlayerTest.TICK);
        for (org.robolectric.shadows.ShadowContentResolver.InsertStatement insert
                : shadowOf(app.getContentResolver()).getInsertStatements()) {
            // No recorded insert may target the Events URI; the values are the failure message, so
            // a failing run shows what was inserted.
            assertFalse(insert.getContentValues().toString(), android.provider.CalendarContract.Events.CONTENT_URI.equals(insert.getUri()));
        }
    }
}
