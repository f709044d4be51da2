/*
 * View contract for the exam answer-analysis screen; it adds nothing to AnswerAnalysisBaseView.
 */
package com.zalvarix.comes.question.exam.answeranalysis;

import com.zalvarix.comes.question.base.answeranalysis.AnswerAnalysisBaseView;

public interface AnswerAnalysisExamView extends AnswerAnalysisBaseView
{
}
