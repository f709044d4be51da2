/*
 * Tests the chapter screen for subject 101 of order detail 30001. The first test follows one
 * screen in order: the left chapter list drives the right node list, nodes and the continue bar
 * start NewHomeworkActivity, and the two paper tabs are checked through assertPaper. assertPaper
 * searches the fragment manager for the tab that is not hidden and holds rv_exam, then opens its
 * first paper. The second test recreates the activity and counts ChapterLeftFragment instances, so
 * a duplicate chapter list is caught.
 */
package com.zenvetia.course.newquestionlibrary;

import static com.zenvetia.course.newquestionlibrary.LibraryTesting.row;
import static com.zenvetia.course.newquestionlibrary.LibraryTesting.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.PostRecyclerView;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zenvetia.course.R;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;
import com.zenvetia.course.newquestionlibrary.chapter.ChapterActivity;
import com.zenvetia.course.newquestionlibrary.chapter.ChapterLeftFragment;
import com.zenvetia.course.newquestionlibrary.chapter.ExamRightAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A subject's practice: its chapters on the left and the chosen chapter's nodes on the right, the
 * bar that starts the next node, then its past papers and mock papers, each opening its questions.
 */
@RunWith(AppTestRunner.class)
public class ChapterTest {

    @Test
    public void chaptersPastPapersAndMockPapersOpenTheirQuestions() throws Exception {
        LibraryTesting.student(true);
        ChapterActivity chapter = LibraryTesting.open(ChapterActivity.class,
                ChapterActivity.newIntent(RuntimeEnvironment.getApplication(), "中国近现代史纲要", 30001, 101));
        RecyclerView chapters = chapter.findViewById(R.id.rv_left);
        RecyclerView nodes = chapter.findViewById(R.id.rv_right);
        // The node list fills together with the first chapter, so its count of two is asserted
        // without a separate wait.
        Await.until(() -> chapters.getAdapter().getItemCount() == 2);
        assertEquals("12题", text(chapter.getWindow().getDecorView(), R.id.tv_chapter_count));
        assertEquals(2, nodes.getAdapter().getItemCount());
        assertEquals("第一章 第二节 抵御外国武装侵略", text(row(nodes, 1), R.id.tv_chapter_right_name));

        // another chapter shows its own nodes
        row(chapters, 1).performClick();
        // This assertion runs straight after the click, so the right list must switch nodes on the
        // same pass, without a request to wait for.
        assertEquals("第二章 第一节 太平天国农民战争", text(row(nodes, 0), R.id.tv_chapter_right_name));
        row(nodes, 1).performClick();
        Intent node = Await.next(chapter, NewHomeworkActivity.class);
        // A node opens the question set in chapter-exercise mode, keyed by its last-level node id.
        assertEquals("CHAPTER_EXERCISE", node.getStringExtra("questionStatus"));
        assertEquals(1104, node.getIntExtra("lastLevelNodeId", 0));

        // with no record yet the bar starts the subject's first node
        assertEquals("开始练习", text(chapter.getWindow().getDecorView(), R.id.tv_continue));
        // With no record yet, the bar starts node 1101, the first node of the first chapter.
        chapter.findViewById(R.id.ll_last_practise).performClick();
        assertEquals(1101, Await.next(chapter, NewHomeworkActivity.class).getIntExtra("lastLevelNodeId", 0));

        // rl_right shows the past-paper tab and rl_third the mock tab; each is then read by
        // assertPaper.
        chapter.findViewById(R.id.rl_right).performClick();
        assertPaper(chapter, "2019年4月 中国近现代史纲要 真题", "RE101_1904", "REAL_EXAM");
        assertEquals("1套", text(chapter.getWindow().getDecorView(), R.id.tv_exam_count));
        chapter.findViewById(R.id.rl_third).performClick();
        assertPaper(chapter, "中国近现代史纲要 考前模拟（一）", "MN101_01", "MODEL_EXAM");
    }

    @Test
    public void aRecreatedScreenKeepsOneChapterList() throws Exception {
        LibraryTesting.student(true);
        ActivityController<ChapterActivity> screen = Robolectric.buildActivity(ChapterActivity.class,
                ChapterActivity.newIntent(RuntimeEnvironment.getApplication(), "中国近现代史纲要", 30001, 101)).setup();
        Await.until(() -> ((RecyclerView) screen.get().findViewById(R.id.rv_left)).getAdapter().getItemCount() == 2);
        // turned: the restored chapter list is shown again, not a second one laid over it
        screen.recreate();
        long lists = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof ChapterLeftFragment).count();
        assertEquals(1, lists);
    }

    /** The one paper of the tab shown, and the questions it opens. */
    private static void assertPaper(ChapterActivity chapter, String name, String paperCode, String status) throws Exception {
        // A lambda may capture only effectively final locals, so this one-slot array carries the
        // found list out of the wait.
        RecyclerView[] papers = new RecyclerView[1];
        Await.until(() -> {
            for (android.support.v4.app.Fragment tab : chapter.getSupportFragmentManager().getFragments()) {
                // Tabs that are hidden, have no view yet or lack rv_exam are skipped, which leaves
                // only the paper tab on screen.
                if (!tab.isHidden() && tab.getView() != null && tab.getView().findViewById(R.id.rv_exam) != null) {
                    papers[0] = ((PostRecyclerView) tab.getView().findViewById(R.id.rv_exam)).getRefreshableView();
                    // the papers, not the loading footer alone
                    return ((ExamRightAdapter) papers[0].getAdapter())._getItemCount() > 0;
                }
            }
            // False keeps Await.until polling until a shown tab has papers.
            return false;
        });
        // Each tab is expected to list one paper, so row 0 is the paper that is checked and
        // clicked.
        assertEquals(name, text(row(papers[0], 0), R.id.tv_exam_right_name));
        row(papers[0], 0).performClick();
        Intent paper = Await.next(chapter, NewHomeworkActivity.class);
        assertEquals(paperCode, paper.getStringExtra("paperCode"));
        assertEquals(status, paper.getStringExtra("questionStatus"));
    }
}
