/*
 * Opens the in-class quiz through its ARouter route for paper QZ5001, with teacher, course and
 * live extras. The test answers the first question, hands the quiz in from the answer card and
 * confirms, then checks the result and pays a reward from the reward dialog shown with it. As with
 * the question sets, the quiz's own window is searched for its views, and the two guide overlays
 * are cleared once the options have loaded.
 */
package com.zenvetia.course.newExamlibrary;

import static com.zenvetia.course.exam.Screens.dialog;
import static com.zenvetia.course.exam.Screens.lastToast;
import static com.zenvetia.course.exam.Screens.laidOut;
import static com.zenvetia.course.exam.Screens.next;
import static com.zenvetia.course.exam.Screens.row;
import static com.zenvetia.course.exam.Screens.shown;
import static com.zenvetia.course.exam.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.exam.Screens;
import com.zenvetia.course.newExamlibrary.examQuizzes.NewQuizzesSubmitAnswerDialog;
import com.zenvetia.course.newExamlibrary.examQuizzes.NewVideoQuizzesDialog;
import com.zenvetia.course.newExamlibrary.questionResult.ExamResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The in-class quiz the player opens: answered in its panel, handed in from the answer card, its
 * result from the question-bank server, and the reward to the teacher paid from the student's coins.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoQuizTest {

    @Test
    public void theQuizIsHandedInAndTheTeacherRewarded() throws Exception {
        // The user is signed in within the test, as the class has no setup method, before the
        // route is opened.
        AccountUtils.saveUserId(RuntimeEnvironment.getApplication(), "20001");
        ARouter.getInstance().build("/course/NewVideoQuizzesDialog")
                .withString("paperCode", "QZ5001").withInt("teachUnitId", 501).withInt("from", 1)
                .withInt("teacherId", 3001).withString("courseName", "中国近现代史纲要 第三讲")
                .withString("relId", "QZ5001").withBoolean("isOnlive", true)
                .navigation();
        NewVideoQuizzesDialog quiz = next(NewVideoQuizzesDialog.class);
        View panel = quiz.getWindow().getDecorView();
        Await.until(() -> !shown(panel, R.id.choice_question_options).isEmpty(), Screens.FRAME);
        quiz.findViewById(R.id.dialog_new_quizzes_one).performClick();
        quiz.findViewById(R.id.dialog_new_quizzes_two).performClick();
        row(panel, R.id.choice_question_options, 0).performClick();    // A, the key of question 1

        // The answer card's submit button opens the same confirmation dialog the question sets
        // use, and its button completes the hand-in.
        quiz.findViewById(R.id.iv_answer_card).performClick();
        Dialog card = dialog(NewExamAnswerCardDialog.class);
        card.findViewById(R.id.item_new_exam_submit_btn).performClick();
        dialog(NewQuizzesSubmitAnswerDialog.class).findViewById(R.id.item_quizzes_submit_btn).performClick();

        // the result comes with the reward offer on top of it
        Dialog reward = dialog(NewExamExceptionalDialog.class);
        // The result dialog is searched for among all dialogs shown; if there are several, the
        // loop keeps the last ExamResultDialog it meets.
        Dialog result = null;
        for (Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown instanceof ExamResultDialog) {
                result = shown;
            }
        }
        // Copied into a variable that is never reassigned, since the lambda below may only capture
        // effectively final locals.
        Dialog summary = result;
        // exam_find_result becoming visible marks the result as loaded, and the window is laid out
        // before its texts are read.
        Await.until(() -> summary.findViewById(R.id.exam_find_result).getVisibility() == View.VISIBLE, Screens.FRAME);
        laidOut(summary.getWindow().getDecorView());
        // Question 1 answered A, its key, scores 2 of the quiz's total of 6.
        assertEquals("2", ((android.widget.TextView) summary.findViewById(R.id.tv_accurcy)).getText().toString());
        assertEquals("总分6分", ((android.widget.TextView) summary.findViewById(R.id.new_exam_result_total_score)).getText().toString());

        reward.findViewById(R.id.send_gold_coins_one).performClick();     // 3 coins in a live class
        // The submit control sends the reward chosen, and its thank-you toast ends the test.
        reward.findViewById(R.id.dialog_exceptional_submit_layou).performClick();
        Await.until(() -> "打赏成功，感谢您对老师的支持！".equals(lastToast()), Screens.FRAME);
    }
}
