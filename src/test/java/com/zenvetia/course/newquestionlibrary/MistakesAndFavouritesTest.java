/*
 * Drives one end-to-end flow under Robolectric. A student hands in a chapter exercise with a wrong
 * answer and marks a question as a favourite. The test then checks the one-question counts on the
 * mistakes and favourites home screen, the intent the random practice dialog starts, and the
 * per-term favourites on the all-terms screen. The helpers find a page's list through its
 * MistakeFragment and let Await poll until the adapter holds the expected number of rows. Each
 * step relies on the state left by the steps before it, so they cannot be reordered.
 */
package com.zenvetia.course.newquestionlibrary;

import static com.zenvetia.course.newquestionlibrary.LibraryTesting.row;
import static com.zenvetia.course.newquestionlibrary.LibraryTesting.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.course.R;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;
import com.zenvetia.course.newquestionlibrary.chapter.ChapterActivity;
import com.zenvetia.course.newquestionlibrary.mistakencollection.AllMistakeNCollectionActivity;
import com.zenvetia.course.newquestionlibrary.mistakencollection.HomeMistakeNCollectionActivity;
import com.zenvetia.course.newquestionlibrary.mistakencollection.MistakeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A wrong answer handed in and a question put among the favourites show in the mistakes and the
 * favourites of the current term and of all terms, and the mistakes are practised from there.
 */
@RunWith(AppTestRunner.class)
public class MistakesAndFavouritesTest {

    @Test
    public void aWrongAnswerAndAFavouriteAreCollectedAndPractised() throws Exception {
        LibraryTesting.student(true);
        // the first node's first question answered wrong (A; the key is B), the one shown next made a favourite
        ChapterActivity chapter = LibraryTesting.open(ChapterActivity.class,
                ChapterActivity.newIntent(RuntimeEnvironment.getApplication(), "中国近现代史纲要", 30001, 101));
        RecyclerView nodes = chapter.findViewById(R.id.rv_right);
        // The node list fills asynchronously, so clicking before both rows exist would find no row
        // 0.
        Await.until(() -> nodes.getAdapter().getItemCount() == 2);
        row(nodes, 0).performClick();
        // Await.next takes the intent the chapter started for NewHomeworkActivity, so the homework
        // opens from the tapped node. Handing it in here, before the collections screen is built,
        // is what gives that screen its one mistake and one favourite.
        LibraryTesting.answerAndHandIn(LibraryTesting.open(NewHomeworkActivity.class, Await.next(chapter, NewHomeworkActivity.class)), 0, true);

        HomeMistakeNCollectionActivity home = LibraryTesting.open(HomeMistakeNCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeMistakeNCollectionActivity.class));
        // Page 0 is the mistakes page; subjectRow blocks until its list holds exactly one subject.
        View mistakes = subjectRow(home, 0);
        assertEquals("中国近现代史纲要", text(mistakes, R.id.mistake_course_title));
        // The expected count is formatted from the same string resource with 1, so the check does
        // not depend on the resource's wording.
        assertEquals(home.getString(R.string.mistake_content_question_num, 1), text(mistakes, R.id.mistake_course_num));

        // the subject's mistakes practised at random
        mistakes.findViewById(R.id.mistake_course_exercise).performClick();
        // getLatestDialog returns the most recently shown dialog, which is the practice dialog
        // opened by the click above.
        Dialog practice = ShadowDialog.getLatestDialog();
        practice.findViewById(R.id.mistake_dialog_start).performClick();
        Intent set = Await.next(home, NewHomeworkActivity.class);
        assertEquals("MISTAKE_EXERCISE", set.getStringExtra("questionStatus"));
        // Subject 101 and order detail 30001 are the ids the chapter was opened with, so the
        // practice is scoped to that subject of that order.
        assertEquals(101, set.getIntExtra("subjectId", 0));
        assertEquals(30001, set.getIntExtra("ordDetailId", 0));
        // The default of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(0, set.getIntExtra("sequenceType", -1));

        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Page 1 is read only after tab 1 has been selected.
        View favourites = subjectRow(home, 1);
        assertEquals(home.getString(R.string.mistake_content_question_num, 1), text(favourites, R.id.mistake_course_num));

        // the favourites of all terms of the order: none in the first term, the one in the second
        ((View) pageList(home, 1).getParent().getParent()).findViewById(R.id.all_txt).performClick();
        // The all-terms screen is built from the intent the home screen started when its all_txt
        // link was clicked.
        AllMistakeNCollectionActivity all = LibraryTesting.open(AllMistakeNCollectionActivity.class,
                Await.next(home, AllMistakeNCollectionActivity.class));
        TabLayout packages = all.findViewById(R.id.tab_layout);
        Await.until(() -> packages.getTabCount() == 3);
        RecyclerView[] terms = new RecyclerView[1];
        // The one-element array lets the lambda store the list it found, because locals captured
        // by a lambda must be effectively final. The two outer rows are the two terms: row 0 is
        // the first term and row 1 the second.
        Await.until(() -> (terms[0] = visibleList(all)) != null && terms[0].getAdapter().getItemCount() == 2);
        RecyclerView second = row(terms[0], 1).findViewById(R.id.item_mistake_recyclerview);
        assertEquals(home.getString(R.string.mistake_content_question_num, 1), text(row(second, 0), R.id.mistake_course_num));
        RecyclerView first = row(terms[0], 0).findViewById(R.id.item_mistake_recyclerview);
        // The term without favourites shows the no-favourites text in place of a count.
        assertEquals(home.getString(R.string.mistake_content_no_fav), text(row(first, 0), R.id.mistake_course_num));
    }

    /** The first subject row of the page at the position, once its list has loaded. */
    private static View subjectRow(HomeMistakeNCollectionActivity home, int page) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        Await.until(() -> (list[0] = pageList(home, page)) != null && list[0].getAdapter().getItemCount() == 1);
        // Each outer row holds an inner item_mistake_recyclerview, and that inner list's row 0 is
        // the subject row.
        return row(row(list[0], 0).findViewById(R.id.item_mistake_recyclerview), 0);
    }

    /**
     * A page is identified by the child index of the fragment's view inside its ViewPager parent.
     * The method returns null while no MistakeFragment with a view sits at that index, which makes
     * the surrounding Await retry.
     */
    private static RecyclerView pageList(FragmentActivity activity, int page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The getView null check has to come first, since a fragment without a view cannot be
            // located in the pager.
            if (fragment instanceof MistakeFragment && fragment.getView() != null
                    && page == ((android.support.v4.view.ViewPager) fragment.getView().getParent()).indexOfChild(fragment.getView())) {
                return fragment.getView().findViewById(R.id.mistake_recycler);
            }
        }
        return null;
    }

    /** The list of the page the user sees. */
    private static RecyclerView visibleList(FragmentActivity activity) {
        // This returns the list of the first MistakeFragment that reports itself visible, or null
        // so the caller keeps polling.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MistakeFragment && ((MistakeFragment) fragment).isVisibleForUser()) {
                return fragment.getView().findViewById(R.id.mistake_recycler);
            }
        }
        return null;
    }
}
