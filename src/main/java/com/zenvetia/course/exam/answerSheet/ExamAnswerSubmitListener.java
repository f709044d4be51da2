package com.zenvetia.course.exam.answerSheet;

/**
 * Callback the submit-confirmation dialog calls when the user chooses "交卷".
 */
interface ExamAnswerSubmitListener {
    //交卷
    void submitAnswer();
}
