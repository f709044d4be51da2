/*
 * Adds a callback for opening results when the record is already finished.
 */
package com.zalvarix.comes.question.real;

import com.zalvarix.comes.question.base.QuestionBaseView;

public interface RealQuestionView extends QuestionBaseView {
    void goAnswerResultFirst(int headIndexId);
}
