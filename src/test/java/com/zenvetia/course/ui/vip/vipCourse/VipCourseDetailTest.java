package com.zenvetia.course.ui.vip.vipCourse;

import static com.zenvetia.course.ui.vip.Screens.row;
import static com.zenvetia.course.ui.vip.Screens.text;
import static com.zenvetia.course.ui.vip.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.course.ui.vip.Screens;
import com.zenvetia.course.R;
import com.zenvetia.course.exam.guide.ExamGuideActivity;
import com.zenvetia.course.ui.vip.HomeworkDialog;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A subject's page: its lessons by state with their actions, the mock exams, and the study header. */
@RunWith(AppTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class VipCourseDetailTest {

    @Test
    public void theLessonsShowTheirStateAndTheHomeworkOpensFromItsLesson() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.signIn();
        VipCourseDetailActivity page = Robolectric.buildActivity(VipCourseDetailActivity.class,
                VipCourseDetailActivity.newIntent(app, 101, 30001, 1, 0, "汉语言文学（本科）", "中国现代文学史",
                        "2025-01-01", "2025-07-01", true)).setup().get();
        RecyclerView lessons = page.findViewById(R.id.rv_vip_course_detail);
        // header, three lessons, two mock exams and the footer
        Await.until(() -> lessons.getAdapter().getItemCount() == 7);
        assertEquals("40", text(row(lessons, 0), R.id.tv_score_vip_course_detail));

        Screens.screenshot(page.getWindow().getDecorView(), "vip-subject-page");
        View past = row(lessons, 1);
        assertEquals("第一章 文学革命", text(past, R.id.tv_name_vip_course_adapter));
        assertEquals("未出勤", text(past, R.id.tv_status_vip_course_adapter));
        assertEquals("去上课", text(past, R.id.tv_goto_class_vip_course_adapter));
        assertEquals("直播中", text(row(lessons, 2), R.id.tv_coure_time_vip_course));
        assertEquals("中国现代文学史 模考（一）", text(row(lessons, 4), R.id.mock_exam_name));
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM.dd");
        assertEquals("考试时间: " + LocalDate.now().plusDays(20).format(day) + " 09:00-" + LocalDate.now().plusDays(25).format(day) + " 21:00",
                text(row(lessons, 5), R.id.time));

        // a lesson not begun only says so
        row(lessons, 3).findViewById(R.id.rl_content_no_class).performClick();
        assertEquals("课程尚未开始", toast());
        // the mock exam on now opens its guide on the mock-exam server
        row(lessons, 4).findViewById(R.id.rl_mock_exam).performClick();
        assertEquals(9101, Await.next(page, ExamGuideActivity.class).getIntExtra("examId", 0));

        past.findViewById(R.id.rl_homework_vip_course_adapter).performClick();
        HomeworkDialog homework = (HomeworkDialog) ShadowDialog.getLatestDialog();
        assertTrue(homework.isShowing());
        ListView papers = homework.findViewById(R.id.view_courseware_listview);
        Await.until(() -> papers.getAdapter() != null && papers.getAdapter().getCount() == 1);
    }

    @Test
    public void aLiveLessonWithoutItsClassTimeOpensItsLiveRoom() throws Exception {
        Screens.signIn();
        VipCourseDetailActivity page = Robolectric.buildActivity(VipCourseDetailActivity.class,
                VipCourseDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 101, 30001, 1, 0, "汉语言文学（本科）", "中国现代文学史",
                        "2025-01-01", "2025-07-01", true)).setup().get();
        RecyclerView lessons = page.findViewById(R.id.rv_vip_course_detail);
        Await.until(() -> lessons.getAdapter().getItemCount() == 7);
        // a live lesson that comes with no class time
        CourseEntity live = new CourseEntity(9102);
        live.setType("lesson");
        live.setCourseName("第二章 文学社团");
        live.setCourseLiveStatus(1);
        live.setLiveProvider("gensee");
        live.setIsWorkFinished(false);
        page.bindData(new ArrayList<>(List.of(live)), "");

        row(lessons, 1).findViewById(R.id.rl_goto_class_vip_course_adapter).performClick();
        assertEquals("ONLIVE", Await.next(page, NewVideoOnliveActivity.class).getStringExtra("newVideoStatus"));
    }
}
