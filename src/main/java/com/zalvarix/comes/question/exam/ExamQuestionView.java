/*
 * Exam view contract: the base view plus a callback that opens results at once.
 */
package com.zalvarix.comes.question.exam;

import com.zalvarix.comes.question.base.QuestionBaseView;

public interface ExamQuestionView extends QuestionBaseView {
    void goAnswerResultFirst(int recordId);
}
