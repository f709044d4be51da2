/*
 * One Robolectric test answers two practice questions through OptionBasePresenter, then goes from
 * the study report to a subject's analysis and on to the quick practice. Each next screen is built
 * from the Intent its clicked row or button started. A screenshot is saved at each screen. The
 * last check compares on-screen positions, which is why the class fixes native graphics and a
 * phone-sized screen.
 */
package com.zenvetia.course.ui.studyReport;

import static com.zenvetia.course.ui.vip.Screens.row;
import static com.zenvetia.course.ui.vip.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.course.ui.vip.Screens;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.vip.exercise.OptionBasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The package study report, a subject's analysis of its exam points, and the quick practice of those not mastered. */
@RunWith(AppTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StudyReportTest {

    /**
     * Each call takes the next started Intent off the application's shadow, so the calls must
     * follow the order in which the screens were started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theReportCountsTheAnswersAndTheAnalysisLeadsToTheNodesNotMastered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.signIn();
        // two questions of 中国现代文学史's first node answered in the question library: one right, one wrong
        List<Boolean> results = new ArrayList<>();
        OptionBasePresenter practice = new OptionBasePresenter();
        // The listener collects one result per confirmed answer; the wait below needs both before
        // the report is opened.
        practice.setListener(results::add);
        practice.confirmMyAnswer(app, 1, 0, 1, "11,");
        practice.confirmMyAnswer(app, 2, 0, 2, "21,");
        // The answers are recorded asynchronously, and the report's counts would miss them if it
        // were opened sooner.
        Await.until(() -> results.size() == 2);

        ARouter.getInstance().build("/course/StudyReportActivity").withInt("ordDetailId", 30001)
                .withString("coursePackageName", "汉语言文学（本科）").navigation();
        StudyReportActivity report = Robolectric.buildActivity(StudyReportActivity.class, next()).setup().get();
        RecyclerView subjects = report.findViewById(R.id.studyReportList);
        // At least two subjects are expected; the first must be the one just practised.
        Await.until(() -> subjects.getAdapter().getItemCount() >= 2);
        View first = row(subjects, 0);
        assertEquals("中国现代文学史", text(first, R.id.report_item_name));
        // Both confirmed answers are counted under the subject.
        assertEquals("2道", text(first, R.id.report_item_donecount));
        Screens.screenshot(report.getWindow().getDecorView(), "study-report");
        // The click starts the analysis screen, whose Intent next() picks up.
        first.performClick();

        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, next()).setup().get();
        ListView analysis = detail.findViewById(R.id.activity_report_detail_list);
        // The rank text is polled because the analysis loads after setup; the score and exam point
        // count are asserted once it has arrived.
        Await.until(() -> "超过 45% 的同学".equals(text(analysis, R.id.report_rank_present)));
        assertEquals("0", text(analysis, R.id.report_scroe));
        assertEquals("共4个考点", text(analysis, R.id.reprot_analysis_num));
        Screens.screenshot(detail.getWindow().getDecorView(), "study-report-analysis");
        analysis.findViewById(R.id.btn_fast).performClick();

        StudyReportQuickPracticeActivity quick = Robolectric.buildActivity(StudyReportQuickPracticeActivity.class, next()).setup().get();
        // The exam point to practise arrives as knowledgeTreeId; a missing extra would read 0.
        assertEquals(1001, quick.getIntent().getIntExtra("knowledgeTreeId", 0));
        Await.until(() -> quick.findViewById(R.id.course_package_item_name) != null);
        assertEquals("第一编 现代文学（1917-1927）", text(quick.getWindow().getDecorView(), R.id.course_package_item_name));
        Screens.screenshot(quick.getWindow().getDecorView(), "study-report-quick-practice");
        // a long node name ends before its score box, on a phone-wide screen
        ArrayList<View> names = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the given string, ignoring case.
        quick.getWindow().getDecorView().findViewsWithText(names, "第一节 《子夜》与农村三部曲", View.FIND_VIEWS_WITH_TEXT);
        // Two levels up is the row that holds both the node name and its score box.
        View box = ((View) names.get(0).getParent().getParent()).findViewById(R.id.course_package_review_score);
        int[] name = new int[2], score = new int[2];
        names.get(0).getLocationInWindow(name);
        box.getLocationInWindow(score);
        // Window x coordinates: a name starting at 40 with width 200 ends at 240, so the box must
        // start at 240 or later.
        assertTrue(name[0] + names.get(0).getWidth() <= score[0]);
    }
}
