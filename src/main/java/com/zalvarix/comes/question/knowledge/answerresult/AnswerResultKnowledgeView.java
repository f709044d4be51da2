/*
 * View contract for the knowledge result screen; it adds nothing to the base result view.
 */
package com.zalvarix.comes.question.knowledge.answerresult;

import com.zalvarix.comes.question.base.answerresult.AnswerResultBaseView;

public interface AnswerResultKnowledgeView extends AnswerResultBaseView {
    
}
