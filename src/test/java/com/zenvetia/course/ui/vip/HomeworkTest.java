/*
 * Checks that a lesson's homework dialog lists its single paper, and that tapping the paper starts
 * the detail screen and closes the dialog. The user id is saved first and the dialog is shown over
 * a bare host activity. Each step waits for the list load or the activity start before it asserts.
 */
package com.zenvetia.course.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.ui.vip.homework.HomeworkDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A lesson's homework: the list of its papers, and the paper opened at its first open question. */
@RunWith(AppTestRunner.class)
public class HomeworkTest {

    @Test
    public void theLessonsHomeworkListOpensTheUnfinishedPaperAtItsFirstQuestion() throws Exception {
        AccountUtils.saveUserId(RuntimeEnvironment.getApplication(), "20001");
        // A plain AppCompatActivity is enough to host the dialog, and its shadow later records the
        // activity the dialog starts.
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CourseEntity lesson = new CourseEntity(9001);
        lesson.setHomeWorkId("HW9001");
        HomeworkDialog dialog = new HomeworkDialog(host, R.style.shareDialogTheme, lesson);
        dialog.show();
        ListView list = dialog.findViewById(R.id.view_courseware_listview);
        // The adapter may be absent at first, so the wait checks that it exists before reading its
        // count of one.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.item_view_courseware_name);
        assertEquals("课后作业：文学革命", name.getText().toString());
        // The click gets a freshly inflated row, as on the line above it; position 0 and id 0 pick
        // the only paper.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Await.until(() -> shadowOf(host).peekNextStartedActivity() != null);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(HomeworkDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("HW9001", started.getStringExtra("paperId"));
        // startIndex falls back to -1, so a missing extra fails the check instead of reading as 0.
        assertEquals(0, started.getIntExtra("startIndex", -1));
        assertTrue(!dialog.isShowing());
        assertNotNull(started.getSerializableExtra("intent_key"));
    }
}
