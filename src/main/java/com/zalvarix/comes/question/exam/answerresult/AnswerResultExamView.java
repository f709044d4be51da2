package com.zalvarix.comes.question.exam.answerresult;

import com.zalvarix.comes.question.base.answerresult.AnswerResultBaseView;

/**
 * Adds no methods; it only ties the exam result activity and presenter together by type.
 */
public interface AnswerResultExamView extends AnswerResultBaseView {
}
