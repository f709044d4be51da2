package com.zenvetia.course.ui.vip;

import static com.zenvetia.course.ui.vip.Screens.row;
import static com.zenvetia.course.ui.vip.Screens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.course.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A package's mock exams, from the enterprise exam server through the host setting. */
@RunWith(AppTestRunner.class)
public class PackageExamsTest {

    @Test
    public void thePackagesMockExamsAreListedWithTheirState() throws Exception {
        Screens.signIn();
        CoursePackageExamDetailActivity exams = Robolectric.buildActivity(CoursePackageExamDetailActivity.class,
                CoursePackageExamDetailActivity.newInten(RuntimeEnvironment.getApplication(), 30001)).setup().get();
        RecyclerView list = exams.findViewById(R.id.fragment_course_package_detail_exam_rv);
        // the three mock exams of the package's subjects fill one page, so the list has no footer
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("中国现代文学史 模考（一）", text(first, R.id.item_coure_package_exam_tv_title));
        assertEquals("已开考", text(first, R.id.item_coure_package_exam_tv_status));
        assertEquals("未开始", text(row(list, 1), R.id.item_coure_package_exam_tv_status));
        // its four times to the minute (the second mock exam runs 20 to 25 days from today)
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        assertEquals(LocalDate.now().plusDays(20).format(day) + " 09:00 - " + LocalDate.now().plusDays(25).format(day) + " 21:00",
                text(row(list, 1), R.id.item_coure_package_exam_tv_time));
        assertEquals("古代汉语 模考（一）", text(row(list, 2), R.id.item_coure_package_exam_tv_title));
        assertEquals("未参考，无成绩", text(row(list, 2), R.id.item_coure_package_exam_tv_status));
        assertEquals(View.GONE, exams.findViewById(R.id.fragment_course_package_detail_exam_ll_no_data).getVisibility());
    }
}
