/*
 * Opens the after-class exercise screens with helpers from LibraryTesting and reads them through
 * their data bindings. The current term's list leads to a subject's exercise list, whose
 * group-exercise and group-link tabs each open NewHomeworkActivity; the mode and paper code on
 * that intent are checked. The all-terms list shows a term's name only on the first subject of
 * that term. The second test recreates the exercise list and counts its group fragments.
 */
package com.zenvetia.course.newquestionlibrary;

import static com.zenvetia.course.newquestionlibrary.LibraryTesting.nextFromApp;
import static com.zenvetia.course.newquestionlibrary.LibraryTesting.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.course.R;
import com.zenvetia.course.databinding.ActivityAfterClassBinding;
import com.zenvetia.course.databinding.ActivityExtraAllSubjectBinding;
import com.zenvetia.course.databinding.ActivityExtraWorkListBinding;
import com.zenvetia.course.databinding.ItemAfterSubjectCellBinding;
import com.zenvetia.course.databinding.ItemTermSubjectBinding;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;
import com.zenvetia.course.newquestionlibrary.extra.ExtraSubjectListActivity;
import com.zenvetia.course.newquestionlibrary.extra.ExtraWorkActivity;
import com.zenvetia.course.newquestionlibrary.extra.ExtraWorkListActivity;
import com.zenvetia.course.newquestionlibrary.extra.GroupWorkFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * After-class exercises: the current term's subjects, a subject's group exercises by the day they
 * were sent and its group links, each opening its questions; all terms' subjects, each term named
 * above its first subject.
 */
@RunWith(AppTestRunner.class)
public class AfterClassExercisesTest {

    @Test
    public void aSubjectsGroupExercisesAndLinksOpenTheirQuestions() throws Exception {
        LibraryTesting.student(true);
        ExtraWorkActivity current = LibraryTesting.open(ExtraWorkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExtraWorkActivity.class));
        ActivityAfterClassBinding screen = binding(current);
        // The current term is one row, and its subjects are a second list inside that row, two of
        // them.
        Await.until(() -> screen.ryClassList.getAdapter().getItemCount() == 1);
        RecyclerView subjects = row(screen.ryClassList, 0).findViewById(R.id.rv_course_cell_row);
        assertEquals(2, subjects.getAdapter().getItemCount());
        ItemAfterSubjectCellBinding subject = DataBindingUtil.getBinding(row(subjects, 0));
        assertEquals("中国近现代史纲要", subject.tvSubject.getText().toString());
        // Tapping the first subject asks for ExtraWorkListActivity with that subject's id and term
        // number; Await.next returns the intent, and the page is then opened from it.
        subject.rlExtraItem.performClick();
        Intent work = Await.next(current, ExtraWorkListActivity.class);
        assertEquals(101, work.getIntExtra("subjectId", 0));
        assertEquals(2, work.getIntExtra("termNum", 0));

        ExtraWorkListActivity exercises = LibraryTesting.open(ExtraWorkListActivity.class, work);
        // The group-exercise tab is the visible one at first, and its list has two items.
        RecyclerView groupWork = visibleList(exercises);
        Await.until(() -> groupWork.getAdapter().getItemCount() == 2);
        // the newest sent first
        View newest = row(groupWork, 0);
        // The title is read by position among the row's views, the second child of the second
        // child, so this depends on the row's layout.
        assertEquals("第二章 小组作业", ((TextView) ((ViewGroup) ((ViewGroup) newest).getChildAt(1)).getChildAt(1)).getText().toString());
        newest.performClick();
        // The tap starts NewHomeworkActivity from the application rather than from this page, so
        // nextFromApp looks it up by class name; the group exercise opens in group-homework mode
        // with paper HW9002.
        Intent group = nextFromApp(NewHomeworkActivity.class.getName());
        assertEquals("QUESTION_GROUP_HOMEWORK", group.getStringExtra("questionStatus"));
        assertEquals("HW9002", group.getStringExtra("paperCode"));

        ActivityExtraWorkListBinding tabs = binding(exercises);
        tabs.tvGroupLink.performClick();
        // Lets the tab switch take effect before the selected state and the newly visible list are
        // read.
        LibraryTesting.settle();
        assertEquals(true, tabs.tvGroupLink.isSelected());
        RecyclerView links = visibleList(exercises);
        Await.until(() -> links.getAdapter().getItemCount() == 1);
        // The one group link opens the homework mode with paper MK101_01.
        row(links, 0).performClick();
        Intent link = nextFromApp(NewHomeworkActivity.class.getName());
        assertEquals("QUESTION_EXAM_HOMEWORK", link.getStringExtra("questionStatus"));
        assertEquals("MK101_01", link.getStringExtra("paperCode"));

        // all terms: each term's name above its first subject only
        screen.tvGoAllCourse.performClick();
        ExtraSubjectListActivity all = LibraryTesting.open(ExtraSubjectListActivity.class,
                Await.next(current, ExtraSubjectListActivity.class));
        ActivityExtraAllSubjectBinding allScreen = binding(all);
        Await.until(() -> allScreen.ryAllSubject.getAdapter().getItemCount() == 1);
        // All terms come in one row holding three subjects.
        RecyclerView termSubjects = row(allScreen.ryAllSubject, 0).findViewById(R.id.rv_term_list);
        assertEquals(3, termSubjects.getAdapter().getItemCount());
        // Settled before the rows' bindings are read.
        LibraryTesting.settle();
        ItemTermSubjectBinding first = DataBindingUtil.getBinding(row(termSubjects, 0));
        ItemTermSubjectBinding second = DataBindingUtil.getBinding(row(termSubjects, 1));
        ItemTermSubjectBinding third = DataBindingUtil.getBinding(row(termSubjects, 2));
        assertEquals("第一学期", first.tvTermSequence.getText().toString());
        // The first and second subjects each start a term and show its name; the third follows the
        // second in the same term, so its label is gone.
        assertEquals(View.VISIBLE, second.tvTermSequence.getVisibility());
        assertEquals("第二学期", second.tvTermSequence.getText().toString());
        assertEquals(View.GONE, third.tvTermSequence.getVisibility());
        third.rlItemSubject.performClick();
        // The third subject opens the exercise list for subject 103.
        assertEquals(103, Await.next(all, ExtraWorkListActivity.class).getIntExtra("subjectId", 0));
    }

    @Test
    public void aRecreatedSubjectKeepsOneExerciseList() throws Exception {
        LibraryTesting.student(true);
        // The list page is built, taken through setup and recreated as on a rotation; the fragment
        // manager must then hold exactly one GroupWorkFragment.
        ActivityController<ExtraWorkListActivity> exercises = Robolectric.buildActivity(ExtraWorkListActivity.class,
                ExtraWorkListActivity.newIntent(RuntimeEnvironment.getApplication(), "中国近现代史纲要", 30001, 101, 2)).setup();
        // turned: the restored list is shown again, not a second one laid over it
        exercises.recreate();
        assertEquals(1, exercises.get().getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof GroupWorkFragment).count());
    }

    /** The data binding of the activity's content view. */
    private static <T extends ViewDataBinding> T binding(Activity activity) {
        // The content frame's first child is the page's inflated layout; its binding is returned
        // as whatever type the caller expects, with no check of that type.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The list of the exercises tab shown. */
    private static RecyclerView visibleList(ExtraWorkListActivity activity) throws Exception {
        // One-slot array, since the lambda can't assign a local but can set an element of it.
        RecyclerView[] list = new RecyclerView[1];
        Await.until(() -> {
            // Returns at the first tab that is not hidden and has a view, taking its list with id
            // rv; the wait goes on until that list has an adapter, and also while no tab is
            // visible.
            for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                if (!tab.isHidden() && tab.getView() != null) {
                    list[0] = tab.getView().findViewById(R.id.rv);
                    return list[0].getAdapter() != null;
                }
            }
            return false;
        });
        return list[0];
    }
}
