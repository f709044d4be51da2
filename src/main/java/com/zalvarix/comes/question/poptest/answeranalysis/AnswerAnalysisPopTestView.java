/*
 * Marker view type for pop-test answer analysis that adds no methods.
 */
package com.zalvarix.comes.question.poptest.answeranalysis;

import com.zalvarix.comes.question.base.answeranalysis.AnswerAnalysisBaseView;

public interface AnswerAnalysisPopTestView extends AnswerAnalysisBaseView {
}
