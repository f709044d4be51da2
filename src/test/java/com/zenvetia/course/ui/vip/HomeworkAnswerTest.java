package com.zenvetia.course.ui.vip;

import static com.zenvetia.course.ui.vip.Screens.row;
import static com.zenvetia.course.ui.vip.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.entity.HomeworkRanklistEntity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.vip.homework.HomeworkAnswerSheetActivity;
import com.zenvetia.course.ui.vip.homework.HomeworkDetailActivity;
import com.zenvetia.course.ui.vip.homework.HomeworkRankListActivity;
import com.zenvetia.course.ui.vip.homework.HomeworkResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The old homework: each answer is sent when the student turns the page, the answer sheet hands the
 * paper in once every question has an answer, the result counts the right ones, the ranking lists the student, and
 * the handed-in paper opens its result from the homework list.
 */
@RunWith(AppTestRunner.class)
public class HomeworkAnswerTest {

    /** The page of the pager that shows the question at this position. */
    private static View page(HomeworkDetailActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            Bundle args = fragment.getArguments();
            if (args != null && fragment.getView() != null
                    && (args.getInt("bundle_key_int", -1) == position || args.getInt("position", -1) == position)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** The lesson's homework list, shown over the host, opens its one paper: the intent it starts. */
    private static Intent openTheLessonsPaper(Activity host, CourseEntity lesson) throws InterruptedException {
        HomeworkDialog dialog = new HomeworkDialog(host, R.style.shareDialogTheme, lesson);
        dialog.show();
        ListView list = dialog.findViewById(R.id.view_courseware_listview);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Await.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    private static void choose(HomeworkDetailActivity activity, int position, int option) {
        View page = page(activity, position);
        ViewGroup options = page.findViewById(R.id.ll_single_selection);
        if (options != null) {
            options.getChildAt(option).performClick();
        } else {
            page.findViewById(option == 0 ? R.id.rb_judgment_A : R.id.rb_judgment_B).performClick();
        }
        activity.findViewById(R.id.btn_next_step).performClick();
    }

    @Test
    public void theAnswersAreScoredAndTheHandedInPaperShowsTheRightOnes() throws Exception {
        AccountUtils.saveUserId(RuntimeEnvironment.getApplication(), "20001");
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CourseEntity lesson = new CourseEntity(9001);
        lesson.setHomeWorkId("HW9001");
        ActivityController<HomeworkDetailActivity> detail = Robolectric.buildActivity(HomeworkDetailActivity.class,
                openTheLessonsPaper(host, lesson)).setup();
        HomeworkDetailActivity paper = detail.get();
        // the paper: a single choice (A), two true-or-false (A, A) and a single choice (C); the second is answered wrong;
        // 上一题 on the first question stays there, and the first answer is still sent on the move on
        ((ViewGroup) page(paper, 0).findViewById(R.id.ll_single_selection)).getChildAt(0).performClick();
        paper.findViewById(R.id.btn_previous_step).performClick();
        assertEquals("已经是第一题了", Screens.toast());
        paper.findViewById(R.id.btn_next_step).performClick();
        choose(paper, 1, 1);
        choose(paper, 2, 0);
        choose(paper, 3, 2);
        Intent sheetIntent = shadowOf(paper).getNextStartedActivity();
        assertEquals(HomeworkAnswerSheetActivity.class.getName(), sheetIntent.getComponent().getClassName());
        assertTrue(paper.isFinishing());

        HomeworkAnswerSheetActivity sheet = Robolectric.buildActivity(HomeworkAnswerSheetActivity.class, sheetIntent).setup().get();
        TextView handIn = sheet.findViewById(R.id.tv_hand_activity_homework_answer_sheet);
        Await.until(handIn::isEnabled);
        handIn.performClick();
        Await.until(() -> shadowOf(sheet).peekNextStartedActivity() != null);

        HomeworkResultActivity result = Robolectric.buildActivity(HomeworkResultActivity.class,
                shadowOf(sheet).getNextStartedActivity()).setup().get();
        TextView right = result.findViewById(R.id.activity_homework_result_tv_right_number_concreat);
        Await.until(() -> right.getText().length() > 0);
        assertEquals("3", right.getText().toString());
        assertEquals("75%", ((TextView) result.findViewById(R.id.activity_homework_result_tv_right_rate)).getText().toString());
        assertEquals("共4题，客观题4道", ((TextView) result.findViewById(R.id.activity_homework_result_tv_total_number)).getText().toString());
        assertEquals("您表现不错！下次要更厉害额～", ((TextView) result.findViewById(R.id.activity_homework_result_tv_encourage)).getText().toString());

        // the ranking: the student, alone to hand the paper in, heads it and has its own row on top
        result.getSupportActionBar().getCustomView().findViewById(R.id.headerRightImage).performClick();
        HomeworkRankListActivity ranking = Robolectric.buildActivity(HomeworkRankListActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        assertEquals("张同学", ((TextView) ranking.findViewById(R.id.activity_homework_ranklist_tv_first)).getText().toString());
        RecyclerView ranks = ranking.findViewById(R.id.activity_homework_ranklist_rv_rank);
        assertEquals(2, ranks.getAdapter().getItemCount());
        assertEquals("3", text(row(ranks, 0), R.id.tv_correct_num_homework_ranklist_rv_item));
        assertEquals("1", text(row(ranks, 0), R.id.tv_rank_homework_ranklist_rv_item));

        // the lesson's homework list, opened again, leads the handed-in paper to its result
        HomeworkDialog again = new HomeworkDialog(host, R.style.shareDialogTheme, lesson);
        again.show();
        ListView papers = again.findViewById(R.id.view_courseware_listview);
        Await.until(() -> papers.getAdapter() != null && papers.getAdapter().getCount() == 1);
        papers.performItemClick(papers.getAdapter().getView(0, null, papers), 0, 0);
        assertEquals(HomeworkResultActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRankingWithoutTheStudentShowsThePlacesFromTheTop() throws Exception {
        HomeworkRanklistEntity ranks = new Gson().fromJson("{\"rankList\":[{\"rank\":1,\"userName\":\"周同学\"},"
                + "{\"rank\":2,\"userName\":\"林同学\"}]}", HomeworkRanklistEntity.class);
        HomeworkRankListActivity ranking = Robolectric.buildActivity(HomeworkRankListActivity.class,
                HomeworkRankListActivity.newIntent(RuntimeEnvironment.getApplication(), ranks)).setup().get();
        assertEquals("周同学", ((TextView) ranking.findViewById(R.id.activity_homework_ranklist_tv_first)).getText().toString());
        assertEquals("林同学", ((TextView) ranking.findViewById(R.id.activity_homework_ranklist_tv_sec)).getText().toString());
        // the first place is not drawn as the student's own row
        RecyclerView list = ranking.findViewById(R.id.activity_homework_ranklist_rv_rank);
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.iv_mine_rank_homework_ranklist_rv_item).getVisibility());
    }

    @Test
    public void theAnswerLeftByAJumpOnTheAnswerCardIsSent() throws Exception {
        AccountUtils.saveUserId(RuntimeEnvironment.getApplication(), "20001");
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CourseEntity lesson = new CourseEntity(9001);
        lesson.setHomeWorkId("HW9001");
        HomeworkDetailActivity paper = Robolectric.buildActivity(HomeworkDetailActivity.class,
                openTheLessonsPaper(host, lesson)).setup().get();

        // the first question answered, the answer card jumps to the fourth
        ((ViewGroup) page(paper, 0).findViewById(R.id.ll_single_selection)).getChildAt(0).performClick();
        paper.findViewById(R.id.rl_bottom_middle).performClick();
        RecyclerView card = paper.findViewById(R.id.gv_items);
        row(card, 3).findViewById(R.id.rl_homework_result_rv_item).performClick();
        // the first answer is sent, and the answer card opened again shows it answered
        paper.findViewById(R.id.rl_bottom_middle).performClick();
        Await.until(() -> {
            card.getAdapter().notifyItemChanged(0);
            return shadowOf(row(card, 0).findViewById(R.id.tv_homework_result_rv_item).getBackground()).getCreatedFromResId()
                    == R.drawable.item_homework_answersheet_bac;
        });
    }
}
