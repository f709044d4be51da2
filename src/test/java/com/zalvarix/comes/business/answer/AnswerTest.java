/*
 * Opens the Q&A tab of the older home, waits for its questions, checks their order and a best
 * answer, follows one question to its answers and checks that the ask button opens the asking
 * screen. The tab fragment is looked up afresh on each use through the home's fragment manager,
 * and every screen the tab opens is read from the home's started intents.
 */
package com.zalvarix.comes.business.answer;

import static com.zalvarix.comes.business.OlderScreens.launch;
import static com.zalvarix.comes.business.OlderScreens.laidOut;
import static com.zalvarix.comes.business.OlderScreens.next;
import static com.zalvarix.comes.business.OlderScreens.tab;
import static com.zalvarix.comes.business.OlderScreens.tapRow;
import static com.zalvarix.comes.business.OlderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.business.OlderScreens;
import com.zalvarix.comes.business.answer.detail.AnswerDetailActivity;
import com.zalvarix.comes.business.answer.detail.AnswerQuestionActivity;
import com.zalvarix.comes.business.homepage.NewHomeActivity;
import com.zalvarix.comes.testing.AppTestRunner;

import com.zalvarix.comes.testing.Await;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The older home's Q&A tab: the answered questions, newest first with their best answer; a question's answers; the
 * button that opens the asking screen.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AnswerTest {

    /**
     * Returns the first AnswerFragment the home holds, or null while the tab has not been added
     * yet; callers poll until it is there.
     */
    private static AnswerFragment answerTab(NewHomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AnswerFragment) {
                return (AnswerFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void questionsTheirAnswersAndAsking() throws Exception {
        NewHomeActivity home = launch(NewHomeActivity.class);
        tab(home, 3);
        // The fragment can be added before its view exists, so both are awaited.
        Await.until(() -> answerTab(home) != null && answerTab(home).getView() != null);
        RecyclerView questions = answerTab(home).getView().findViewById(R.id.recycle_view_question);
        Await.until(() -> questions.getAdapter().getItemCount() >= 3);
        OlderScreens.screenshot(home, "answers");
        String list = text(laidOut(questions));
        // A smaller index means the row is listed earlier, so the first question must come before
        // the second.
        assertTrue(list.indexOf("专科没毕业可以报考本科吗？") < list.indexOf("自考本科需要考多少门课程？"));
        assertTrue(list.contains("一般为15门左右"));

        tapRow(questions, "自考本科需要考多少门课程？");
        // The row's tap starts the detail through the home, so the intent is read from the home's
        // shadow.
        AnswerDetailActivity detail = next(home, AnswerDetailActivity.class);
        RecyclerView answers = detail.findViewById(R.id.recycle_view_question_detail);
        Await.until(() -> text(laidOut(answers)).contains("共2个回答"));
        assertTrue(text(answers).contains("可以先从公共课开始报考"));

        // The home stays the tab's activity after the detail opened, so the ask button is found
        // through the tab again and its screen read from the home.
        answerTab(home).getView().findViewById(R.id.ask_question).performClick();
        assertEquals(AnswerQuestionActivity.class, next(home, AnswerQuestionActivity.class).getClass());
    }
}
