/*
 * View contract for the knowledge answer-analysis screen; it adds nothing to the base analysis
 * view.
 */
package com.zalvarix.comes.question.knowledge.answeranalysis;

import com.zalvarix.comes.question.base.answeranalysis.AnswerAnalysisBaseView;

public interface AnswerAnalysisKnowledgeView extends AnswerAnalysisBaseView {
}
