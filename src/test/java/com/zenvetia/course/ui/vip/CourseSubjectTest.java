/*
 * Saves user 20001, opens the package card pager, taps the first card and builds the subject page
 * from the intent that starts. The test checks the current term's subjects and their rates, the
 * intents started by the exam-plan and files buttons, a switch to another term through the term
 * popup, and the extras a subject sends to its page. firstCard picks the card fragment at position
 * 0 from the fragment manager.
 */
package com.zenvetia.course.ui.vip;

import static com.zenvetia.course.ui.vip.Screens.row;
import static com.zenvetia.course.ui.vip.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.vip.examplan.ExamPlanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A package card opens its subjects of the current term; another term is chosen; a subject opens its page with its rates. */
@RunWith(AppTestRunner.class)
public class CourseSubjectTest {

    @Test
    public void aCardOpensItsTermsSubjectsAndASubjectItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, "20001");
        CoursePackageActivity cards = Robolectric.buildActivity(CoursePackageActivity.class).setup().get();
        ViewPager pager = cards.findViewById(R.id.course_package_list_pager);
        // firstCard returns null until the position-0 fragment is attached with a view, so the
        // wait covers it as well as the count of three cards.
        Await.until(() -> pager.getAdapter().getCount() == 3 && firstCard(cards) != null);
        firstCard(cards).findViewById(R.id.course_package_item_fgt_headerImage).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseSubjectActivity.class.getName(), started.getComponent().getClassName());

        CourseSubjectActivity page = Robolectric.buildActivity(CourseSubjectActivity.class, started).setup().get();
        assertEquals("汉语言文学（本科）", ((TextView) page.findViewById(R.id.course_subject_package_name)).getText().toString());
        TextView term = page.findViewById(R.id.course_subject_spinner);
        RecyclerView list = page.findViewById(R.id.course_subject_list);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        // The page opens on the current term, the second, and lists its two subjects.
        assertEquals("第2学期", term.getText().toString());
        View first = row(list, 0);
        assertEquals("中国现代文学史", text(first, R.id.course_subject_item_name));
        // Each rate reads as done out of total, here 0 of 2.
        assertEquals("出勤 0/2", text(first, R.id.course_subject_item_attendance));
        assertEquals("作业 0/2", text(first, R.id.course_subject_item_homework));
        assertEquals("模考 0/2", text(first, R.id.course_subject_item_exam));

        // the package has an exam plan that can change: its button opens the arrangement
        page.findViewById(R.id.course_subject_changeplan).performClick();
        assertEquals(ExamPlanActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // the package's files (Butter Knife takes the next click once the main thread has run)
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.course_subject_material).performClick();
        Intent files = shadowOf(page).getNextStartedActivity();
        assertEquals(CoursePackageDetailResourceActivity.class.getName(), files.getComponent().getClassName());
        // getIntExtra returns the default 0 when the extra is absent, so a missing packageId fails
        // this check.
        assertEquals(501, files.getIntExtra("packageId", 0));

        // the first term, chosen from the term list, has one subject
        term.performClick();
        // Tapping the term text shows a PopupWindow, which the shadow application returns as the
        // latest one; its first child is the first term.
        PopupWindow terms = shadowOf(app).getLatestPopupWindow();
        ((android.view.ViewGroup) terms.getContentView()).getChildAt(0).performClick();
        // Choosing a term reloads the list, so the wait holds until the single subject of term 1
        // is shown.
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("第1学期", term.getText().toString());
        assertEquals("文学概论", text(row(list, 0), R.id.course_subject_item_name));

        // a subject opens the per-subject package page with its term
        row(list, 0).performClick();
        Intent subject = shadowOf(page).getNextStartedActivity();
        assertEquals(NewCoursePackageDetailActivity.class.getName(), subject.getComponent().getClassName());
        assertEquals("文学概论", subject.getStringExtra("courseName"));
        assertEquals(103, subject.getIntExtra("coursesubjectId", 0));
        // Each extra is read with a default of 0, so any extra that is missing fails its check.
        assertEquals(30001, subject.getIntExtra("cocurseorderDetailId", 0));
    }

    private static View firstCard(CoursePackageActivity cards) {
        for (Fragment fragment : cards.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CoursePackageItemFragment && fragment.getArguments().getInt("position") == 0) {
                return fragment.getView();
            }
        }
        // Null until the pager has created the card at position 0; the wait above relies on this.
        return null;
    }
}
