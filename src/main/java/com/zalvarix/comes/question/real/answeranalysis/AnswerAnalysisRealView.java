/*
 * View contract for real-exam answer analysis, with nothing added to the base.
 */
package com.zalvarix.comes.question.real.answeranalysis;

import com.zalvarix.comes.question.base.answeranalysis.AnswerAnalysisBaseView;

public interface AnswerAnalysisRealView extends AnswerAnalysisBaseView {

}
