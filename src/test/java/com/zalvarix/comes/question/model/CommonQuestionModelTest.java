/*
 * Checks how CommonQuestionModel turns a question into SubmitAnswerModel rows and decides whether
 * the question is finished. Each test builds models with the two static builders, then reads
 * getAnswerModel() and getQuestionFinishType(). Some tests change an answer in place and read
 * again, which shows that both results follow the model's current state.
 */
package com.zalvarix.comes.question.model;

import static org.junit.Assert.assertEquals;

import com.zalvarix.comes.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;


import java.util.Arrays;
import java.util.List;

/**
 * What a question hands in: answer time in whole seconds rounded up, a judge-essay question split
 * into its two parts under the parent's id, blanks numbered from 1 with their own scores, and a
 * composite question finished only when every child is.
 */
@RunWith(AppTestRunner.class)
public class CommonQuestionModelTest {

    /**
     * Uses the id as the sequence too, so a single number identifies each question in the
     * assertions; a null answer leaves the question unanswered.
     */
    private static CommonQuestionModel question(int id, String type, String answer) {
        CommonQuestionModel model = new CommonQuestionModel();
        model.setQuestionId(id);
        model.setSequence(id);
        model.setQuestionType(type);
        model.setAnswer(answer);
        return model;
    }

    /**
     * The score set here is expected to come back unchanged as the submitted row's question score.
     */
    private static BlankListModel blank(int id, String answer, int score) {
        BlankListModel blank = new BlankListModel();
        blank.setId(id);
        blank.setStudentAnswer(answer);
        blank.setScore(score);
        return blank;
    }

    @Test
    public void singleAnswersCarryTheTimeInSecondsRoundedUp() {
        CommonQuestionModel choice = question(1, QuestionClassType.SINGLE_CHOICE, "A");
        // 1500 is 1.5 seconds, which rounds up to 2; a conversion that truncated would give 1 and
        // fail the assertion.
        choice.setAnswerTime(1500);
        assertEquals(Integer.valueOf(2), choice.getAnswerModel().get(0).getAnswerTime());
        // Clearing the time must not leave a null behind: both the submitted row and the model's
        // own getter read 0.
        choice.setAnswerTime(null);
        assertEquals(Integer.valueOf(0), choice.getAnswerModel().get(0).getAnswerTime());
        assertEquals(Integer.valueOf(0), choice.getAnswerTime());
    }

    @Test
    public void judgeEssayAndBlanksAreHandedInPartByPart() {
        CommonQuestionModel judgeEssay = question(7, QuestionClassType.JUDGE_ESSAY, null);
        judgeEssay.setSubQuestionList(Arrays.asList(question(71, QuestionClassType.JUDGE_CHOICE, "对"), question(72, QuestionClassType.ESSAY, "理由")));
        // Each child becomes its own row, carrying the parent's id 7 as questionId and the child's
        // own id as questionSubId.
        List<SubmitAnswerModel> parts = judgeEssay.getAnswerModel();
        assertEquals(2, parts.size());
        assertEquals(Integer.valueOf(7), parts.get(1).getQuestionId());
        assertEquals(Integer.valueOf(72), parts.get(1).getQuestionSubId());
        assertEquals("理由", parts.get(1).getAnswer());

        // Blanks are numbered by position from 1, so the second blank gets subSequence 2, and it
        // keeps its own score of 3.
        CommonQuestionModel blanks = question(8, QuestionClassType.ORDER_FILL_BLANK, null);
        blanks.setBlankList(Arrays.asList(blank(801, "胡适", 2), blank(802, "陈独秀", 3)));
        List<SubmitAnswerModel> filled = blanks.getAnswerModel();
        assertEquals(Integer.valueOf(2), filled.get(1).getSubSequence());
        assertEquals(Integer.valueOf(3), filled.get(1).getQuestionScore());
        assertEquals(1, blanks.getQuestionFinishType());
        // An empty string counts as unanswered, so a single empty blank turns the whole question
        // back to 0.
        blanks.getBlankList().get(0).setStudentAnswer("");
        assertEquals(0, blanks.getQuestionFinishType());
    }

    @Test
    public void aCompositeQuestionIsFinishedOnlyWithEveryChild() {
        CommonQuestionModel reading = question(9, QuestionClassType.READING_COMPREHENSION, null);
        // Unlike the judge-essay question, this composite takes its children through
        // setSubQuestion.
        reading.setSubQuestion(Arrays.asList(question(91, QuestionClassType.SINGLE_CHOICE, "B"), question(92, QuestionClassType.ESSAY, null)));
        // The essay child still has a null answer, so the parent is unfinished, yet both children
        // are still handed in.
        assertEquals(0, reading.getQuestionFinishType());
        assertEquals(2, reading.getAnswerModel().size());
        // Answering the last open child in place is enough to make the parent finished.
        reading.getSubQuestion().get(1).setAnswer("答");
        assertEquals(1, reading.getQuestionFinishType());
    }
}
