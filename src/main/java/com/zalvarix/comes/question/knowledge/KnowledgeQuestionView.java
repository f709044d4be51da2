/*
 * View contract for the knowledge exercise; it adds nothing to QuestionBaseView.
 */
package com.zalvarix.comes.question.knowledge;

import com.zalvarix.comes.question.base.QuestionBaseView;

public interface KnowledgeQuestionView extends QuestionBaseView {

}
