package com.zenvetia.course.ui.vip.exercise;

import static com.zenvetia.course.ui.vip.Screens.row;
import static com.zenvetia.course.ui.vip.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.greendao.entity.SubjectEntity;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.vip.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A subject's practice hub: fast practice answered question by question (right, wrong), a question kept in the
 * favourites, and the hub's counts of done, wrong and favourite questions; the wrong one on the wrong-question tree;
 * the favourites removed in edit mode.
 */
@RunWith(AppTestRunner.class)
public class PracticeTest {

    static View page(ExerciseDetailActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            Bundle args = fragment.getArguments();
            if (args != null && fragment.getView() != null && args.getInt("bundle_key_int", args.getInt("position", -1)) == position) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void answersAndFavouritesCountInTheHubAndTheFavouritesAreRemovedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.signIn();
        SubjectEntity subject = new SubjectEntity();
        subject.setSubjectId(101);
        subject.setSubjectName("中国现代文学史");
        ActivityController<ExerciseSubjectDetailActivity> hubController = Robolectric.buildActivity(ExerciseSubjectDetailActivity.class,
                ExerciseSubjectDetailActivity.newIntent(app, subject)).setup();
        ExerciseSubjectDetailActivity hub = hubController.get();
        View screen = hub.getWindow().getDecorView();
        Await.until(() -> text(screen, R.id.subject_tv_order_exercise_progress).contains("11"));
        hub.findViewById(R.id.subject_order_exercise_rl).performClick();
        Await.until(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent practiceIntent = shadowOf(hub).getNextStartedActivity();

        ExerciseDetailActivity practice = Robolectric.buildActivity(ExerciseDetailActivity.class, practiceIntent).setup().get();
        // the first question (single choice, A is right), answered right and kept
        View first = page(practice, 0);
        // 提交答案 waits for a choice
        assertFalse(first.findViewById(R.id.btn_submit_answer).isEnabled());
        ((ViewGroup) first.findViewById(R.id.ll_single_selection)).getChildAt(0).performClick();
        assertTrue(first.findViewById(R.id.btn_submit_answer).isEnabled());
        first.findViewById(R.id.btn_submit_answer).performClick();
        // the verdict refreshes the answer cards, which builds the pages anew
        Await.until(() -> page(practice, 0).findViewById(R.id.ll_answer_result_right).getVisibility() == View.VISIBLE);
        page(practice, 0).findViewById(R.id.ll_no_favorited).performClick();
        // the second (several choices, A, B and C are right), answered with A alone
        View second = page(practice, 1);
        ((ViewGroup) second.findViewById(R.id.ll_multiple_selection)).getChildAt(0).performClick();
        second.findViewById(R.id.btn_submit_answer).performClick();
        Await.until(() -> page(practice, 1).findViewById(R.id.ll_answer_result_error).getVisibility() == View.VISIBLE);

        hubController.pause().resume();
        Await.until(() -> "1".equals(text(screen, R.id.subject_tv_error_exercise_count)));
        assertEquals("1", text(screen, R.id.subject_tv_favorite_exercise_count));

        // the wrong question is on the wrong-question tree: its chapter counts it, the others none
        hub.findViewById(R.id.subject_error_exercise_ll).performClick();
        Intent wrongIntent = shadowOf(hub).getNextStartedActivity();
        ExerciseKnowledgeTreeActivity wrongTree = Robolectric.buildActivity(ExerciseKnowledgeTreeActivity.class, wrongIntent).setup().get();
        assertTrue(wrongTree.judgeIsError());
        android.widget.ListView chapters = wrongTree.findViewById(R.id.listView_knowledge_tree);
        Await.until(() -> {
            if (chapters.getAdapter() == null || chapters.getAdapter().getCount() != 2) {
                return false;
            }
            String counts = text(chapters.getAdapter().getView(0, null, chapters), R.id.tv_knowledge_wrong_tree_count)
                    + text(chapters.getAdapter().getView(1, null, chapters), R.id.tv_knowledge_wrong_tree_count);
            return counts.equals("共1题共0题") || counts.equals("共0题共1题");
        });

        hub.findViewById(R.id.subject_favorite_exercise_ll).performClick();
        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        android.support.v7.widget.RecyclerView list = favourites.findViewById(R.id.lv_recyclerView);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("单选", text(row(list, 0), R.id.tv_favorite_item_type));
        favourites.findViewById(R.id.headerRightText).performClick();
        favourites.findViewById(R.id.text_selectAll).performClick();
        // Butter Knife takes one click at a time: the next is let through once the main thread has run
        shadowOf(Looper.getMainLooper()).idle();
        favourites.findViewById(R.id.text_remove).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        // back on the hub (its counts are asked for again on each return) once the removal has gone through
        Await.until(() -> {
            boolean none = "0".equals(text(screen, R.id.subject_tv_favorite_exercise_count));
            if (!none) {
                hubController.pause().resume();
            }
            return none;
        });
    }

    /** A material, or an analysis, set a second time on the same view replaces the first: its text and its image. */
    @Test
    public void aSecondContentReplacesTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String image = "<img src=\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==\">";
        ExerciseImageTextLayout material = new ExerciseImageTextLayout(activity);
        material.setContent("第一题的材料" + image);
        material.setContent("第二题的材料" + image);
        assertEquals(2, material.getChildCount());
        assertEquals("材料 第二题的材料", ((TextView) material.getChildAt(0)).getText().toString());
        ImageTextLayout analysis = new ImageTextLayout(activity);
        analysis.setContent("解析:", "解析:第一题" + image, ImageTextLayout.ANALYSIS);
        analysis.setContent("解析:", "解析:第二题" + image, ImageTextLayout.ANALYSIS);
        assertEquals(2, analysis.getChildCount());
        assertEquals("解析: 第二题", ((TextView) analysis.getChildAt(0)).getText().toString());
    }
}
