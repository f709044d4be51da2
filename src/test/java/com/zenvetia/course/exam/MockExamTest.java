package com.zenvetia.course.exam;

import static com.zenvetia.course.exam.Screens.fill;
import static com.zenvetia.course.exam.Screens.pagesLoaded;
import static com.zenvetia.course.exam.Screens.lastToast;
import static com.zenvetia.course.exam.Screens.next;
import static com.zenvetia.course.exam.Screens.row;
import static com.zenvetia.course.exam.Screens.shown;
import static com.zenvetia.course.exam.Screens.shownOf;
import static com.zenvetia.course.exam.Screens.startMockExam;
import static com.zenvetia.course.exam.Screens.text;
import static com.zenvetia.course.exam.Screens.turn;
import static com.zenvetia.course.exam.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.Await;
import com.zenvetia.core.greendao.dao.ExamAnswerStoreEntity;
import com.zenvetia.course.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

/**
 * A timed mock exam from its guide: answers go up in the background while the student answers,
 * the answer sheet shows what the server holds and jumps to a question, the paper is handed in
 * with questions left, and the report, its analysis and the ranking show the server's marking. When the time runs out the app
 * hands the paper in itself. Every question type of the paper is answered on its own page and marked, and the
 * report is shared as a picture.
 */
@RunWith(AppTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MockExamTest {

    @Test
    public void takeTheExamHandItInAndReadTheReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ExamActivity exam = startMockExam(7001);
        View window = exam.getWindow().getDecorView();
        assertEquals("1", text(window, R.id.qestion_title_sequence));
        row(window, R.id.choice_question_options, 1).performClick();   // B, the key

        // the answer sheet fetches what the server holds; its third cell opens question 3
        shown(window, R.id.question_title_answer_sheets).get(0).performClick();
        View sheet = exam.findViewById(R.id.activity_exam_fragment_layout);
        Await.until(() -> sheet.getVisibility() == View.VISIBLE && !shown(sheet, R.id.item_exam_answer_list_view).isEmpty(), Screens.FRAME);
        ExamAnswerStoreEntity first = ExamAnswerDaoUtil.getStoreAnswer(app, 70001, 91001, 0);
        Await.until(() -> ExamAnswerDaoUtil.getStoreAnswer(app, 70001, 91001, 0).getHasPush(), Screens.FRAME);
        assertEquals("B", first.getAnswer());
        View multiChoices = row(sheet, R.id.item_exam_answer_sheet_recyclerview, 1);
        row(multiChoices, R.id.item_exam_answer_list_view, 0).performClick();
        Await.until(() -> sheet.getVisibility() == View.GONE && "3".equals(text(window, R.id.qestion_title_sequence)), Screens.FRAME);
        row(window, R.id.choice_question_options, 0).performClick();   // A
        row(window, R.id.choice_question_options, 3).performClick();   // D: A, B and D are right

        // hand in from the sheet; questions are left, so the app asks first
        shown(window, R.id.question_title_answer_sheets).get(0).performClick();
        Await.until(() -> !shown(sheet, R.id.item_exam_answer_sheet_send_exam).isEmpty(), Screens.FRAME);
        shown(sheet, R.id.item_exam_answer_sheet_send_exam).get(0).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), Screens.FRAME);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return exam.isFinishing();
        }, Screens.FRAME);

        ExamResultActivity report = next(ExamResultActivity.class);
        View page = report.getWindow().getDecorView();
        Await.until(() -> report.findViewById(R.id.activity_exam_result_header_ll_complete).getVisibility() == View.VISIBLE, Screens.FRAME);
        // 2 for question 1, half of 4 for question 3's right but incomplete choice
        assertEquals("4", text(page, R.id.activity_exam_result_header_tv_score));
        assertEquals("总分46分", text(page, R.id.activity_exam_result_header_tv_total_score));
        assertEquals("4/4", text(page, R.id.activity_exam_result_header_tv_student_ranking));

        // the analysis goes through the paper with the marking of each answer
        report.findViewById(R.id.activity_exam_result_header_tv_analysis).performClick();
        ExamActivity analysis = next(ExamActivity.class);
        Await.until(() -> Screens.pagesShow(analysis.getWindow().getDecorView(), "参考答案：B&nbsp;&nbsp;&nbsp;我的答案：B"), Screens.FRAME);
        assertTrue(Screens.words(analysis.getWindow().getDecorView(), R.id.question_analysis).contains("回答正确"));
        assertEquals("1", text(analysis.getWindow().getDecorView(), R.id.qestion_title_sequence));
        // a question of the report's answer card opens its analysis: the multiple choices' first
        ((android.support.v7.widget.RecyclerView) shown(page, R.id.item_exam_answer_list_view).get(1))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        ExamActivity third = next(ExamActivity.class);
        ViewPager pages = third.findViewById(R.id.viewPager);
        Await.until(() -> {
            pages.computeScroll();      // the frames that carry the pager's scrolling on
            return "3".equals(text(third.getWindow().getDecorView(), R.id.qestion_title_sequence));
        }, Screens.FRAME);
        Await.until(() -> Screens.pagesShow(third.getWindow().getDecorView(), "我的答案：AD"), Screens.FRAME);

        report.findViewById(R.id.activity_exam_result_header_ll_ranking).performClick();
        ExamRankListActivity ranking = next(ExamRankListActivity.class);
        View list = ranking.getWindow().getDecorView();
        Await.until(() -> !shown(list, R.id.tv_name_exam_ranklist_rv_item).isEmpty(), Screens.FRAME);
        assertEquals("周同学38分", text(list, R.id.activity_exam_ranklist_tv_first));
        // the student's own row leads in its own style, with its rank
        assertEquals("张同学", text(list, R.id.tv_name_exam_ranklist_rv_item));
        assertEquals("4", text(list, R.id.tv_rank_exam_ranklist_rv_item));
        assertEquals(1, shown(list, R.id.iv_mine_rank_exam_ranklist_rv_item).size());
        com.zenvetia.course.ui.vip.Screens.screenshot(ranking.getWindow().getDecorView(), "exam-ranking");
    }

    @Test
    public void theTimeOverHandsThePaperIn() throws Exception {
        ExamActivity exam = startMockExam(7001);
        View window = exam.getWindow().getDecorView();
        Await.until(() -> text(window, R.id.exam_count_down).startsWith("119:"), Screens.FRAME);
        row(window, R.id.choice_question_options, 1).performClick();   // B, the key
        // turning the page hands the answer to the upload service
        ((ViewPager) exam.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        Await.until(() -> ExamAnswerDaoUtil.getStoreAnswer(exam, 70001, 91001, 0).getHasPush(), Screens.FRAME);

        // the exam lasts 120 minutes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(119));
        assertEquals(false, exam.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("考试结束，强制收卷", lastToast());
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return exam.isFinishing();
        }, Screens.FRAME);

        ExamResultActivity report = next(ExamResultActivity.class);
        Await.until(() -> report.findViewById(R.id.activity_exam_result_header_ll_complete).getVisibility() == View.VISIBLE, Screens.FRAME);
        assertEquals("2", text(report.getWindow().getDecorView(), R.id.activity_exam_result_header_tv_score));
    }

    @Test
    public void theSheetPageShowsAnAnswerJustGiven() throws Exception {
        ExamActivity exam = startMockExam(7001);
        View window = exam.getWindow().getDecorView();
        turn(window, R.id.viewPager, 5);                                    // blanks in any order
        fill(window, "北京", "广州");
        // straight on to the sheet page, while the answer still waits to go up
        ((ViewPager) exam.findViewById(R.id.viewPager)).setCurrentItem(11, false);
        Await.until(() -> shown(window, R.id.item_exam_answer_adapter_option_content).stream().anyMatch(cell ->
                "6".equals(((android.widget.TextView) cell).getText().toString())
                        && shadowOf(cell.getBackground()).getCreatedFromResId() == R.drawable.radius_line_bg_already_answer),
                Screens.FRAME);
        // the local store keeps each blank's answer under its blank id
        assertEquals("北京", ExamAnswerDaoUtil.getStoreAnswer(exam, 70001, 91006, 1).getAnswer());
    }

    @Test
    public void aFillInPageSeenAgainUnchangedHasNoChangeToSend() throws Exception {
        ExamActivity exam = startMockExam(7001);
        View window = exam.getWindow().getDecorView();
        turn(window, R.id.viewPager, 5);                                    // blanks in any order
        fill(window, "北京", "广州");
        turn(window, R.id.viewPager, 6);
        Await.until(() -> ExamAnswerDaoUtil.getStoreAnswer(exam, 70001, 91006, 1).getHasPush(), Screens.FRAME);
        turn(window, R.id.viewPager, 5);
        ExamFillBlankFragment blanks = (ExamFillBlankFragment) ExamActivity.getCurShowFragment(exam.getSupportFragmentManager());
        assertFalse(blanks.isAnswerChange());
        fill(window, "北京", "上海");
        assertTrue(blanks.isAnswerChange());
    }

    @Test
    public void aReadingPageThatFinishesLoadingAgainKeepsOneInputPerBlank() throws Exception {
        ExamActivity exam = startMockExam(7001);
        View window = exam.getWindow().getDecorView();
        turn(window, R.id.viewPager, 9);                                    // reading with two blanks
        pagesLoaded(window);
        ExamQuestionView body = (ExamQuestionView) shown(window, R.id.cloze_question_body).get(0);
        assertEquals(2, shownOf(body, ExamBlankView.class).size());
        // the browser reports the page finished once more, and its script the same two blanks
        shadowOf(body.getWebView()).getWebViewClient().onPageFinished(body.getWebView(), "about:blank");
        shadowOf(body.getWebView()).getLastEvaluatedJavascriptCallback().onReceiveValue(
                "[{\"top\":10,\"left\":20,\"bottom\":30,\"right\":80,\"width\":60,\"height\":20},"
                        + "{\"top\":40,\"left\":20,\"bottom\":60,\"right\":80,\"width\":60,\"height\":20}]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shownOf(body, ExamBlankView.class).size());
    }

    @Test
    public void theTitlesSheetSendsTheAnswerInViewOnAFarPage() throws Exception {
        ExamActivity exam = startMockExam(7001);
        View window = exam.getWindow().getDecorView();
        turn(window, R.id.viewPager, 10);                                   // straight on to the matching question
        pagesLoaded(window);
        row(window, R.id.choice_question_options, 1).performClick();        // 李鸿章 for its first part
        // opening the title's sheet sends the answer in view
        shown(window, R.id.question_title_answer_sheets).get(0).performClick();
        Await.until(() -> "B".equals(ExamAnswerDaoUtil.getStoreAnswer(exam, 70001, 910111, 0).getAnswer())
                && ExamAnswerDaoUtil.getStoreAnswer(exam, 70001, 910111, 0).getHasPush(), Screens.FRAME);
    }

    @Test
    public void everyQuestionTypeIsAnsweredAndMarked() throws Exception {
        ExamActivity exam = startMockExam(7001);
        View window = exam.getWindow().getDecorView();
        turn(window, R.id.viewPager, 3);                                    // true or false
        row(window, R.id.choice_question_options, 0).performClick();        // 2
        turn(window, R.id.viewPager, 4);                                    // blanks in order
        fill(window, "香港", "五");                                          // 4
        turn(window, R.id.viewPager, 5);                                    // blanks in any order
        fill(window, "北京", "广州");                                        // 4
        turn(window, R.id.viewPager, 6);                                    // essay
        write(window, "沉重打击了侵略者，粉碎了瓜分中国的图谋");               // two of three key words: 4
        turn(window, R.id.viewPager, 7);                                    // judge, then say why
        row(window, R.id.question_options, 0).performClick();               // 2
        write(window, "它建立了政权，颁布了《天朝田亩制度》和《资政新篇》");     // 4
        turn(window, R.id.viewPager, 8);                                    // composite
        row(window, R.id.choice_question_options, 0).performClick();        // 2
        turn(window, R.id.fragment_exam_synthesise_question_view_page, 1);
        write(window, "带有绝对平均主义的空想性质，脱离实际");                   // 6
        turn(window, R.id.viewPager, 9);                                    // reading with blanks
        pagesLoaded(window);
        row(window, R.id.choice_question_options, 0).performClick();        // 自强: 2
        turn(window, R.id.cloze_option_viewpager, 1);
        row(window, R.id.choice_question_options, 1).performClick();        // 求富: 2
        turn(window, R.id.viewPager, 10);                                   // matching
        pagesLoaded(window);
        row(window, R.id.choice_question_options, 1).performClick();        // 李鸿章: 2
        turn(window, R.id.cloze_option_viewpager, 1);
        row(window, R.id.choice_question_options, 2).performClick();        // 左宗棠: 2

        // the last page is the answer sheet; the first three questions are left
        turn(window, R.id.viewPager, 11);
        Await.until(() -> !shown(window, R.id.item_exam_answer_sheet_send_exam).isEmpty(), Screens.FRAME);
        shown(window, R.id.item_exam_answer_sheet_send_exam).get(0).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), Screens.FRAME);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return exam.isFinishing();
        }, Screens.FRAME);

        ExamResultActivity report = next(ExamResultActivity.class);
        View page = report.getWindow().getDecorView();
        Await.until(() -> report.findViewById(R.id.activity_exam_result_header_ll_complete).getVisibility() == View.VISIBLE, Screens.FRAME);
        assertEquals("36", text(page, R.id.activity_exam_result_header_tv_score));

        // shared as a picture of the report's header in a new community post
        java.io.File pictures = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "zenvetia_exam");
        report.findViewById(R.id.headerRightText).performClick();
        String[] saved = pictures.list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].endsWith(".png"));
    }

    @Test
    public void aReportPictureThatCannotBeWrittenIsNotShared() throws Exception {
        ExamActivity exam = startMockExam(7001);
        View window = exam.getWindow().getDecorView();
        // handed in at once from the sheet, every question left
        shown(window, R.id.question_title_answer_sheets).get(0).performClick();
        View sheet = exam.findViewById(R.id.activity_exam_fragment_layout);
        Await.until(() -> !shown(sheet, R.id.item_exam_answer_sheet_send_exam).isEmpty(), Screens.FRAME);
        shown(sheet, R.id.item_exam_answer_sheet_send_exam).get(0).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), Screens.FRAME);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ExamResultActivity report = next(ExamResultActivity.class);
        Await.until(() -> report.findViewById(R.id.activity_exam_result_header_ll_complete).getVisibility() == View.VISIBLE, Screens.FRAME);

        // the storage is not mounted: the picture is not written, so no post is opened with it
        ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStorageDirectory().toPath().resolve("unmounted"));
        report.findViewById(R.id.headerRightText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存失败", lastToast());
    }
}
