/*
 * Tests the per-subject package page built from newIntent. The first three ints show as the
 * attendance, homework and exam rates, the action bar shows the subject name, and the header's
 * right-hand image is visible. After loading, the list has five rows, three lessons and then two
 * mock exams, and their texts are read with the shared row and text helpers.
 */
package com.zenvetia.course.ui.vip;

import static com.zenvetia.course.ui.vip.Screens.row;
import static com.zenvetia.course.ui.vip.Screens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The per-subject package page: its rates, then the subject's lessons and mock exams (mobile_uc). */
@RunWith(AppTestRunner.class)
public class PackageSubjectTest {

    @Test
    public void theSubjectsLessonsAndMockExamsFollowItsRates() throws Exception {
        AccountUtils.saveUserId(RuntimeEnvironment.getApplication(), "20001");
        NewCoursePackageDetailActivity page = Robolectric.buildActivity(NewCoursePackageDetailActivity.class,
                NewCoursePackageDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 80, 50, 30, 101, 30001, 0,
                        "汉语言文学（本科）", "中国现代文学史", null, null)).setup().get();
        // The rates are checked before any wait because they come from the intent's values, not
        // from the loaded list.
        assertEquals("80%", ((TextView) page.findViewById(R.id.activity_new_course_package_attendance_progress)).getText().toString());
        assertEquals("50%", ((TextView) page.findViewById(R.id.activity_new_course_package_homework_progress)).getText().toString());
        assertEquals("30%", ((TextView) page.findViewById(R.id.activity_new_course_package_exam_progress)).getText().toString());
        View bar = page.getSupportActionBar().getCustomView();
        assertEquals("中国现代文学史", ((TextView) bar.findViewById(R.id.actionbarTitle)).getText().toString());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.headerRightImage).getVisibility());

        RecyclerView list = page.findViewById(R.id.activity_new_course_package_list);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // three lessons, then the subject's two mock exams
        assertEquals(5, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("第一章 文学革命", text(first, R.id.item_new_course_name_text));
        assertEquals("陈老师", text(first, R.id.item_new_course_teacher_name_content));
        // Positions 3 and 4 hold the mock exams, after the lessons at 0 to 2.
        assertEquals("中国现代文学史 模考（一）", text(row(list, 3), R.id.item_new_course_name_text));
        assertEquals("中国现代文学史 模考（二）", text(row(list, 4), R.id.item_new_course_name_text));
        assertEquals("未开始", text(row(list, 4), R.id.item_new_course_exam_status));
    }
}
