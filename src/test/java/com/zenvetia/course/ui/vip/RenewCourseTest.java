/*
 * Tests a lesson of an expired package, with user 20002 and its own ids. Tapping the first lesson
 * shows a CourseOutOfDateDialog with the text about the move. The dialog's cancel-id button starts
 * the web screen with the platform title and a url that carries a token, and its confirm button
 * closes the dialog.
 */
package com.zenvetia.course.ui.vip;

import static com.zenvetia.course.ui.vip.Screens.row;
import static com.zenvetia.course.ui.vip.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zalvarix.comes.business.web.CommonWebActivity;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** A lesson of an expired package: the prompt that the course has moved to the course web platform, with the way there. */
@RunWith(AppTestRunner.class)
public class RenewCourseTest {

    @Test
    public void anExpiredLessonSaysWhereTheCourseHasMoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountUtils.saveUserId(app, "20002");
        NewCoursePackageDetailActivity page = Robolectric.buildActivity(NewCoursePackageDetailActivity.class,
                NewCoursePackageDetailActivity.newIntent(app, 0, 0, 0, 104, 30005, 1,
                        "马克思主义理论", "马克思主义基本原理概论", null, null)).setup().get();
        RecyclerView list = page.findViewById(R.id.activity_new_course_package_list);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The click goes to the row's inner detail layout, not to the row view itself.
        row(list, 0).findViewById(R.id.item_new_course_package_detail_layout).performClick();

        // The latest dialog is read right after the click with no wait, so the prompt must appear
        // at once.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof CourseOutOfDateDialog);
        assertEquals("您购买的课程已过服务期，课程已移至【精品课】平台，点击前往观看",
                text(prompt.getWindow().getDecorView(), R.id.dialog_question_detail_tv_content));
        // the way there: the course page opens on the app's web screen (/app/ZenvetiaWebActivity)
        prompt.findViewById(R.id.dialog_question_detail_tv_cancle).performClick();
        // The start is read from the application's shadow, not the page's.
        Intent web = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("精品课", web.getStringExtra("title"));
        // Only the prefix up to "token=" is checked, so the token value itself is not pinned.
        assertTrue(web.getStringExtra("url").startsWith("http://portal.example/gem/mobile/index.html?token="));
        prompt.findViewById(R.id.dialog_question_detail_tv_confirm).performClick();
        assertFalse(prompt.isShowing());
    }
}
