/*
 * Callback contract that hands back a question together with its answer list, plus two
 * argument-less calls for moving to the next or previous question.
 */
package com.zenvetia.course.newExamlibrary.examQuizzes;

import com.zenvetia.course.exam.ExamAnswerEntity;
import com.zenvetia.course.exam.ExamQuestionEntity;

import java.util.List;

public interface NewBaseQuestionAnswerReturnListener  {

    /**
     * Receives the question and the answers gathered for it in one call, so the implementer gets
     * both together.
     */
    void returnHaveAnswerList(ExamQuestionEntity questionEntity, List<ExamAnswerEntity> list);

    void nextQuextion();
    void preQuextion();

}
