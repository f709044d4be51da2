/*
 * Drives the chapter practice through Robolectric: the practice hub opens the knowledge tree, a
 * chapter opens its sections, and a section opens its questions. openTheTree builds the hub and
 * the tree for both tests, and each later screen is built from the intent the screen before it
 * started. The first test checks the titles and progress along the way, then the two question
 * pages. The second answers both questions, resumes the sections screen to see 2/2, confirms the
 * clear prompt, and expects both pages to show 提交答案 again.
 */
package com.zenvetia.course.ui.vip.exercise;

import static com.zenvetia.course.ui.vip.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.greendao.entity.SubjectEntity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.BaseDialog;
import com.zenvetia.course.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The chapter practice from the practice hub: a subject's knowledge tree, a chapter's sections, and a section's questions opened. */
@RunWith(AppTestRunner.class)
public class KnowledgeTreeTest {

    /** The practice hub of 中国现代文学史 opens its chapter exercise: the subject's knowledge tree. */
    private static ExerciseKnowledgeTreeActivity openTheTree() {
        // The user id is saved before any screen is built, so it is already in place when the hub
        // starts loading.
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, "20001");
        // Only the subject id and name are set; newIntent carries them to the hub.
        SubjectEntity subject = new SubjectEntity();
        subject.setSubjectId(101);
        subject.setSubjectName("中国现代文学史");
        ExerciseSubjectDetailActivity hub = Robolectric.buildActivity(ExerciseSubjectDetailActivity.class,
                ExerciseSubjectDetailActivity.newIntent(app, subject)).setup().get();
        // Tapping the chapter exercise row records a started intent on the hub, which the next
        // statement consumes to build the tree.
        hub.findViewById(R.id.subject_chapter_exercise_rl).performClick();
        return Robolectric.buildActivity(ExerciseKnowledgeTreeActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aChapterOpensItsSectionsAndASectionItsQuestions() throws Exception {
        ExerciseKnowledgeTreeActivity tree = openTheTree();
        ListView chapters = tree.findViewById(R.id.listView_knowledge_tree);
        // The chapter list fills after setup, so the test waits for the adapter to exist and hold
        // exactly two chapters.
        Await.until(() -> chapters.getAdapter() != null && chapters.getAdapter().getCount() == 2);
        // Passing no view to reuse asks the adapter for a fresh row, which is read here and then
        // handed to performItemClick.
        View first = chapters.getAdapter().getView(0, null, chapters);
        assertEquals("第一编 现代文学（1917-1927）", text(first, R.id.tv_knowledge_tree_content));
        // This runs the list's item click listener for position 0 with id 0, the first chapter.
        chapters.performItemClick(first, 0, 0);

        Intent sectionsIntent = shadowOf(tree).getNextStartedActivity();
        KnowledgeTreeSectionActivity sections = Robolectric.buildActivity(KnowledgeTreeSectionActivity.class, sectionsIntent).setup().get();
        ExpandableListView list = sections.findViewById(R.id.knowledge_tree_section_explistview);
        // The section list also loads after setup. Its adapter may be null at first, so that is
        // checked before the group count.
        Await.until(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("第一章 文学革命", text(list.getExpandableListAdapter().getGroupView(0, false, null, list), R.id.knowledge_tree_explistview_tv_title));
        // Children are only counted once group 0 is expanded, which is why the wait comes after
        // expandGroup.
        list.expandGroup(0);
        Await.until(() -> list.getExpandableListAdapter().getChildrenCount(0) == 2);
        // the section's count has come: 0 of its 2 questions done
        Await.until(() -> "0/2".equals(text(list.getExpandableListAdapter().getChildView(0, 1, false, null, list),
                R.id.knowledge_tree_explistview_childitem_tv_progress)));
        // Child 1 of group 0 is the second section, 第二节 新文学社团.
        View section = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
        assertEquals("第二节 新文学社团", text(section, R.id.knowledge_tree_explistview_childitem_tv_title));
        // Flat positions count groups and their visible children: group 0 is at 0 and its children
        // are at 1 and 2, so child 1 is at flat position 2.
        list.performItemClick(section, 2, 0);

        // peek leaves the intent in place, so the wait can poll until the start arrives;
        // getNextStartedActivity then takes it.
        Await.until(() -> shadowOf(sections).peekNextStartedActivity() != null);
        Intent questions = shadowOf(sections).getNextStartedActivity();
        assertEquals(ExerciseDetailActivity.class.getName(), questions.getComponent().getClassName());
        // the questions come by way of the list's cache: the section's single choice and fill-in
        ExerciseDetailActivity practice = Robolectric.buildActivity(ExerciseDetailActivity.class, questions).setup().get();
        android.support.v4.view.ViewPager pages = practice.findViewById(R.id.exercise_detail_viewPager);
        // Two pages are expected, one for each question the section's progress reported.
        assertEquals(2, pages.getAdapter().getCount());
        // The adapter's item at position 1 is expected to be the fill-in fragment, the section's
        // second question.
        assertEquals(ExerciseFillInBlankFragment.class, ((android.support.v4.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(1).getClass());
    }

    @Test
    public void aDoneSectionIsClearedBeforeItIsDoneAgain() throws Exception {
        ExerciseKnowledgeTreeActivity tree = openTheTree();
        ListView chapters = tree.findViewById(R.id.listView_knowledge_tree);
        Await.until(() -> chapters.getAdapter() != null && chapters.getAdapter().getCount() == 2);
        chapters.performItemClick(chapters.getAdapter().getView(0, null, chapters), 0, 0);
        // The controller is kept so that the sections screen can be paused and resumed later to
        // refresh its progress.
        ActivityController<KnowledgeTreeSectionActivity> controller = Robolectric.buildActivity(KnowledgeTreeSectionActivity.class,
                Await.next(tree, KnowledgeTreeSectionActivity.class)).setup();
        KnowledgeTreeSectionActivity sections = controller.get();
        ExpandableListView list = sections.findViewById(R.id.knowledge_tree_section_explistview);
        Await.until(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        list.expandGroup(0);
        Await.until(() -> list.getExpandableListAdapter().getChildrenCount(0) == 2 && "0/2".equals(text(list.getExpandableListAdapter()
                .getChildView(0, 1, false, null, list), R.id.knowledge_tree_explistview_childitem_tv_progress)));
        // both questions of 第二节 新文学社团 answered: the single choice and the fill-in
        list.performItemClick(list.getExpandableListAdapter().getChildView(0, 1, false, null, list), 2, 0);
        ExerciseDetailActivity practice = Robolectric.buildActivity(ExerciseDetailActivity.class, Await.next(sections, ExerciseDetailActivity.class)).setup().get();
        ((ViewGroup) PracticeTest.page(practice, 0).findViewById(R.id.ll_single_selection)).getChildAt(1).performClick();
        PracticeTest.page(practice, 0).findViewById(R.id.btn_submit_answer).performClick();
        Await.until(() -> PracticeTest.page(practice, 0).findViewById(R.id.ll_answer_result_right).getVisibility() == View.VISIBLE);
        // The answer goes into the last child of the blank row, taken to be the EditText.
        ViewGroup blanks = PracticeTest.page(practice, 1).findViewById(R.id.ll_fill_in_blank);
        ((EditText) blanks.getChildAt(blanks.getChildCount() - 1)).setText("成仿吾");
        PracticeTest.page(practice, 1).findViewById(R.id.btn_submit_answer).performClick();
        Await.until(() -> PracticeTest.page(practice, 1).findViewById(R.id.ll_answer_result_error).getVisibility() == View.VISIBLE);

        // back on the sections, the done section asks to clear its answers; 清除 opens its questions unanswered
        controller.pause().resume();
        Await.until(() -> list.getExpandableListAdapter().getChildrenCount(0) == 2 && "2/2".equals(text(list.getExpandableListAdapter()
                .getChildView(0, 1, false, null, list), R.id.knowledge_tree_explistview_childitem_tv_progress)));
        // A section with all its questions done now shows a prompt instead of starting the
        // questions directly.
        list.performItemClick(list.getExpandableListAdapter().getChildView(0, 1, false, null, list), 2, 0);
        ((BaseDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.base_right_btn).performClick();
        ExerciseDetailActivity again = Robolectric.buildActivity(ExerciseDetailActivity.class, Await.next(sections, ExerciseDetailActivity.class)).setup().get();
        // Both pages still show 提交答案, so neither keeps its earlier answer.
        assertEquals("提交答案", text(PracticeTest.page(again, 0), R.id.btn_submit_answer));
        assertEquals("提交答案", text(PracticeTest.page(again, 1), R.id.btn_submit_answer));
    }
}
