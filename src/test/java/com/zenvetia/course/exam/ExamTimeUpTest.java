package com.zenvetia.course.exam;

import static com.zenvetia.course.exam.Screens.await;
import static com.zenvetia.course.exam.Screens.lastToast;
import static com.zenvetia.course.exam.Screens.next;
import static com.zenvetia.course.exam.Screens.row;
import static com.zenvetia.course.exam.Screens.startMockExam;
import static com.zenvetia.course.exam.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.StandInServer;
import com.zenvetia.course.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** When the exam's time runs out, the app uploads what was answered and hands the paper in itself. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExamTimeUpTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.get();
    }

    @Test
    public void theTimeOverHandsThePaperIn() throws Exception {
        ExamActivity exam = startMockExam(7001);
        View window = exam.getWindow().getDecorView();
        await(() -> text(window, R.id.exam_count_down).startsWith("119:"));
        row(window, R.id.choice_question_options, 1).performClick();   // B, the key
        // turning the page hands the answer to the upload service
        ((ViewPager) exam.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        await(() -> ExamAnswerDaoUtil.getStoreAnswer(exam, 70001, 91001, 0).getHasPush());

        // the exam lasts 120 minutes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(119));
        assertEquals(false, exam.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("考试结束，强制收卷", lastToast());
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return exam.isFinishing();
        });

        ExamResultActivity report = next(ExamResultActivity.class);
        await(() -> report.findViewById(R.id.activity_exam_result_header_ll_complete).getVisibility() == View.VISIBLE);
        assertEquals("2", text(report.getWindow().getDecorView(), R.id.activity_exam_result_header_tv_score));
    }
}
