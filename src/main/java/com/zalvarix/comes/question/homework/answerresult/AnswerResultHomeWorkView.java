/*
 * Result view contract for homework, identical to the base result view.
 */
package com.zalvarix.comes.question.homework.answerresult;

import com.zalvarix.comes.question.base.answerresult.AnswerResultBaseView;

public interface AnswerResultHomeWorkView  extends AnswerResultBaseView {

}
