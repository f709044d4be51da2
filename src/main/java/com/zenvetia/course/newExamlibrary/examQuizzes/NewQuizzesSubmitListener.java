/*
 * Callback that NewQuizzesSubmitAnswerDialog invokes when its submit button is tapped.
 */
package com.zenvetia.course.newExamlibrary.examQuizzes;

public interface NewQuizzesSubmitListener {

    void quizzessSubmitAnswer();
}
