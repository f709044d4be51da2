/*
 * Opens the VIP course list the way a user reaches it: the launcher's button starts the new
 * timetable, and its header's right text starts CourseListActivity. choosePackage taps a package
 * name in the toolbar list, and dialogText reads the package prompt. The first test, signed in,
 * checks the three term rows and the help dialog. It then opens a subject's page with id 101 and
 * expects the third package to lead to the head teacher. The second test uses user 20002, whose
 * second package is expired and points to the course web page.
 */
package com.zenvetia.course.ui.vip.vipCourse;

import static com.zenvetia.course.ui.vip.Screens.row;
import static com.zenvetia.course.ui.vip.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calrolix.test.coursetest.Main2Activity;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.PostRecyclerView;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.calendar.NewScheduleActivity;
import com.zenvetia.course.ui.vip.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My VIP packages and their subjects per term; a frozen or expired package says so when chosen. */
@RunWith(AppTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CourseListTest {

    /** The list as the timetable's 我的课程 opens it, the timetable from the course launcher's button. */
    private static CourseListActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Main2Activity launcher = Robolectric.buildActivity(Main2Activity.class).setup().get();
        launcher.findViewById(com.zalvarix.comes.R.id.button).performClick();
        // Each start is taken from the application's shadow, so it does not matter which context
        // made it.
        NewScheduleActivity timetable = Robolectric.buildActivity(NewScheduleActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        timetable.findViewById(R.id.headerRightText_schedule).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The started screen is checked before it is built, so a wrong target fails here rather
        // than later with a cast or a missing view.
        assertEquals(CourseListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CourseListActivity.class, started).setup().get();
    }

    private static void choosePackage(CourseListActivity list, int position) {
        row(list.findViewById(R.id.rv_toolbar_title), position).findViewById(R.id.tv_package_name).performClick();
    }

    /** A text of the package's prompt, the last dialog shown but the loading one. */
    private static String dialogText(int id) {
        // The first BaseDialog among the shown dialogs is used and other dialog kinds are skipped.
        // Both calls in the second test therefore read the same prompt.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BaseDialog) {
                return text(dialog.getWindow().getDecorView(), id);
            }
        }
        // When no BaseDialog was shown, the test fails with this AssertionError.
        throw new AssertionError("no prompt");
    }

    @Test
    public void theSubjectsComePerTermAndOneOpensItsPage() throws Exception {
        Screens.signIn();
        CourseListActivity list = open();
        // PostRecyclerView wraps the list, and getRefreshableView returns the inner RecyclerView
        // that holds one row per term.
        RecyclerView terms = ((PostRecyclerView) list.findViewById(R.id.rv_course)).getRefreshableView();
        Await.until(() -> terms.getAdapter().getItemCount() == 3);
        assertEquals("已通过1科/共3科", text(row(terms, 0), R.id.tv_course_progress));
        Screens.screenshot(list.getWindow().getDecorView(), "vip-list");
        // the chosen package by its own project name
        assertEquals("汉语言文学", text(row(list.findViewById(R.id.rv_toolbar_title), 0), R.id.tv_package_name));
        assertEquals("马克", text(row(list.findViewById(R.id.rv_toolbar_title), 1), R.id.tv_package_name)); // unchosen: two characters
        // the help on the number of exam subjects
        row(terms, 0).findViewById(R.id.iv_help).performClick();
        // Idling the main looper lets the dialog fragment's transaction run, so it can then be
        // found by the tag "help".
        shadowOf(Looper.getMainLooper()).idle();
        StudyHelpDialogFragment help = (StudyHelpDialogFragment) list.getSupportFragmentManager().findFragmentByTag("help");
        assertTrue(text(help.getView(), R.id.tv_help_exam_count_content).startsWith("考试科目数量为您所报专业需要通过的全部科目。"));
        help.getView().findViewById(R.id.btn_know).performClick();
        // After 我知道了, the looper is idled again so the dismissal is done before the tag lookup
        // expects null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(list.getSupportFragmentManager().findFragmentByTag("help"));
        View past = row(terms, 1);
        assertEquals("2024年下半年", text(past, R.id.tv_term_name));
        // Each term row holds its own nested list of subjects under rv_item.
        assertEquals("已通过", text(row(past.findViewById(R.id.rv_item), 0), R.id.tv_course_status));
        View current = row(terms, 2);
        RecyclerView subjects = current.findViewById(R.id.rv_item);
        View first = row(subjects, 0);
        assertEquals("中国现代文学史", text(first, R.id.tv_subject_name));
        assertEquals("学习中", text(first, R.id.tv_course_status));

        first.findViewById(R.id.ll_card).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(VipCourseDetailActivity.class.getName(), page.getComponent().getClassName());
        // The subject's id reaches the page as the int extra coursesubjectId, 101 here. A missing
        // extra would read as 0.
        assertEquals(101, page.getIntExtra("coursesubjectId", 0));

        // the network-education package is frozen: the prompt leads to the head teacher
        choosePackage(list, 2);
        // Package 2, the network-education one, is frozen, and its prompt's right button reads
        // 联系班主任.
        assertEquals("联系班主任", dialogText(R.id.base_right_btn));
    }

    @Test
    public void anExpiredPackagePointsToTheCourseWebPage() throws Exception {
        // This user is saved directly rather than through Screens.signIn, so the list loads this
        // user's packages.
        AccountUtils.saveUserId(RuntimeEnvironment.getApplication(), "20002");
        CourseListActivity list = open();
        RecyclerView terms = ((PostRecyclerView) list.findViewById(R.id.rv_course)).getRefreshableView();
        // The wait only needs more than one term row, enough to show the list has loaded.
        Await.until(() -> terms.getAdapter().getItemCount() > 1);
        choosePackage(list, 1);
        assertEquals("前往", dialogText(R.id.base_right_btn));
        assertEquals("您的自学考试课程已过期，可前往精品课继续学习", dialogText(R.id.base_content));
    }
}
