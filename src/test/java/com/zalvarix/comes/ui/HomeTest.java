/*
 * Drives the signed-in app from its launcher to HomeActivity and through each bottom tab, against
 * the server the runner starts. openHome signs in through the repository, lets the launcher's
 * delayed start run and builds home from the intent it sends. lessons() then waits for the course
 * pager and the lesson list and lays the list out, so its rows can be tapped. Each screen opened
 * in turn is checked through the intent its start leaves in the Robolectric shadows, and homework
 * goes from question screen to score through QuestionBankGroupTest's handIn and scored. A nickname
 * changed on the server is put back within the test that changes it.
 */
package com.zalvarix.comes.ui;

import static com.zalvarix.comes.questionbank.QuestionBankGroupTest.handIn;
import static com.zalvarix.comes.questionbank.QuestionBankGroupTest.scored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvarix.comes.R;
import com.zalvarix.comes.core.config.OnlineConfig;
import com.zalvarix.comes.data.BkllRespository;
import com.zalvarix.comes.live.zenvetia.playback.PlayBackSLActivity;
import com.zalvarix.comes.question.homework.HomeWorkQuestionActivity;
import com.zalvarix.comes.question.homework.answerresult.AnswerResultHomeWorkActivity;
import com.zalvarix.comes.questionbank.group.QuestionBankGroupActivity;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.ui.download.my.DownloadMyActivity;
import com.zalvarix.comes.ui.exam.ExamPlanActivity;
import com.zalvarix.comes.ui.exam.choose.ExamPlanChooseActivity;
import com.zalvarix.comes.ui.home.HomeActivity;
import com.zalvarix.comes.ui.login.codeway.LoginCodeActivity;
import com.zalvarix.comes.ui.usersafe.UserSafeActivity;
import com.zalvarix.comes.ui.webview.WebViewActivity;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.zenvetia.course.constance.ZenvetiaCourseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A signed-in student starts on the home screen: the course tab lists the package's subjects and
 * lessons (a lesson opens its homework or its replay), the question-bank tab its subjects, the me
 * tab the profile, where the nickname changes and log-out returns to the phone screen.
 */
@RunWith(AppTestRunner.class)
public class HomeTest {

    /**
     * Built afresh by signedIn before every test.
     */
    private HomeActivity home;

    @Before
    public void signedIn() throws Exception {
        home = openHome();
    }

    /** Signs the first student in and starts the app: the launcher opens home. */
    public static HomeActivity openHome() throws Exception {
        // blockingFirst waits for the login reply, so the account is in AccountHelper before the
        // launcher reads it.
        AccountHelper.getInstance().login(new BkllRespository().loginPassword("13800000001", "abc12345").blockingFirst());
        // Granted before the launcher is built, so any check it makes for this permission passes
        // without a request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        // setup() runs the launcher's whole start; home opens only once its delayed work runs.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Moves the main looper's clock on 3 s, so a start the launcher posted with a delay runs
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Await.next also asserts that the launcher's intent targets HomeActivity.
        Intent intent = Await.next(launch, HomeActivity.class);
        // Building home from the launcher's own intent passes on whatever extras the launcher set.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private RecyclerView lessons() throws InterruptedException {
        return lessons(home);
    }

    /** The course tab's lessons of the subject shown, laid out from the first. */
    public static RecyclerView lessons(HomeActivity home) throws InterruptedException {
        // The pager is looked up again in every round, because the course tab's views may not
        // exist yet when the wait begins.
        Await.until(() -> home.findViewById(R.id.courses_viewpager) != null
                && ((ViewPager) home.findViewById(R.id.courses_viewpager)).getAdapter() != null
                && ((ViewPager) home.findViewById(R.id.courses_viewpager)).getAdapter().getCount() > 0);
        // The lesson list belongs to the subject page the pager shows.
        RecyclerView lessons = home.findViewById(R.id.courses_recycler_view);
        Await.until(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() > 0);
        lessons.scrollToPosition(0); // the list opens at the lesson closest to now
        // The measure and the 2000 px layout bind the first rows after the scroll to the top, so
        // position 0 has a view holder.
        lessons.measure(0, 0);
        lessons.layout(0, 0, 1000, 2000);
        return lessons;
    }

    @Test
    public void aLessonsHomeworkIsHandedInAndScored() throws Exception {
        // Position 0 is the subject's first lesson, which lies in the past.
        lessons().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.homework_btn).performClick();
        // The homework screen's intent is checked by Await.next, then handed in with every answer
        // blank and scored.
        scored(AnswerResultHomeWorkActivity.class, handIn(HomeWorkQuestionActivity.class, Await.next(home, HomeWorkQuestionActivity.class)));
    }

    @Test
    public void aPastLessonOpensItsReplay() throws Exception {
        // A tap on the row itself, not on its homework button, opens the replay of a past lesson.
        lessons().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent replay = Await.next(home, PlayBackSLActivity.class);
        // 9101 and 9001 are the replay and teaching-unit ids the server lists for that lesson.
        assertEquals("9101", replay.getStringExtra("playId"));
        assertEquals(9001, replay.getIntExtra("teachUnitId", 0));
        // The token comes back from a request made on the tap, so a non-empty value shows that the
        // request answered.
        assertFalse(replay.getStringExtra("token").isEmpty());
    }

    /** The course tab's "switch course" lists each package of the student under its own name. */
    @Test
    public void theCoursePickerNamesEachPackage() throws Exception {
        // Called only to wait until the course tab has loaded, so the toolbar's menu is in place.
        lessons();
        java.util.ArrayList<View> menu = new java.util.ArrayList<>();
        // The menu entry is found by its visible text, since the test has no id for it.
        home.findViewById(R.id.courses_toolbar).findViewsWithText(menu, "切换课程", View.FIND_VIEWS_WITH_TEXT);
        menu.get(0).performClick();
        // The package picker opens inside home's own views, not as a new activity.
        RecyclerView packages = home.findViewById(R.id.recycle_view);
        packages.measure(0, 0);
        packages.layout(0, 0, 1000, 2000);
        // Three rows with three distinct names show that each package has its own name; a repeated
        // name would shrink the set below 3.
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < packages.getChildCount(); i++) {
            names.add(((TextView) packages.getChildAt(i).findViewById(R.id.package_name_view)).getText().toString());
        }
        assertEquals(3, packages.getChildCount());
        assertEquals(3, names.size());
    }

    @Test
    public void theTabsShowLessonsQuestionBankAndProfile() throws Exception {
        lessons();

        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        // Switching tabs commits a fragment transaction; the idle lets it run before the list is
        // looked up.
        navigation.setSelectedItemId(R.id.navigation_question_bank);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView subjects = home.findViewById(R.id.rv_question_bank);
        // Waits for at least two subjects, because position 1 is tapped.
        Await.until(() -> subjects.getAdapter() != null && subjects.getAdapter().getItemCount() > 1);
        subjects.measure(0, 0);
        subjects.layout(0, 0, 1000, 2000);
        subjects.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Subject 101 is the one QuestionBankGroupTest opens directly.
        assertEquals(101, Await.next(home, QuestionBankGroupActivity.class).getIntExtra("subjectId", 0));

        navigation.setSelectedItemId(R.id.navigation_user_center);
        shadowOf(Looper.getMainLooper()).idle();
        // The me tab must show the same nickname AccountHelper holds for the signed-in user.
        assertEquals(AccountHelper.getInstance().getUser().getNickname(), ((TextView) home.findViewById(R.id.user_name)).getText().toString());
        home.findViewById(R.id.user_safe_btn).performClick();
        // Only the target of the start is checked; the account screen itself is not built here.
        Await.next(home, UserSafeActivity.class);
    }

    @Test
    public void theNicknameChangesAndLogOutReturnsToThePhoneScreen() throws Exception {
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        // Only the me tab is needed here; the course list is not waited on.
        navigation.setSelectedItemId(R.id.navigation_user_center);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.user_safe_btn).performClick();
        UserSafeActivity safe = Robolectric.buildActivity(UserSafeActivity.class, Await.next(home, UserSafeActivity.class)).setup().get();

        // Kept so that the finally block can restore the name even when an assertion fails
        // partway.
        String before = AccountHelper.getInstance().getUser().getNickname();
        try {
            safe.findViewById(R.id.rl_nick_name).performClick();
            // The nickname editor is a dialog, so it is reached as the latest one shown.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_nickname)).setText("小张");
            dialog.findViewById(R.id.btn_submit).performClick();
            TextView nickname = safe.findViewById(R.id.tv_nick_name);
            // The new name shows only after the server's reply; contentEquals compares it with the
            // CharSequence directly.
            Await.until(() -> "小张".contentEquals(nickname.getText()));
            assertEquals("小张", AccountHelper.getInstance().getUser().getNickname());
            // the course module's live chat sends under the new name too
            assertEquals("小张", com.zenvetia.core.utils.AccountUtils.getNickName(RuntimeEnvironment.getApplication()));
        } finally {
            // The stand-in server keeps its users for the whole test run.
            new BkllRespository().settingNickName(AccountHelper.getInstance().getUserId(), before).blockingFirst();
        }

        // The exit button sits on home's me tab, still selected, and asks for confirmation in a
        // dialog.
        home.findViewById(R.id.exit_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
        // Signing out must clear the app's account and the course module's stores alike: empty
        // user id and nickname, signed-out status and a student id of 0.
        assertFalse(AccountHelper.getInstance().isLogin());
        assertEquals("", com.zenvetia.core.utils.AccountUtils.getUserId(RuntimeEnvironment.getApplication()));
        assertFalse(com.zenvetia.core.utils.AccountUtils.getLoginStatus(RuntimeEnvironment.getApplication()));
        assertEquals("", com.zenvetia.core.utils.AccountUtils.getNickName(RuntimeEnvironment.getApplication()));
        assertEquals(0, ZenvetiaCourseUtils.getStuId());
        // The phone screen is started from the application context, so the application's shadow,
        // not home's, records it.
        assertEquals(LoginCodeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A session ended by a sign-in on another device (401) signs out and opens the phone screen. */
    @Test
    public void aSessionEndedElsewhereReturnsToThePhoneScreen() throws Exception {
        RecyclerView lessons = lessons();
        // This second sign-in goes through a new repository and is not stored in AccountHelper, so
        // the app keeps a session the server has now ended.
        new BkllRespository().loginPassword("13800000001", "abc12345").blockingFirst(); // the other device
        lessons.findViewHolderForAdapterPosition(0).itemView.performClick(); // asks for a lesson token
        // The lesson's token request gets the 401, which signs the app out.
        Await.until(() -> !AccountHelper.getInstance().isLogin());
        Intent phone = null; // the lesson, refused its token, may open before it
        // Every queued start is drained, and the last one opening LoginCodeActivity is kept,
        // whatever else started first.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            phone = LoginCodeActivity.class.getName().equals(started.getComponent().getClassName()) ? started : phone;
        }
        // A start from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((phone.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Home must also close, so the user cannot return to it after signing out.
        assertTrue(home.isFinishing());
    }

    /** The exam plan opened from the me tab lists the arranged subjects; a slot opens the subject choice. */
    @Test
    public void theExamPlanOpensTheSubjectChoice() throws Exception {
        // Waits for home's loading to settle before the me tab is used.
        lessons();
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_user_center);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.exam_plan_btn).performClick();
        ExamPlanActivity plan = Robolectric.buildActivity(ExamPlanActivity.class, Await.next(home, ExamPlanActivity.class)).setup().get();

        RecyclerView rows = plan.findViewById(R.id.rv_subject_list);
        // Waits for more than two rows, so the plan's subjects have arrived.
        Await.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2);
        rows.measure(0, 0);
        // A 4000 px frame binds more rows than the usual 2000, so more slots can be tried.
        rows.layout(0, 0, 1000, 4000);
        // Slots whose subject may not change take no tap; the first slot that opens something is used.
        for (int i = 0; i < rows.getChildCount() && shadowOf(plan).peekNextStartedActivity() == null; i++) {
            // Each row may have a morning and an afternoon slot; a row without one returns null
            // and is skipped.
            for (int id : new int[]{R.id.btn_am_subject, R.id.btn_pm_subject}) {
                View slot = rows.getChildAt(i).findViewById(id);
                if (slot != null && shadowOf(plan).peekNextStartedActivity() == null) {
                    slot.performClick();
                    // The idle lets a start posted by the tap run before the next check stops the
                    // loop.
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
        }
        // Await.next fails if no slot opened the subject choice.
        ExamPlanChooseActivity choose = Robolectric.buildActivity(ExamPlanChooseActivity.class, Await.next(plan, ExamPlanChooseActivity.class)).setup().get();
        RecyclerView subjects = choose.findViewById(R.id.rv_subject_list);
        // The choice screen loads its subjects asynchronously; at least one must arrive.
        Await.until(() -> subjects.getAdapter() != null && subjects.getAdapter().getItemCount() > 0);
    }

    /** The course list's refresh alarm is set for a lesson still to begin, never for one already begun. */
    @Test
    public void theLessonRefreshAlarmIsNotSetForABegunLesson() throws Exception {
        lessons(); // the subject's first lesson was a week ago
        // Compared with the wall clock, since the alarms are set in that same time base.
        long now = System.currentTimeMillis();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // For a lesson starting at time S, the alarm is at S minus 30 minutes, so the sum is
            // S, and it must lie ahead; for a lesson a week ago the sum is a week back and fails.
            // With no alarms at all, the loop checks nothing.
            assertTrue(alarm.getTriggerAtMs() + 30 * 60 * 1000 > now); // set half an hour before the lesson begins
        }
    }

    /** Home, closed while an update is on offer, checks for none: no update dialog opens on the closed screen. */
    @Test
    public void aClosedHomeOpensNoUpdateDialog() throws Exception {
        // Waits until the online config has loaded a version entry, which is what puts an update
        // on offer.
        Await.until(() -> OnlineConfig.getString(OnlineConfig.Key.androidAppVersion).contains("versionCode"));
        // Dialogs shown before this point, such as the first home's own offer, are counted so that
        // only new ones are compared.
        int before = ShadowDialog.getShownDialogs().size();
        // The second home is built without an intent, unlike the one from openHome.
        ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class).setup();
        Await.until(() -> ShadowDialog.getShownDialogs().size() == before + 1); // its own offer, on opening
        // Closes the second home before its later check for an update can answer.
        second.pause().stop().destroy();
        // About 1 s in 25 ms rounds, idling each time, so a late reply would get to post its
        // dialog.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one new dialog: a second one would mean the closed screen opened another.
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
    }

    /** My downloads (none yet) and the feedback page open from the me tab. */
    @Test
    public void downloadsAndFeedbackOpenFromTheMeTab() throws Exception {
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_user_center);
        // The idle lets the tab switch commit before its buttons are clicked.
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.download_btn).performClick();
        DownloadMyActivity downloads = Robolectric.buildActivity(DownloadMyActivity.class, Await.next(home, DownloadMyActivity.class)).setup().get();
        // The empty view becomes visible once the download list has loaded with no items.
        Await.until(() -> downloads.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        // Home is still the current screen, because the downloads activity was built apart from
        // it.
        home.findViewById(R.id.feedback_btn).performClick();
        Intent feedback = Await.next(home, WebViewActivity.class);
        // Only the end of the URL is checked, because its host is the server's address.
        assertTrue(feedback.getStringExtra(WebViewActivity.KEY_URL).endsWith("/web/feedback.html"));
        // Built only to show that the feedback page opens from this intent without throwing.
        Robolectric.buildActivity(WebViewActivity.class, feedback).setup();
    }
}
