/*
 * View contract that is handed one exam question to display.
 */
package com.zenvetia.course.newExamlibrary;

import com.zenvetia.course.exam.ExamQuestionEntity;

public interface IAnswerAnalysisView {

    void setQuestion(ExamQuestionEntity examQuestion);

}
