/*
 * Opens the question-bank home and starts the day's practice from its first row. It answers one
 * question and hands the set in, then checks the AI result screen: the score, the drawable each
 * answer ball was created from, and the analysis that a ball opens. Each step waits on Await,
 * because the home list, the practice and the score all load asynchronously.
 */
package com.zenvetia.course.newquestionlibrary;

import static com.zenvetia.course.newquestionlibrary.LibraryTesting.row;
import static com.zenvetia.course.newquestionlibrary.LibraryTesting.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.course.R;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;
import com.zenvetia.course.newquestionlibrary.homepage.AIPracticeResultActivity;
import com.zenvetia.course.newquestionlibrary.homepage.NewQuestionBankHomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The day's practice from the question-bank home: handed in, its result shows the rate and each answer. */
@RunWith(AppTestRunner.class)
public class DailyPracticeTest {

    @Test
    public void theDailyPracticeResultShowsTheRateAndEachAnswer() throws Exception {
        LibraryTesting.student(true);
        NewQuestionBankHomepageActivity home = LibraryTesting.open(NewQuestionBankHomepageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewQuestionBankHomepageActivity.class));
        RecyclerView list = home.findViewById(R.id.rv_question_bank_homepage);
        // Two rows must load before row 0 exists to be clicked.
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        ((ViewGroup) ((ViewGroup) row(list, 0)).getChildAt(0)).getChildAt(0).performClick();
        NewHomeworkActivity practice = LibraryTesting.open(NewHomeworkActivity.class, Await.next(home, NewHomeworkActivity.class));
        // the first of the five questions answered right (B), the rest left
        LibraryTesting.answerAndHandIn(practice, 1, false);

        AIPracticeResultActivity result = LibraryTesting.open(AIPracticeResultActivity.class,
                Await.next(practice, AIPracticeResultActivity.class));
        // The score text is empty until the result loads, so the test waits for any text.
        Await.until(() -> text(result.getWindow().getDecorView(), R.id.ai_result_score).length() > 0);
        // One right answer of five questions gives 1 / 5 = 20%.
        assertEquals("20%", text(result.getWindow().getDecorView(), R.id.ai_result_score));
        // The shadow records which resource each ball's drawable was created from, which tells a
        // correct ball from a wrong one.
        assertEquals(R.drawable.ai_icon_bg_correct, shadowOf(((android.widget.ImageView) result.findViewById(R.id.ai_result_ball1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ai_icon_bg_wrong, shadowOf(((android.widget.ImageView) result.findViewById(R.id.ai_result_ball2)).getDrawable()).getCreatedFromResId());
        result.findViewById(R.id.ai_result_ball2).performClick();
        Intent analysis = Await.next(result, NewHomeworkActivity.class);
        // A ball opens NewHomeworkActivity with from set to 2.
        assertEquals(2, analysis.getIntExtra("from", 0));
    }
}
