/*
 * Drives NewHomeworkActivity through its ARouter route, with the questionStatus extra picking the
 * mode and further extras naming the chapter node, paper or group. Each test then answers through
 * the views on screen and follows the hand-in to the result dialog or activity, whose texts it
 * asserts. set builds the route; open navigates, waits for the first option rows and then clears
 * the overlays; choose taps an option by its zero-based row; handIn confirms the hand-in. Most
 * tests chain these in that order, and some rely on answers given earlier in the same test, as
 * wrongChapter leaves 91001 a mistake for the collection screens.
 */
package com.zenvetia.course.newExamlibrary;

import static com.zenvetia.course.exam.Screens.dialog;
import static com.zenvetia.course.exam.Screens.fill;
import static com.zenvetia.course.exam.Screens.laidOut;
import static com.zenvetia.course.exam.Screens.lastToast;
import static com.zenvetia.course.exam.Screens.next;
import static com.zenvetia.course.exam.Screens.row;
import static com.zenvetia.course.exam.Screens.shown;
import static com.zenvetia.course.exam.Screens.text;
import static com.zenvetia.course.exam.Screens.turn;
import static com.zenvetia.course.exam.Screens.words;
import static com.zenvetia.course.exam.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.R;
import com.zenvetia.course.exam.Screens;
import com.zenvetia.course.exam.answerSheet.ExamAnswerOptionsView;
import com.zenvetia.course.newExamlibrary.examQuizzes.NewQuizzesSubmitAnswerDialog;
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity;
import com.zenvetia.course.newExamlibrary.questionResult.ExamResultDialog;
import com.zenvetia.course.newExamlibrary.questionResult.NewHomeWorkResultActivity;
import com.zenvetia.course.newExamlibrary.questionResult.NewHomeworkRankListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Answering a question set of the question bank in the modes NewHomeworkActivity knows, handing it
 * in, and what follows: the chapter summary with next chapter, redo and analysis; the homework, past-paper,
 * mock-paper and group results; favourites, error reports and the practice of mistakes and favourites;
 * every question type answered and marked; the answer card; collected questions explained; leaving a set
 * part way.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuestionSetTest {

    /**
     * Runs before each test, so every screen opened sees user 20001 as the account in use.
     */
    @Before
    public void signedIn() {
        AccountUtils.saveUserId(RuntimeEnvironment.getApplication(), "20001");
    }

    /**
     * Returns the postcard without navigating, so callers can chain the extras their mode needs
     * (lastLevelNodeId for chapters, paperCode and the like for papers) before open or
     * navigation() sends it; from is always 1 and recordId always -1 here.
     */
    private static Postcard set(String questionStatus) {
        return ARouter.getInstance().build("/course/NewHomeworkActivity")
                .withInt("from", 1).withInt("recordId", -1).withString("questionStatus", questionStatus);
    }

    /** Opens the set, waits for its questions and passes the two guide overlays. */
    private static NewHomeworkActivity open(Postcard set) throws Exception {
        set.navigation();
        NewHomeworkActivity page = next(NewHomeworkActivity.class);
        // The wait ends only once choice option rows are on screen, so open fits sets whose first
        // question shows options; the group set with no data is navigated directly instead, since
        // its options never appear.
        Await.until(() -> !shown(page.getWindow().getDecorView(), R.id.choice_question_options).isEmpty(), Screens.FRAME);
        // Clicked only after the questions have loaded, overlay one before overlay two.
        page.findViewById(R.id.dialog_new_quizzes_one).performClick();
        page.findViewById(R.id.dialog_new_quizzes_two).performClick();
        return page;
    }

    /**
     * Root that the Screens helpers search for the page's views.
     */
    private static View window(NewHomeworkActivity page) {
        return page.getWindow().getDecorView();
    }

    private static void choose(NewHomeworkActivity page, int option) {
        // option is the zero-based row of the choice list on screen: 0 is A and 1 is B, as the
        // tests' comments read them.
        row(window(page), R.id.choice_question_options, option).performClick();
    }

    /** Hands the set in from the bottom bar, confirming when questions are left. */
    private static void handIn(NewHomeworkActivity page) throws Exception {
        page.findViewById(R.id.submit_have_finished).performClick();
        // The confirmation dialog is found by its class, and its button completes the hand-in that
        // the finish button only starts.
        dialog(NewQuizzesSubmitAnswerDialog.class).findViewById(R.id.item_quizzes_submit_btn).performClick();
    }

    /** The page shows a question that starts so; none on screen yet (loading, or just removed) is a no. */
    private static boolean showsQuestion(NewHomeworkActivity page, String start) {
        // A body must be shown before its words are read, so a page between questions gives false
        // and a wait on it keeps polling instead of matching an empty body.
        return !shown(window(page), R.id.choice_question_body).isEmpty()
                && words(window(page), R.id.choice_question_body).startsWith(start);
    }

    private static boolean chosen(View optionRow) {
        // Used both to show an answer carried into an analysis or a resumed attempt (true) and to
        // show a fresh attempt starting unanswered (false).
        return ((ExamAnswerOptionsView) optionRow.findViewById(R.id.item_option_title)).isChecked();
    }

    @Test
    public void theChapterSummaryLeadsToTheNextChapter() throws Exception {
        // The first question of chapter node 1101 is keyed B; answering only it gives the score 2,
        // out of a total of 10, asserted below.
        NewHomeworkActivity page = open(set("CHAPTER_EXERCISE").withInt("lastLevelNodeId", 1101));
        assertEquals("章节练习", ((android.widget.TextView) page.findViewById(R.id.title_content)).getText().toString());
        choose(page, 1);                                        // B, the key of question 1
        handIn(page);

        Dialog summary = dialog(ExamResultDialog.class);
        // The bottom bar becoming visible marks the summary as filled in, so its texts are read
        // only after this.
        Await.until(() -> summary.findViewById(R.id.question_bottom_bar_layout).getVisibility() == View.VISIBLE, Screens.FRAME);
        assertEquals("第一章 第一节 资本—帝国主义对中国的侵略", text(summary.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("2", text(summary.getWindow().getDecorView(), R.id.tv_accurcy));
        assertEquals("总分10分", text(summary.getWindow().getDecorView(), R.id.new_exam_result_total_score));

        // The next-chapter button opens a new page for the following node, whose first question
        // type is asserted.
        summary.findViewById(R.id.question_next_konwledge).performClick();
        NewHomeworkActivity nextChapter = next(NewHomeworkActivity.class);
        Await.until(() -> !shown(window(nextChapter), R.id.choice_question_options).isEmpty(), Screens.FRAME);
        // node 1102 starts with the multiple choice on the defeats' causes
        assertEquals("多选题", text(window(nextChapter), R.id.qestion_title_type));
    }

    /** Hands chapter 1101 in with question 1 answered A, which is wrong, and returns its summary. */
    private static Dialog wrongChapter() throws Exception {
        // Row 0 is A, the wrong answer, so the summary scores 0 and 91001 becomes a mistake of
        // node 1101 for the tests that use it.
        NewHomeworkActivity page = open(set("CHAPTER_EXERCISE").withInt("lastLevelNodeId", 1101));
        choose(page, 0);
        handIn(page);
        Dialog summary = dialog(ExamResultDialog.class);
        Await.until(() -> summary.findViewById(R.id.question_bottom_bar_layout).getVisibility() == View.VISIBLE, Screens.FRAME);
        assertEquals("0", text(summary.getWindow().getDecorView(), R.id.tv_accurcy));
        return summary;
    }

    /**
     * Native graphics mode lets the window be drawn for the screenshot at the end; the analysis
     * opened from the wrong summary keeps A, the answer given, checked, and the screenshot waits
     * until the analysis title is shown.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theChapterIsExplained() throws Exception {
        wrongChapter().findViewById(R.id.question_analysis_into).performClick();
        NewHomeworkActivity analysis = next(NewHomeworkActivity.class);
        Await.until(() -> !shown(window(analysis), R.id.choice_question_options).isEmpty(), Screens.FRAME);
        assertEquals("题目解析", ((android.widget.TextView) analysis.findViewById(R.id.title_content)).getText().toString());
        assertTrue(chosen(row(window(analysis), R.id.choice_question_options, 0)));
        Await.until(() -> analysis.findViewById(R.id.tv_analyse_title).isShown(), Screens.FRAME);
        com.zenvetia.course.ui.vip.Screens.screenshot(window(analysis), "question-analysis");
    }

    @Test
    public void theChapterIsRedoneAfresh() throws Exception {
        // The redo opens a fresh page at question 1, with the earlier wrong answer A not carried
        // over.
        wrongChapter().findViewById(R.id.question_refesh_into).performClick();
        NewHomeworkActivity redo = next(NewHomeworkActivity.class);
        Await.until(() -> !shown(window(redo), R.id.choice_question_options).isEmpty(), Screens.FRAME);
        assertEquals("1", text(window(redo), R.id.qestion_title_sequence));
        assertFalse(chosen(row(window(redo), R.id.choice_question_options, 0)));
    }

    @Test
    public void homeworkIsHandedInOnceAndRanked() throws Exception {
        // Homework HW5001 of unit 501 is handed in with B, its key, scoring 2 of a total of 18.
        NewHomeworkActivity page = open(set("QUESTION_EXAM_HOMEWORK").withString("paperCode", "HW5001").withInt("teachUnitId", 501));
        assertEquals("课后作业", ((android.widget.TextView) page.findViewById(R.id.title_content)).getText().toString());
        choose(page, 1);
        handIn(page);

        NewHomeWorkResultActivity result = next(NewHomeWorkResultActivity.class);
        View header = result.getWindow().getDecorView();
        // Ranked by score, 16 and 11 come before 2, which puts this student third of three, as the
        // rank label reads.
        Await.until(() -> !shown(header, R.id.tv_accurcy).isEmpty() && !text(header, R.id.tv_accurcy).isEmpty(), Screens.FRAME);
        assertEquals("2", text(header, R.id.tv_accurcy));
        assertEquals("总分18分", text(header, R.id.old_exam_quest_count));
        // the class's two results were 16 and 11
        assertEquals("3/3", text(header, R.id.rank_lable));

        // handed in once: the homework opens its result again
        set("QUESTION_EXAM_HOMEWORK").withString("paperCode", "HW5001").withInt("teachUnitId", 501).navigation();
        // The route first opens NewHomeworkActivity, which goes on to the existing result, so both
        // are taken in turn from next().
        next(NewHomeworkActivity.class);
        NewHomeWorkResultActivity again = next(NewHomeWorkResultActivity.class);
        Await.until(() -> !shown(again.getWindow().getDecorView(), R.id.tv_accurcy).isEmpty(), Screens.FRAME);

        // The right header text on the first result page opens the class ranking; its list
        // becoming visible ends the test.
        result.findViewById(R.id.headerRightText).performClick();
        NewHomeworkRankListActivity ranking = next(NewHomeworkRankListActivity.class);
        Await.until(() -> ranking.findViewById(R.id.activity_exam_ranklist_rv_rank).getVisibility() == View.VISIBLE, Screens.FRAME);
    }

    @Test
    public void aPastPaperTakenAgainIsANewAttempt() throws Exception {
        // Past paper RE101_1904 is answered B on its first question, handed in and then redone
        // from its result.
        NewHomeworkActivity page = open(set("REAL_EXAM").withString("paperCode", "RE101_1904"));
        assertEquals("真题训练", ((android.widget.TextView) page.findViewById(R.id.title_content)).getText().toString());
        choose(page, 1);
        handIn(page);

        NewHomeWorkResultActivity result = next(NewHomeWorkResultActivity.class);
        Await.until(() -> result.findViewById(R.id.question_bottom_bar_layout).getVisibility() == View.VISIBLE, Screens.FRAME);
        // The redo button starts a new attempt: question 1 again with B not checked, unlike the
        // resumed attempt in aPastPaperLeftPartWayResumesAtItsFirstQuestionLeft.
        result.findViewById(R.id.question_refesh_into).performClick();
        NewHomeworkActivity again = next(NewHomeworkActivity.class);
        Await.until(() -> !shown(window(again), R.id.choice_question_options).isEmpty(), Screens.FRAME);
        assertEquals("1", text(window(again), R.id.qestion_title_sequence));
        assertFalse(chosen(row(window(again), R.id.choice_question_options, 1)));
    }

    /** Answers the first question of the set on screen with B, its key, hands the set in and returns the result's score. */
    private static String handedInScore(NewHomeworkActivity page) throws Exception {
        choose(page, 1);
        handIn(page);
        NewHomeWorkResultActivity result = next(NewHomeWorkResultActivity.class);
        View header = result.getWindow().getDecorView();
        // Waits until the accuracy view is both shown and non-empty, so a view shown before its
        // score is set is not read as an empty score.
        Await.until(() -> !shown(header, R.id.tv_accurcy).isEmpty() && !text(header, R.id.tv_accurcy).isEmpty(), Screens.FRAME);
        return text(header, R.id.tv_accurcy);
    }

    @Test
    public void theOtherModesAreHandedInToTheirResults() throws Exception {
        // The mock paper MN101_01 and the group homework HW9001 of group 8101 each score 2 when
        // their first question is answered B; the group set opens at question 1.
        NewHomeworkActivity mock = open(set("MODEL_EXAM").withString("paperCode", "MN101_01"));
        assertEquals("考前模拟", ((android.widget.TextView) mock.findViewById(R.id.title_content)).getText().toString());
        assertEquals("2", handedInScore(mock));
        NewHomeworkActivity group = open(set("QUESTION_GROUP_HOMEWORK").withString("paperCode", "HW9001").withString("groupId", "8101"));
        assertEquals("1", text(window(group), R.id.qestion_title_sequence));
        assertEquals("2", handedInScore(group));

        set("QUESTION_GROUP_HOMEWORK").withString("paperCode", "HW0000").withString("groupId", "8101").navigation();
        NewHomeworkActivity noGroup = next(NewHomeworkActivity.class);
        Await.until(() -> noGroup.findViewById(R.id.activity_group_homework_nodata).getVisibility() == View.VISIBLE, Screens.FRAME);
    }

    @Test
    public void favouritesErrorReportsAndMistakesArePractised() throws Exception {
        NewHomeworkActivity page = open(set("CHAPTER_EXERCISE").withInt("lastLevelNodeId", 1101));
        choose(page, 0);                                        // A, wrong
        // The favourite is confirmed by its toast before the test goes on.
        page.findViewById(R.id.btn_fav).performClick();
        Await.until(() -> "收藏成功".equals(lastToast()), Screens.FRAME);

        page.findViewById(R.id.btn_wrong).performClick();
        // The error-report dialog keeps its submit button disabled until a mistake type is
        // checked; then the type and a detail text are sent and thanked for by a toast.
        Dialog report = dialog(NewExamErrorDialog.class);
        // the dialog fills part of the window; its list is looked up in it directly
        com.zenvetia.course.exam.Screens.laidOut(report.getWindow().getDecorView());
        // A view holder exists only after layout, so the dialog is laid out first; position 0 is
        // the first mistake type.
        View firstType = ((RecyclerView) report.findViewById(R.id.mistak_type_list)).findViewHolderForAdapterPosition(0).itemView;
        assertFalse(report.findViewById(R.id.btn_mistak_submit).isEnabled());
        ((CheckBox) firstType.findViewById(R.id.cb_mistak_type)).performClick();
        ((EditText) report.findViewById(R.id.et_mistak_detail)).setText("选项B的表述有歧义");
        report.findViewById(R.id.btn_mistak_submit).performClick();
        Await.until(() -> "感谢您的反馈，我们会尽快处理的~".equals(lastToast()), Screens.FRAME);
        // Handing in with A stores the mistake; the favourite was already stored by the click
        // above.
        handIn(page);
        // Only waits for the summary dialog; its scores are not checked here.
        dialog(ExamResultDialog.class);

        // the wrong answer comes back in the mistakes practice, the favourite in the favourites'
        NewHomeworkActivity mistakes = open(set("MISTAKE_EXERCISE").withInt("subjectId", 101).withInt("sequenceType", 1));
        // For subject 101 with sequence type 1, the mistakes hold only the one wrong question and
        // the favourites only the one favourite, hence /1 in both totals.
        assertEquals("错题练习", ((android.widget.TextView) mistakes.findViewById(R.id.title_content)).getText().toString());
        assertEquals("/1", text(window(mistakes), R.id.qestion_title_total));
        NewHomeworkActivity favourites = open(set("COLLECTION_EXERCISE").withInt("subjectId", 101).withInt("sequenceType", 1));
        assertEquals("/1", text(window(favourites), R.id.qestion_title_total));
        // the day's practice puts the mistake first
        NewHomeworkActivity daily = open(set("INTELLIGENT_EXERCISE"));
        assertEquals("智能练习", ((android.widget.TextView) daily.findViewById(R.id.title_content)).getText().toString());
        // The intelligent practice is a set of five whose first question is the mistake 91001, the
        // one starting 1840年.
        assertTrue(words(window(daily), R.id.choice_question_body).startsWith("1840年"));
        assertEquals("/5", text(window(daily), R.id.qestion_title_total));
    }

    @Test
    public void everyQuestionTypeOfAPastPaperIsAnsweredAndMarked() throws Exception {
        NewHomeworkActivity page = open(set("REAL_EXAM").withString("paperCode", "RE101_1904"));
        // Pages of the main pager are zero-based, so page 3 is the fourth question, and the first
        // three are left unanswered. The marks in the comments below add up to the 38 asserted at
        // the end: 2+4+4+4+2+4+2+6+2+2+2+2+2 = 38.
        View window = window(page);
        int paper = R.id.activity_new_homework_viewpager;
        turn(window, paper, 3);                                             // true or false
        choose(page, 0);                                                    // 2
        turn(window, paper, 4);                                             // blanks in order
        fill(window, "香港", "五");                                          // 4
        turn(window, paper, 5);                                             // blanks in any order
        fill(window, "北京", "广州");                                        // 4
        turn(window, paper, 6);                                             // essay
        write(window, "沉重打击了侵略者，粉碎了瓜分中国的图谋");               // two of three key words: 4
        turn(window, paper, 7);                                             // judge, then say why
        row(window, R.id.question_options, 0).performClick();               // 2
        write(window, "它建立了政权，颁布了《天朝田亩制度》和《资政新篇》");     // 4
        turn(window, paper, 8);                                             // composite
        choose(page, 0);                                                    // 2
        // The composite has its own pager; its page 1 is the second part, an essay.
        turn(window, R.id.fragment_exam_synthesise_question_view_page, 1);
        write(window, "带有绝对平均主义的空想性质，脱离实际");                   // 6
        turn(window, paper, 9);                                             // reading with blanks
        choose(page, 0);                                                    // 自强: 2
        // Reading and matching questions put their blanks on an inner pager, and choose answers
        // the blank on screen.
        turn(window, R.id.cloze_option_viewpager, 1);
        choose(page, 1);                                                    // 求富: 2
        turn(window, paper, 10);                                            // matching
        choose(page, 1);                                                    // 李鸿章: 2
        turn(window, R.id.cloze_option_viewpager, 1);
        choose(page, 2);                                                    // 左宗棠: 2
        turn(window, paper, 11);
        choose(page, 1);                                                    // 2
        handIn(page);

        NewHomeWorkResultActivity result = next(NewHomeWorkResultActivity.class);
        View header = result.getWindow().getDecorView();
        Await.until(() -> !shown(header, R.id.tv_accurcy).isEmpty() && !text(header, R.id.tv_accurcy).isEmpty(), Screens.FRAME);
        assertEquals("38", text(header, R.id.tv_accurcy));
    }

    @Test
    public void theAnswerCardNumbersEachAnswerAndJumpsToIt() throws Exception {
        NewHomeworkActivity page = open(set("REAL_EXAM").withString("paperCode", "RE101_1904"));
        choose(page, 1);                                        // question 1; the set moves on itself
        page.findViewById(R.id.btn_answer_card).performClick();
        Dialog card = dialog(NewExamAnswerCardDialog.class);
        // the dialog fills part of the window; its list is looked up in it directly
        com.zenvetia.course.exam.Screens.laidOut(card.getWindow().getDecorView());
        RecyclerView cells = card.findViewById(R.id.item_new_exam_answer_card_list);
        // the sub-questions of a composite, a reading and a matching question count one each
        assertEquals(15, cells.getAdapter().getItemCount());
        // Pages 0 to 7 take cells 0 to 7, and the composite on page 8 takes cells 8 and 9, so cell
        // 9, numbered 10, is the composite's second part.
        View tenth = cells.findViewHolderForAdapterPosition(9).itemView;
        assertEquals("10", ((android.widget.TextView) tenth.findViewById(R.id.item_new_answer)).getText().toString());
        // the composite's second part, its essay
        tenth.findViewById(R.id.item_new_answer_layout).performClick();
        // Lets the jump finish before the page's title and inner pager are read.
        com.zenvetia.course.exam.Screens.settle();
        assertEquals("综合题（8.0分）", text(window(page), R.id.fragment_exam_synthesise_question_title));
        assertEquals(1, ((android.support.v4.view.ViewPager) shown(window(page), R.id.fragment_exam_synthesise_question_view_page).get(0)).getCurrentItem());
    }

    @Test
    public void aCollectedMistakeIsExplainedAndRemoved() throws Exception {
        wrongChapter();                                         // 91001 answered A: a mistake of node 1101
        // The intent is started from the Application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK; the question id passed before the last argument, 91001 here, is
        // the question the page opens at.
        android.app.Application app = RuntimeEnvironment.getApplication();
        // the mistakes of node 1101 open their first question so (CollectorListActivity)
        app.startActivity(NewHomeworkActivity.newQuestionCollectionIntent(app, 3, 101, 30001, 1, 20, 1, 1101,
                "QUESTION_STATUS_COLLECTION_NODE", 91001, 0).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        NewHomeworkActivity analysis = next(NewHomeworkActivity.class);
        Await.until(() -> !shown(window(analysis), R.id.choice_question_options).isEmpty(), Screens.FRAME);
        assertEquals("题目解析", ((android.widget.TextView) analysis.findViewById(R.id.title_content)).getText().toString());
        assertTrue(words(window(analysis), R.id.choice_question_body).startsWith("1840年"));

        // Removing the only mistake is confirmed by its toast.
        analysis.findViewById(R.id.btn_delete).performClick();
        Await.until(() -> "移除成功".equals(lastToast()), Screens.FRAME);
    }

    @Test
    public void aRemovedMistakesSuccessorIsTheOneRemovedNext() throws Exception {
        NewHomeworkActivity page = open(set("CHAPTER_EXERCISE").withInt("lastLevelNodeId", 1101));
        // Each entry is the zero-based option chosen on the page of the same index, and all three
        // are wrong answers.
        int[] wrong = {0, 1, 1};                                // 91001, 91002 and 91004 answered wrong
        for (int i = 0; i < wrong.length; i++) {
            // turn moves the main pager to page i before choose taps an option of the question
            // shown.
            turn(window(page), R.id.activity_new_homework_viewpager, i);
            choose(page, wrong[i]);
        }
        handIn(page);
        dialog(ExamResultDialog.class);
        // The mistakes list opens at 91002, the second of the three mistakes.
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.startActivity(NewHomeworkActivity.newQuestionCollectionIntent(app, 3, 101, 30001, 1, 20, 1, 1101,
                "QUESTION_STATUS_COLLECTION_NODE", 91002, 0).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        NewHomeworkActivity mistakes = next(NewHomeworkActivity.class);
        // showsQuestion stays false while no body is shown, so each wait passes only once the
        // expected question is on screen, not on the empty page a removal leaves.
        Await.until(() -> showsQuestion(mistakes, "中国近代史上第一个"), Screens.FRAME);
        mistakes.findViewById(R.id.btn_delete).performClick();
        // 91004 takes the removed one's place, and it is the one the next removal takes out
        Await.until(() -> showsQuestion(mistakes, "《马关条约》"), Screens.FRAME);
        mistakes.findViewById(R.id.btn_delete).performClick();
        // With 91004 removed, 91001, which starts with 1840年, is shown next.
        Await.until(() -> showsQuestion(mistakes, "1840年"), Screens.FRAME);
    }

    @Test
    public void leavingAChapterPartWayOffersToHandItIn() throws Exception {
        // A back key press sent to the page through dispatchKeyEvent; the same event is reused for
        // both pages.
        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        NewHomeworkActivity untouched = open(set("CHAPTER_EXERCISE").withInt("lastLevelNodeId", 1101));
        untouched.dispatchKeyEvent(back);                       // nothing answered: it simply closes
        assertTrue(untouched.isFinishing());

        NewHomeworkActivity page = open(set("CHAPTER_EXERCISE").withInt("lastLevelNodeId", 1101));
        choose(page, 1);                                        // one of its questions, right
        page.dispatchKeyEvent(back);
        // With an answer given, back opens ChapterBackDialog instead, with the text for a
        // part-done chapter; its button hands the chapter in.
        Dialog leave = dialog(ChapterBackDialog.class);
        assertEquals(page.getString(R.string.dialog_chapter_submit_content_part),
                ((android.widget.TextView) leave.findViewById(R.id.item_quizzes_submit_content)).getText().toString());
        leave.findViewById(R.id.item_quizzes_submit_btn).performClick();
        Dialog summary = dialog(ExamResultDialog.class);
        Await.until(() -> summary.findViewById(R.id.question_bottom_bar_layout).getVisibility() == View.VISIBLE, Screens.FRAME);
        // The one right answer scores 2, as in theChapterSummaryLeadsToTheNextChapter.
        assertEquals("2", text(summary.getWindow().getDecorView(), R.id.tv_accurcy));
    }

    @Test
    public void aPastPaperLeftPartWayResumesAtItsFirstQuestionLeft() throws Exception {
        NewHomeworkActivity page = open(set("REAL_EXAM").withString("paperCode", "RE101_1904"));
        choose(page, 1);                                        // question 1; the set moves on itself
        // On a past paper, back closes the page at once and the answer is kept, as the reopened
        // paper shows.
        page.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());

        NewHomeworkActivity again = open(set("REAL_EXAM").withString("paperCode", "RE101_1904"));
        // Once loaded, the reopened paper is at question 2, the first one left; turning back to
        // page 0 shows B still chosen.
        Await.until(() -> "2".equals(text(window(again), R.id.qestion_title_sequence)), Screens.FRAME);
        turn(window(again), R.id.activity_new_homework_viewpager, 0);
        assertTrue(chosen(row(window(again), R.id.choice_question_options, 1)));
    }

    @Test
    public void homeworkLeftBeforeHandingInIsNotKept() throws Exception {
        NewHomeworkActivity page = open(set("QUESTION_EXAM_HOMEWORK").withString("paperCode", "HW5001").withInt("teachUnitId", 501));
        choose(page, 1);
        page.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // Homework asks before leaving, in NewVideoQuizzesBackDialog, warning that answers are not
        // saved; its button confirms and the page closes.
        Dialog leave = dialog(NewVideoQuizzesBackDialog.class);
        assertEquals("还未提交，退出后将不保存做题记录，确认退出？",
                ((android.widget.TextView) leave.findViewById(R.id.item_quizzes_submit_content)).getText().toString());
        leave.findViewById(R.id.item_quizzes_submit_btn).performClick();
        assertTrue(page.isFinishing());

        // Reopened, the homework starts at question 1 with B not chosen, since nothing was stored.
        NewHomeworkActivity again = open(set("QUESTION_EXAM_HOMEWORK").withString("paperCode", "HW5001").withInt("teachUnitId", 501));
        assertEquals("1", text(window(again), R.id.qestion_title_sequence));
        assertFalse(chosen(row(window(again), R.id.choice_question_options, 1)));
    }

    @Test
    public void aCollectedQuestionListedByTimeIsExplained() throws Exception {
        wrongChapter();                                         // 91001 answered A: a mistake
        // The collector entry lists two rows; the second child of row 1 is tapped to open that
        // subject's collected questions.
        ARouter.getInstance().build("/course/QuestionCollectorActivity").navigation();
        android.app.Activity entry = next(com.zenvetia.course.newquestionlibrary.collector.QuestionCollectorActivity.class);
        RecyclerView terms = entry.findViewById(R.id.question_course_list);
        Await.until(() -> terms.getAdapter() != null && terms.getAdapter().getItemCount() == 2, Screens.FRAME);
        laidOut(terms);
        ((android.view.ViewGroup) terms.findViewHolderForAdapterPosition(1).itemView).getChildAt(1).performClick();
        android.app.Activity detail = next(com.zenvetia.course.newquestionlibrary.collector.QuestionCollectorDetailActivity.class);
        // The detail list sits inside a PostRecyclerView, whose refreshable view is the
        // RecyclerView that holds the items.
        RecyclerView byTime = ((com.zenvetia.core.PostRecyclerView) detail.findViewById(R.id.col_detail_list_new)).getRefreshableView();
        Await.until(() -> byTime.getAdapter() != null && byTime.getAdapter().getItemCount() >= 1, Screens.FRAME);
        // Laid out before position 0's holder is taken, since holders exist only after layout.
        laidOut(byTime);
        byTime.findViewHolderForAdapterPosition(0).itemView.performClick();

        NewHomeworkActivity analysis = next(NewHomeworkActivity.class);
        Await.until(() -> !shown(window(analysis), R.id.choice_question_options).isEmpty(), Screens.FRAME);
        assertEquals("题目解析", ((android.widget.TextView) analysis.findViewById(R.id.title_content)).getText().toString());
        assertTrue(words(window(analysis), R.id.choice_question_body).startsWith("1840年"));
        // one question of one, with the answer given (A), the key and the analysis
        assertEquals("/1", text(window(analysis), R.id.qestion_title_total));
        assertTrue(chosen(row(window(analysis), R.id.choice_question_options, 0)));
        Await.until(() -> analysis.findViewById(R.id.tv_analyse_title).isShown(), Screens.FRAME);
    }
}
