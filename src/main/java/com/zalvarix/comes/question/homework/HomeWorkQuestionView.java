/*
 * Base question view contract plus a callback taking the answer record id.
 */
package com.zalvarix.comes.question.homework;

import com.zalvarix.comes.question.base.QuestionBaseView;

public interface HomeWorkQuestionView extends QuestionBaseView {

    void goAnswerResultFirst(int recordId);

}
