/*
 * Opens ExamGuideActivity either through the route a mock-exam push uses or through newIntent,
 * then waits for the exam to load from the server. It checks the paper's name, time and score, the
 * agreement checkbox that gates the start button, the continue state of an exam already started,
 * and the failure view for an exam the server does not know.
 */
package com.zenvetia.course.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.course.R;
import com.zenvetia.course.exam.guide.ExamGuideActivity;
import com.zalvarix.comes.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The exam guide a mock-exam push opens loads the exam from the mock-exam server. */
@RunWith(AppTestRunner.class)
public class ExamGuideTest {

    /** Opens the guide the way the mock-exam push service does, through its route, and returns it. */
    private static ExamGuideActivity openThroughRoute(int examId) {
        // ModuleIntent starts the guide on the application, so the started intent is taken from
        // the app's shadow and used to build the activity.
        Application app = RuntimeEnvironment.getApplication();
        ModuleIntent.intentExamGuide(examId, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ExamGuideActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ExamGuideActivity.class, started).setup().get();
    }

    @Test
    public void theGuideShowsTheExamFromTheMockExamServer() throws Exception {
        ExamGuideActivity guide = openThroughRoute(7001);
        TextView paperName = guide.findViewById(R.id.exam_paper_name);
        // The paper's name appears only once the server's reply has loaded, so the test waits for
        // it.
        Await.until(() -> "近现代史纲要 模拟卷（一）".contentEquals(paperName.getText()));
        // The expected text is the guide's own "exam_guide_time" string filled with 120.
        assertEquals(guide.getString(R.string.exam_guide_time, 120), ((TextView) guide.findViewById(R.id.exam_paper_time)).getText().toString());
        assertEquals("共11题，满分46分", ((TextView) guide.findViewById(R.id.exam_paper_score)).getText().toString());
    }

    /**
     * Opens the guide straight from newIntent without the route, for tests that check only the
     * guide itself.
     */
    private static ExamGuideActivity open(int examId) {
        return Robolectric.buildActivity(ExamGuideActivity.class,
                ExamGuideActivity.newIntent(RuntimeEnvironment.getApplication(), examId, 0)).setup().get();
    }

    @Test
    public void anExamStartedOnceIsOfferedToContinueWithoutTheAgreement() throws Exception {
        ExamGuideActivity guide = open(7001);
        Button start = guide.findViewById(R.id.exam_paper_start);
        // The content layout becomes visible only after the exam has loaded.
        Await.until(() -> guide.findViewById(R.id.exam_paper_llyt).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.exam_paper_agree_llyt).getVisibility());
        // For a first attempt, start stays disabled until the agreement box is ticked.
        assertFalse(start.isEnabled());
        ((CheckBox) guide.findViewById(R.id.exam_paper_agree)).setChecked(true);
        assertTrue(start.isEnabled());
        start.performClick();
        // Starting the exam finishes the guide.
        Await.until(guide::isFinishing);

        ExamGuideActivity again = open(7001);
        Button startAgain = again.findViewById(R.id.exam_paper_start);
        // Reopening the same exam turns the start button into "continue"; the agreement row is
        // hidden but keeps its space (INVISIBLE), and the button is enabled without ticking the
        // box.
        Await.until(() -> again.getString(R.string.exam_continue).contentEquals(startAgain.getText()));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.exam_paper_agree_llyt).getVisibility());
        assertTrue(startAgain.isEnabled());
    }

    @Test
    public void anUnknownExamShowsTheRetryView() throws Exception {
        // The server does not know exam 9999, so the retry view shows and the content layout is
        // removed from the layout (GONE).
        ExamGuideActivity guide = open(9999);
        Await.until(() -> guide.findViewById(R.id.view_exam_guide_fail).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, guide.findViewById(R.id.exam_paper_llyt).getVisibility());
    }
}
