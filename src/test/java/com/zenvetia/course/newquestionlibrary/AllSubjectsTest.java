/*
 * Drives the all-subjects screen as a signed-in VIP student. Await polls until the tabs and the
 * first package's term list arrive, then the test checks a nested subject row and the chapter
 * screen that row starts. It then switches to the second tab, where frozenTip finds the page's
 * empty view and its tip. The tab switch comes last, so the first tab has loaded before the test
 * leaves it.
 */
package com.zenvetia.course.newquestionlibrary;

import static com.zenvetia.course.newquestionlibrary.LibraryTesting.row;
import static com.zenvetia.course.newquestionlibrary.LibraryTesting.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zenvetia.course.R;
import com.zenvetia.course.newquestionlibrary.chapter.AllSubjectsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** All subjects: a tab per package, its terms and subjects with progress; a frozen package is not practised. */
@RunWith(AppTestRunner.class)
public class AllSubjectsTest {

    @Test
    public void eachPackageListsItsTermsAndAFrozenOneShowsWhy() throws Exception {
        // The user id and VIP flag are saved before the activity opens, so its first requests run
        // as this student.
        LibraryTesting.student(true);
        AllSubjectsActivity screen = LibraryTesting.open(AllSubjectsActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AllSubjectsActivity.class));
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // Tabs come in asynchronously, one per package; each title is a custom TextView, not the
        // tab's own text.
        Await.until(() -> tabs.getTabCount() == 3);
        assertEquals("汉语言文学", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());

        RecyclerView terms = screen.findViewById(R.id.rv_all_subjects);
        Await.until(() -> terms.getAdapter().getItemCount() == 2);
        View secondTerm = row(terms, 1);
        assertEquals("第二学期", text(secondTerm, R.id.tv_course_cell_row_title));
        // Each term row holds its own nested list of subjects, and row lays that list out so its
        // first holder exists.
        View subject = row(secondTerm.findViewById(R.id.rv_course_cell_row), 0);
        assertEquals("中国近现代史纲要", text(subject, R.id.tv_course_title));
        assertEquals("/12", text(subject, R.id.tv_course_total_progress));
        subject.performClick();
        // Await.next waits for the activity that screen starts and checks its class before
        // returning the intent.
        Intent chapter = Await.next(screen, com.zenvetia.course.newquestionlibrary.chapter.ChapterActivity.class);
        assertEquals(101, chapter.getIntExtra("subjectId", 0));
        assertEquals(30001, chapter.getIntExtra("ordDetailId", 0));

        tabs.getTabAt(1).select();
        // The second page loads after selection, so the test polls until a visible page shows its
        // empty view.
        Await.until(() -> frozenTip(screen) != null);
        assertEquals(screen.getString(R.string.all_subject_freezed_tips), frozenTip(screen));
    }

    /** The tip of the visible page's empty view, or null while it is hidden. */
    private static String frozenTip(AllSubjectsActivity screen) {
        for (android.support.v4.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            View view = page.getView();
            // The user-visible hint picks the page on screen; a page whose view is not yet created
            // is skipped.
            if (page.getUserVisibleHint() && view != null) {
                ZenvetiaNoNetworkLayout empty = view.findViewById(R.id.all_data_no_network);
                if (empty.getVisibility() == View.VISIBLE) {
                    return text(empty, R.id.tv_no_network_tips);
                }
            }
        }
        // Returning null keeps Await.until polling until the tip appears.
        return null;
    }
}
