/*
 * Covers the collection screens. The first test creates data by answering the first node with a
 * favourite. It then opens the collection entry through its ARouter route, the subject's detail
 * list sorted by time and its filter popup, and the by-chapter view with its per-node list, which
 * starts a practice. The other two tests guard against a duplicated list fragment after recreation
 * and against a slow response from one package filling another package's page. questionCount reads
 * the adapter's question list, so a loading footer never counts as a question.
 */
package com.zenvetia.course.newquestionlibrary;

import static com.zenvetia.course.newquestionlibrary.LibraryTesting.nextFromApp;
import static com.zenvetia.course.newquestionlibrary.LibraryTesting.row;
import static com.zenvetia.course.newquestionlibrary.LibraryTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.PostRecyclerView;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zenvetia.course.R;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;
import com.zenvetia.course.newquestionlibrary.chapter.ChapterActivity;
import com.zenvetia.course.newquestionlibrary.collector.CollectorListActivity;
import com.zenvetia.course.newquestionlibrary.collector.CollectorListAdapter;
import com.zenvetia.course.newquestionlibrary.collector.CollectorListFragment;
import com.zenvetia.course.newquestionlibrary.collector.QuestionCollectorActivity;
import com.zenvetia.course.newquestionlibrary.collector.QuestionCollectorDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The old collection entry lists a package's subjects with their collected questions; a subject's
 * collection by time, filtered to all, mistakes or favourites, and by chapter node, whose list
 * opens a question to practise.
 */
@RunWith(AppTestRunner.class)
public class CollectedQuestionsTest {

    @Test
    public void aSubjectsCollectionIsListedByTimeFilteredAndByNode() throws Exception {
        LibraryTesting.student(true);
        // 91001 answered wrong, 91002 made a favourite, both of the first node
        ChapterActivity chapter = LibraryTesting.open(ChapterActivity.class,
                ChapterActivity.newIntent(RuntimeEnvironment.getApplication(), "中国近现代史纲要", 30001, 101));
        RecyclerView nodes = chapter.findViewById(R.id.rv_right);
        Await.until(() -> nodes.getAdapter().getItemCount() == 2);
        row(nodes, 0).performClick();
        // Option 0 of the first question is chosen and added to the favourites; answerAndHandIn
        // settles the looper between steps.
        LibraryTesting.answerAndHandIn(LibraryTesting.open(NewHomeworkActivity.class, Await.next(chapter, NewHomeworkActivity.class)), 0, true);

        // The route starts the activity from the application, not from an activity, so nextFromApp
        // reads it from the application's shadow.
        ARouter.getInstance().build("/course/QuestionCollectorActivity").navigation();
        QuestionCollectorActivity entry = LibraryTesting.open(QuestionCollectorActivity.class,
                nextFromApp(QuestionCollectorActivity.class.getName()));
        RecyclerView terms = entry.findViewById(R.id.question_course_list);
        Await.until(() -> terms.getAdapter().getItemCount() == 2);
        // The term row is cast to ViewGroup and its second child is read as the subject.
        ViewGroup secondTerm = (ViewGroup) row(terms, 1);
        View subject = secondTerm.getChildAt(1);
        assertEquals("中国近现代史纲要", text(subject, R.id.collector_course_subjectname));
        // The subject's count of 2 is the wrong question and the favourite made above.
        assertEquals("2", text(subject, R.id.collector_course_number));
        subject.performClick();
        QuestionCollectorDetailActivity detail = LibraryTesting.open(QuestionCollectorDetailActivity.class,
                Await.next(entry, QuestionCollectorDetailActivity.class));

        // PostRecyclerView wraps the list, and getRefreshableView returns the RecyclerView the
        // rows live in.
        RecyclerView byTime = ((PostRecyclerView) detail.findViewById(R.id.col_detail_list_new)).getRefreshableView();
        Await.until(() -> questionCount(byTime) == 2);
        assertEquals(View.VISIBLE, row(byTime, 0).findViewById(R.id.col_list_label2).getVisibility());
        // The favourite filter below keeps only the row with label3, which shows that label3 marks
        // the favourite and label2 the mistake.
        assertEquals(View.VISIBLE, row(byTime, 1).findViewById(R.id.col_list_label3).getVisibility());
        // the filter shows the counts and keeps the favourites alone
        detail.findViewById(R.id.col_detail_right_image).performClick();
        assertEquals("(1)", text(detail.getWindow().getDecorView(), R.id.classify_pop_fav_num));
        detail.findViewById(R.id.classify_pop_fav).performClick();
        Await.until(() -> questionCount(byTime) == 1);
        // Choosing a filter in the detail screen closes its popup.
        assertEquals(View.GONE, detail.findViewById(R.id.col_list_aty_pop).getVisibility());
        assertEquals(View.VISIBLE, row(byTime, 0).findViewById(R.id.col_list_label3).getVisibility());
        assertEquals(View.GONE, row(byTime, 0).findViewById(R.id.col_list_label2).getVisibility());

        // by chapter: only the node that holds collected questions, opening its list
        detail.findViewById(R.id.col_detail_classify).performClick();
        RecyclerView collectedNodes = detail.findViewById(R.id.col_detail_list_classify_child);
        // The node adapter is null until the by-chapter view loads, so it is checked before its
        // count.
        Await.until(() -> collectedNodes.getAdapter() != null && collectedNodes.getAdapter().getItemCount() == 1);
        // The one node holds both collected questions.
        assertEquals("2", text(row(collectedNodes, 0), R.id.col_classify_right_number));
        row(collectedNodes, 0).performClick();
        CollectorListActivity list = LibraryTesting.open(CollectorListActivity.class,
                Await.next(detail, CollectorListActivity.class));
        RecyclerView questions = ((PostRecyclerView) list.findViewById(R.id.col_detail_list_new)).getRefreshableView();
        Await.until(() -> questionCount(questions) == 2);
        // its mistakes alone
        list.findViewById(R.id.classify_pop_wrong).performClick();
        Await.until(() -> questionCount(questions) == 1);
        // In the per-node list the popup is still visible after choosing mistakes, unlike in the
        // detail screen above.
        assertTrue(list.findViewById(R.id.col_list_aty_pop).getVisibility() == View.VISIBLE);
        row(questions, 0).performClick();
        Intent practice = Await.next(list, NewHomeworkActivity.class);
        assertEquals(1101, practice.getIntExtra("lastLevelNodeId", 0));
        // The default of -1 makes a missing collectionType extra fail rather than pass as 0.
        assertEquals(1, practice.getIntExtra("collectionType", -1));
    }

    @Test
    public void aRecreatedCollectionKeepsOneList() throws Exception {
        LibraryTesting.student(true);
        ActivityController<QuestionCollectorDetailActivity> detail = Robolectric.buildActivity(QuestionCollectorDetailActivity.class,
                QuestionCollectorDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 30001, 101)).setup();
        // turned: the restored list is shown again, not a second one laid over it
        detail.recreate();
        // The list fragment is counted in the framework fragment manager, not the support one.
        assertEquals(1, detail.get().getFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof CollectorListFragment).count());
    }

    @Test
    public void aPackageLeftWhileItsSubjectsLoadDoesNotFillTheFrozenOnesPage() throws Exception {
        LibraryTesting.student(true);
        ARouter.getInstance().build("/course/QuestionCollectorActivity").navigation();
        QuestionCollectorActivity entry = LibraryTesting.open(QuestionCollectorActivity.class,
                nextFromApp(QuestionCollectorActivity.class.getName()));
        RecyclerView packages = entry.findViewById(R.id.question_package_list);
        RecyclerView terms = entry.findViewById(R.id.question_course_list);
        Await.until(() -> terms.getAdapter().getItemCount() == 2);
        // the expired package, then at once the frozen one, before the expired one's subjects come
        row(packages, 2).performClick();
        row(packages, 1).performClick();
        // Settling lets the late response arrive; it must not refill the frozen package's page,
        // which stays empty with no terms.
        LibraryTesting.settle();
        assertEquals(View.VISIBLE, entry.findViewById(R.id.question_empty_view).getVisibility());
        assertEquals(0, terms.getAdapter().getItemCount());
    }

    /** The questions a collection list shows, its loading footer aside. */
    private static int questionCount(RecyclerView list) {
        // The question list is null before the first load, which counts as zero.
        java.util.List<?> questions = ((CollectorListAdapter) list.getAdapter()).getmQuestionList();
        return questions == null ? 0 : questions.size();
    }
}
