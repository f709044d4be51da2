/*
 * Opens one subject's question-bank screen as a signed-in student and walks its three tabs against
 * the server the runner starts. Chapter practice, real papers and mock exams are each opened from
 * a list row, handed in and scored, and each question screen is checked to hold a single question
 * page after it is recreated. Lists, scores and next screens arrive asynchronously, so every step
 * waits through Await. handIn and scored are public static so HomeTest reuses them: handIn builds
 * the question screen, lets the caller fill in answers, submits through
 * QuestionBaseFragment.submitAnswer and returns the intent of the result screen, which scored
 * builds and waits on until its total score shows.
 */
package com.zalvarix.comes.questionbank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.data.BkllRespository;
import com.zalvarix.comes.question.base.QuestionBaseFragment;
import com.zalvarix.comes.question.exam.ExamQuestionActivity;
import com.zalvarix.comes.question.exam.answerresult.AnswerResultExamActivity;
import com.zalvarix.comes.question.knowledge.KnowledgeQuestionActivity;
import com.zalvarix.comes.question.knowledge.answerresult.AnswerResultKnowledgeActivity;
import com.zalvarix.comes.question.real.RealQuestionActivity;
import com.zalvarix.comes.question.real.answeranalysis.AnswerAnalysisRealActivity;
import com.zalvarix.comes.question.real.answerresult.AnswerResultRealActivity;
import com.zalvarix.comes.questionbank.group.QuestionBankGroupActivity;
import com.zalvarix.comes.questionbank.group.realexam.ExamQuestionBankGroupFragment;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zalvarix.comes.utils.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Consumer;

/**
 * One subject's question bank from the stand-in server, tab by tab: a chapter node, a real paper
 * and a mock exam are opened, handed in and scored; a blank answer is analysed as wrong, a right
 * fill-in with its score and the student's own answer.
 */
@RunWith(AppTestRunner.class)
public class QuestionBankGroupTest {

    /**
     * Rebuilt before each test by openSubject, so no test sees another test's taps.
     */
    private QuestionBankGroupActivity group;

    @Before
    public void openSubject() throws Exception {
        // blockingFirst waits for the login reply, so AccountHelper holds the user before the
        // subject screen is created.
        AccountHelper.getInstance().login(new BkllRespository().loginPassword("13800000001", "abc12345").blockingFirst());
        group = subject();
    }

    private static QuestionBankGroupActivity subject() {
        // Subject 101 is also the id HomeTest expects the question-bank tab to open, so both tests
        // reach the same subject.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QuestionBankGroupActivity.class)
                .putExtra("ordDetailId", 30001).putExtra("subjectId", 101).putExtra("title", "中国现代文学史");
        // setup() takes the activity through create, start and resume, so its views exist; their
        // lists still fill in later, which is why the callers wait.
        return Robolectric.buildActivity(QuestionBankGroupActivity.class, start).setup().get();
    }

    /** Waits for the list's rows, lays them out and taps the one at position. */
    public static void tapRow(RecyclerView list, int position) throws InterruptedException {
        // Waits for more items than the position, not just for any item, so the row to tap exists
        // in the adapter.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // The layout pass binds view holders; without it, findViewHolderForAdapterPosition finds
        // none.
        laidOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Gives the list a fixed 1000 by 2000 frame, so only rows that fit in 2000 px are bound;
     * callers therefore scroll before asking for a later position such as 5.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    public static Intent handIn(Class<? extends FragmentActivity> screen, Intent intent) throws InterruptedException {
        // The empty consumer touches no answer, so every question is handed in blank.
        return handIn(screen, intent, pages -> { });
    }

    /** Opens the question screen, waits for its questions, answers them, hands them in and returns the screen it opens next. */
    public static Intent handIn(Class<? extends FragmentActivity> screen, Intent intent, Consumer<RecyclerView> answer) throws InterruptedException {
        // Checks the intent's target before building it, so a wrong screen fails here with both
        // class names instead of as a cast error further on.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        FragmentActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The question page lives in fl_content; it is cast so that submission can be called
        // directly rather than through a button.
        QuestionBaseFragment<?, ?, ?> fragment = (QuestionBaseFragment<?, ?, ?>) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        RecyclerView pages = fragment.getView().findViewById(R.id.rv_homework);
        // At least one page must be loaded before the answer step runs, or the caller would find
        // no rows to fill.
        Await.until(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0);
        answer.accept(pages);
        // Submitted only after the consumer has returned, so any text it typed is part of the
        // hand-in.
        fragment.submitAnswer();
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity then takes it,
        // so a later read on the same activity sees only the starts that follow.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static <A extends Activity> A scored(Class<A> screen, Intent intent) throws InterruptedException {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        A result = Robolectric.buildActivity(screen, intent).setup().get();
        TextView scoreAll = result.findViewById(R.id.tv_score_all);
        // The total score comes back from the server, so non-empty text marks the result as
        // loaded.
        Await.until(() -> scoreAll.getText().length() > 0);
        return result;
    }

    @Test
    public void chapterPracticeIsHandedInAndScored() throws Exception {
        TextView chapterNumber = group.findViewById(R.id.tv_tab_chapter_number);
        // Row 1 is the node asserted below, with lastLevelNodeId 11111.
        tapRow(group.findViewById(R.id.rv_question), 1);
        // Read after tapRow's wait, since the question count arrives with the same load as the
        // rows.
        assertEquals("共11题", chapterNumber.getText().toString());
        // The tap starts the practice screen straight away, so no wait is needed before taking the
        // intent.
        Intent practice = shadowOf(group).getNextStartedActivity();
        assertEquals(11111, practice.getIntExtra("lastLevelNodeId", 0));

        // Handed in with the default empty consumer, so every answer is blank.
        scored(AnswerResultKnowledgeActivity.class, handIn(KnowledgeQuestionActivity.class, practice));

        // handed in (here with every answer left blank), the node opens its result
        QuestionBankGroupActivity again = subject();
        // The fresh screen loads the node's state again from the server, so the same row now leads
        // to the result rather than to practice.
        tapRow(again.findViewById(R.id.rv_question), 1);
        assertEquals(AnswerResultKnowledgeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void realPaperIsHandedInScoredAndAnalysed() throws Exception {
        // Switching to the real-paper tab makes its list the one that rv_question_list finds.
        group.findViewById(R.id.ll_tab_real).performClick();
        tapRow(group.findViewById(R.id.rv_question_list), 0);

        // The answer step scrolls to position 5 and lays out again, because a scroll takes effect
        // only on the next layout; it then types into that row's single blank.
        AnswerResultRealActivity result = scored(AnswerResultRealActivity.class,
                handIn(RealQuestionActivity.class, shadowOf(group).getNextStartedActivity(), pages -> {
                    // question 6, one blank, answered right
                    laidOut(pages).scrollToPosition(5);
                    ((EditText) laidOut(pages).findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.et_q_edit_fill)).setText("沈德鸿");
                }));
        // The analysis start follows the tap asynchronously, hence the wait before reading the
        // intent.
        result.findViewById(R.id.btn_analysis).performClick();
        Await.until(() -> shadowOf(result).peekNextStartedActivity() != null);
        Intent analysis = shadowOf(result).getNextStartedActivity();
        assertEquals(AnswerAnalysisRealActivity.class.getName(), analysis.getComponent().getClassName());

        // the first question, left blank, is analysed as answered wrong
        AnswerAnalysisRealActivity analysed = Robolectric.buildActivity(AnswerAnalysisRealActivity.class, analysis).setup().get();
        // The analysis list is built from a fresh activity on the returned intent and fills in
        // asynchronously.
        RecyclerView questions = analysed.findViewById(R.id.rv_analysis);
        Await.until(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() > 0);
        // With no scroll yet, the first child laid out is question 1, which was left blank.
        assertEquals("回答错误 得0分", ((TextView) laidOut(questions).getChildAt(0).findViewById(R.id.tv_result)).getText().toString());
        // question 6 shows its score and the student's own answer
        laidOut(questions).scrollToPosition(5);
        // The same scroll-then-layout step as in the answer step brings row 5 into the bound
        // range.
        View sixth = laidOut(questions).findViewHolderForAdapterPosition(5).itemView;
        // The 2 points are what the server awards for that correctly filled blank.
        assertEquals("此题得分：2分", ((TextView) sixth.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("你的答案：沈德鸿", ((TextView) sixth.findViewById(R.id.tv_student_answer)).getText().toString());
    }

    /** Turns the question screen (the activity made again from its saved state) and counts the question pages it holds. */
    private static long questionPagesWhenTurned(Class<? extends FragmentActivity> screen, Intent intent) {
        // recreate() destroys the activity and builds it again from its saved state, as a rotation
        // does; the fragment manager restores the fragments it held.
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screen, intent).setup();
        controller.recreate();
        // A count of 2 would mean onCreate added a new question page next to the restored one.
        return controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof QuestionBaseFragment).count();
    }

    @Test
    public void aTurnedChapterPracticeHoldsItsQuestionsOnce() throws Exception {
        tapRow(group.findViewById(R.id.rv_question), 1);
        // The tap on row 1 starts chapter practice, whose intent is handed to the recreation
        // check.
        assertEquals(1, questionPagesWhenTurned(KnowledgeQuestionActivity.class, shadowOf(group).getNextStartedActivity()));
    }

    @Test
    public void aTurnedRealPaperHoldsItsQuestionsOnce() throws Exception {
        group.findViewById(R.id.ll_tab_real).performClick();
        tapRow(group.findViewById(R.id.rv_question_list), 0);
        // Row 0 of the real-paper list starts the paper screen used here.
        assertEquals(1, questionPagesWhenTurned(RealQuestionActivity.class, shadowOf(group).getNextStartedActivity()));
    }

    @Test
    public void aTurnedMockExamHoldsItsQuestionsOnce() throws Exception {
        group.findViewById(R.id.ll_tab_exam).performClick();
        // The real-paper list uses the same view id, so a search of the whole activity could
        // return that list; searching inside the exam fragment's view picks the exam list.
        Fragment exams = group.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExamQuestionBankGroupFragment).findFirst().get();
        tapRow(exams.getView().findViewById(R.id.rv_question_list), 0);
        // The mock-exam screen must also hold one question page after recreation.
        assertEquals(1, questionPagesWhenTurned(ExamQuestionActivity.class, shadowOf(group).getNextStartedActivity()));
    }

    @Test
    public void mockExamIsHandedInAndScored() throws Exception {
        group.findViewById(R.id.ll_tab_exam).performClick();
        // Same lookup as in the test above, for the same reason.
        Fragment exams = group.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExamQuestionBankGroupFragment).findFirst().get();
        tapRow(exams.getView().findViewById(R.id.rv_question_list), 0);

        // Handed in blank; the exam result only has to show a total score.
        scored(AnswerResultExamActivity.class, handIn(ExamQuestionActivity.class, shadowOf(group).getNextStartedActivity()));
    }
}
