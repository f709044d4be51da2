/*
 * View contract for homework answer analysis, adding nothing to the base contract.
 */
package com.zalvarix.comes.question.homework.answeranalysis;

import com.zalvarix.comes.question.base.answeranalysis.AnswerAnalysisBaseView;

public interface AnswerAnalysisHomeWorkView extends AnswerAnalysisBaseView {
}
