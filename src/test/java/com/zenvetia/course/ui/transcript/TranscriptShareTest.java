/*
 * A Robolectric test opens the transcript share screen for a package and ticket id, waits for two
 * score rows, and checks the student name, the exam date, the second subject's name and the level
 * tip. It then waits for the exercise count to fill in.
 */
package com.zenvetia.course.ui.transcript;

import static com.zenvetia.course.ui.vip.Screens.row;
import static com.zenvetia.course.ui.vip.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The share page of a transcript: the exam's scores, the study counts and the tip the lowest score earns. */
@RunWith(AppTestRunner.class)
public class TranscriptShareTest {

    @Test
    public void theSharePageShowsTheScoresAndTheTipOfTheLowest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, "20001");
        ARouter.getInstance().build("/course/TranscriptShareActivity").withInt("packageId", 501)
                .withString("ticketId", "010117100001").navigation();
        TranscriptShareActivity share = Robolectric.buildActivity(TranscriptShareActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View page = share.getWindow().getDecorView();
        RecyclerView scores = share.findViewById(R.id.ry_grade_list);
        // The score list loads after setup; two subject rows are expected.
        Await.until(() -> scores.getAdapter().getItemCount() == 2);
        assertEquals("张同学", text(page, R.id.tv_user_name));
        assertEquals("2024年10月考试成绩", text(page, R.id.tv_exam_date));
        // Row index 1 is the second subject.
        assertEquals("英语（二）", text(row(scores, 1), R.id.tscript_fgt_name));
        // 78 is the only number among the scores: the middle tip
        assertEquals("表现不错，再接再厉", text(page, R.id.tv_level_tip));
        // The study count arrives after the scores, so only its being filled in is checked.
        Await.until(() -> text(page, R.id.tv_exercise_count).length() > 0);
    }
}
