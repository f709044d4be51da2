package com.zalvarix.comes.zenvetia.course.timetable;

import static com.zalvarix.comes.business.OlderScreens.tapRow;
import static com.zalvarix.comes.business.OlderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.comes.R;
import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.business.homepage.NewHomeActivity;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.course.ui.video.newVideo.NewVideoOnliveActivity;
import com.zalvarix.comes.zenvetia.course.guide.AcquireCourseGuideActivity;
import com.zalvarix.comes.zenvetia.course.plan.ChooseSubjectActivity;
import com.zalvarix.comes.zenvetia.course.plan.ExamPlanActivity;
import com.zalvarix.comes.zenvetia.course.score.BindCertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older timetable of one subject, opened at its route: the subject's lessons in date order; a past lesson opens in
 * the course player as its replay, and one that starts later only says so.
 */
@RunWith(AppTestRunner.class)
public class TimetableTest {

    @Test
    public void aLessonOpensInTheCoursePlayer() throws Exception {
        OlderScreens.signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ARouter.getInstance().build("/edit/subject/list").withInt("subject_id", 102)
                .withString("subject_name", "古代汉语").navigation();
        ZenvetiaSubjectCourseListActivity timetable = OlderScreens.start(ZenvetiaSubjectCourseListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView lessons = timetable.findViewById(R.id.recycle_view);
        Await.until(() -> lessons.getAdapter() != null);
        tapRow(lessons, "文字与词汇");
        String shown = text(lessons);
        assertTrue(shown, shown.indexOf("文字与词汇") < shown.indexOf("古代汉语语法"));
        assertFalse(shown, shown.contains("第二章 鲁迅")); // another subject's lesson

        // the past lesson plays as its replay
        Intent replay = shadowOf(timetable).getNextStartedActivity();
        assertEquals(NewVideoOnliveActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("POINT", replay.getStringExtra("newVideoStatus"));
        CourseEntity lesson = replay.getParcelableExtra("courseEntity");
        assertEquals(9004, lesson.getCourseId().intValue());
        NewVideoOnliveActivity player = Robolectric.buildActivity(NewVideoOnliveActivity.class, replay).setup().get();
        Await.until(() -> text(player.getWindow().getDecorView()).contains("文字与词汇"));
        assertFalse(player.isFinishing());

        // the lesson of tomorrow only says it has not begun
        tapRow(lessons, "古代汉语语法");
        assertNull(shadowOf(timetable).getNextStartedActivity());
        Await.until(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && text(ShadowToast.getLatestToast().getView()).contains("直播尚未开始"));
    }

    @Test
    public void aPackageWithNoTicketOrPlanLeadsToBindingOneAndSettingIt() throws Exception {
        OlderScreens.signIn("13800000001");
        NewHomeActivity home = OlderScreens.launch(NewHomeActivity.class);
        // the welcome guide this sign-in asks for, and the first start's location permission request, are taken here,
        // so that no later wait for a screen finds them instead
        assertEquals(AcquireCourseGuideActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home opened on its own is not the tap's
        }
        OlderScreens.tab(home, 2);
        Await.until(() -> home.findViewById(R.id.click_course_title) != null && home.findViewById(R.id.click_course_title).isShown());
        home.findViewById(R.id.click_course_title).performClick();
        android.app.AlertDialog packages = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView choices = packages.getListView();
        choices.performItemClick(null, 2, 2); // Beijing asks for a ticket; none is bound, no plan is set
        assertEquals("计算机应用基础（网教统考）", ((android.widget.TextView) home.findViewById(R.id.course_name)).getText().toString());

        Await.until(() -> home.findViewById(R.id.btn_course_list_bind_grade) != null && home.findViewById(R.id.btn_course_list_bind_grade).isShown());
        home.findViewById(R.id.btn_course_list_bind_grade).performClick();
        BindCertActivity bind = OlderScreens.next(home, BindCertActivity.class);
        ((android.widget.EditText) bind.findViewById(R.id.cert_num_edit_txt)).setText("110120230002");
        ((android.widget.EditText) bind.findViewById(R.id.user_name_edit_txt)).setText("张敏");
        ((android.widget.EditText) bind.findViewById(R.id.id_num_edit_txt)).setText("11010519900101123X");
        bind.findViewById(R.id.bind_cert_btn).performClick();
        OlderScreens.next(bind, ExamPlanActivity.class);

        // bound, the timetable asks again and now prompts for the exam plan
        Await.until(() -> home.findViewById(R.id.set_exam_plan_btn) != null && home.findViewById(R.id.set_exam_plan_btn).isShown());
        assertFalse(home.findViewById(R.id.btn_course_list_bind_grade).isShown());
        home.findViewById(R.id.set_exam_plan_btn).performClick();
        ExamPlanActivity plan = OlderScreens.next(home, ExamPlanActivity.class);

        // the plan offers the package's subject; chosen and saved, the timetable shows the lessons in place of the prompt
        RecyclerView slots = plan.findViewById(R.id.exam_plan_list);
        Await.until(() -> slots.getAdapter() != null && slots.getAdapter().getItemCount() == 1);
        OlderScreens.laidOut(slots).getChildAt(0).findViewById(R.id.subject_1_select).performClick();
        ChooseSubjectActivity choose = OlderScreens.next(plan, ChooseSubjectActivity.class);
        RecyclerView options = choose.findViewById(R.id.recycler_view_choose_subject);
        Await.until(() -> options.getAdapter().getItemCount() > 0);
        tapRow(options, "计算机应用基础");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        plan.findViewById(R.id.submit_subjects).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> home.findViewById(R.id.course_list_section).isShown());
        assertFalse(home.findViewById(R.id.set_exam_plan_btn).isShown());
        assertTrue(text(OlderScreens.laidOut((RecyclerView) home.findViewById(R.id.course_list))).contains("操作系统与文件管理"));
    }
}
