/*
 * View contract for real-exam results, with nothing added to the base.
 */
package com.zalvarix.comes.question.real.answerresult;

import com.zalvarix.comes.question.base.answerresult.AnswerResultBaseView;

public interface AnswerResultRealView extends AnswerResultBaseView{
}
