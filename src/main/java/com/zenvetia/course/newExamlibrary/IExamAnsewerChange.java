/*
 * Contract for reporting whether answers changed, returning the updated question and listing the
 * current answers.
 */
package com.zenvetia.course.newExamlibrary;

import com.zenvetia.course.exam.ExamAnswerEntity;
import com.zenvetia.course.exam.ExamQuestionEntity;

import java.util.List;

public interface IExamAnsewerChange {
    boolean isAnswerChange();
    ExamQuestionEntity updateQuestion();
    List<ExamAnswerEntity> getAnswer();
}
