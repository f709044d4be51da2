/*
 * Opens the homework ranking screen through the router, as the result page does, and checks what
 * it shows in three cases: a ranked signed-in student, a student outside the ranking, and an
 * unknown record. Each test waits for the list or the problem view to become visible before it
 * asserts, because the ranking answer arrives after setup. The row helper lays out the list so
 * that row holders exist.
 */
package com.zenvetia.course.newExamlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.newExamlibrary.questionResult.NewHomeworkRankListActivity;
import com.zalvarix.comes.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The homework result page's ranking button opens the class ranking from the question-bank server. */
@RunWith(AppTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class HomeworkRankListTest {

    /** Opens the ranking of a homework record as the result page does and waits for its answer. */
    private static NewHomeworkRankListActivity openRanking(int recordId) {
        ARouter.getInstance().build("/course/NewHomeWorkRankListActivity")
                .withInt("recordId", recordId).withString("homeworkName", "第三章 课后作业")
                .withInt("teachUnitId", 501)
                .navigation();
        // getNextStartedActivity takes the intent that the router's navigation just started off
        // the queue. If navigation started nothing, it is null and the build below fails.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(NewHomeworkRankListActivity.class, started).setup().get();
    }

    /** The row at the adapter position, laid out. */
    private static View row(RecyclerView list, int position) {
        // A tall, exact frame lets the list bind rows down to the last positions these tests read.
        // A position that is not bound gives a null holder, and reading its itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theSignedInStudentsOwnRowLeadsAndThePodiumComesFromTheRest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This id belongs to a ranked student, so the adapter puts that student's own row ahead of
        // the places.
        AccountUtils.saveUserId(app, "23001");
        NewHomeworkRankListActivity ranking = openRanking(61001);
        RecyclerView list = ranking.findViewById(R.id.activity_exam_ranklist_rv_rank);
        Await.until(() -> list.getVisibility() == View.VISIBLE);

        // one header and five rows: the student's own row, then the four places
        assertEquals(6, list.getAdapter().getItemCount());
        // Position 0 is the header, so position 1 is the student's own row, which shows the mine
        // marker, rank "2" and the time. Position 2 is the first place and has no marker.
        View mine = row(list, 1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_mine_rank_exam_ranklist_rv_item).getVisibility());
        assertEquals("2", ((TextView) mine.findViewById(R.id.tv_rank_exam_ranklist_rv_item)).getText().toString());
        assertEquals("00:14:05", ((TextView) mine.findViewById(R.id.tv_time_exam_ranklist_rv_item)).getText().toString());
        View first = row(list, 2);
        assertEquals(View.GONE, first.findViewById(R.id.iv_mine_rank_exam_ranklist_rv_item).getVisibility());
        assertEquals("周同学", ((TextView) first.findViewById(R.id.tv_name_exam_ranklist_rv_item)).getText().toString());

        // The podium's names are read from the activity's own views, apart from the list rows. The
        // first place matches row 2's name.
        assertEquals("周同学", ((TextView) ranking.findViewById(R.id.activity_exam_ranklist_tv_first)).getText().toString());
        assertEquals("林同学", ((TextView) ranking.findViewById(R.id.activity_exam_ranklist_tv_sec)).getText().toString());
        assertEquals("陈同学", ((TextView) ranking.findViewById(R.id.activity_exam_ranklist_tv_third)).getText().toString());
        assertEquals(View.GONE, ranking.findViewById(R.id.view_no_data).getVisibility());
        com.zenvetia.course.ui.vip.Screens.screenshot(ranking.getWindow().getDecorView(), "homework-ranking");
    }

    @Test
    public void aStudentOutsideTheRankingSeesThePodiumFromTheTop() throws Exception {
        // Id 29999 is not among the ranked students, so the adapter adds no own row.
        AccountUtils.saveUserId(RuntimeEnvironment.getApplication(), "29999");
        NewHomeworkRankListActivity ranking = openRanking(61001);
        RecyclerView list = ranking.findViewById(R.id.activity_exam_ranklist_rv_rank);
        Await.until(() -> list.getVisibility() == View.VISIBLE);

        // With no own row there are five items: one header and four places. Row 1 is then the
        // first place, so it has no mine marker.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_mine_rank_exam_ranklist_rv_item).getVisibility());
        assertEquals("林同学", ((TextView) ranking.findViewById(R.id.activity_exam_ranklist_tv_sec)).getText().toString());
    }

    @Test
    public void anUnknownRecordShowsTheProblemView() throws Exception {
        // The server has no ranking for record 69999, so the test waits on the problem view and
        // then checks that the list stayed hidden.
        NewHomeworkRankListActivity ranking = openRanking(69999);
        View problem = ranking.findViewById(R.id.view_no_data);
        Await.until(() -> problem.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ranking.findViewById(R.id.activity_exam_ranklist_rv_rank).getVisibility());
    }
}
