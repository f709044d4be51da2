package com.zenvetia.course.newExamlibrary;

/**
 * Callbacks broadcast by ExamObservable to every registered exam listener.
 */
public interface ExamProblemListener {
    void questionDone(String questionStatus);
    void closeExamDialog();
    void showExamResult();

}
