/*
 * Contract for a question view that loads a question entity or raw HTML, reports when HTML loading
 * finishes, and manages blank fields by position: their text, focus, clicks and disabling input.
 */
package com.zenvetia.course.newExamlibrary;

import com.zenvetia.course.exam.ExamAnswerEntity;
import com.zenvetia.course.exam.ExamQuestionEntity;

import java.util.List;

public interface IExamQuestionView {

    void setBlankText(int position, String text);
    void loadData(ExamQuestionEntity examQuestion, boolean emploreAnswer);
    void loadData(String html);
    void setOnBlankClickListner(OnBlankListener onBlankClickListner);
    void addLoadHtmlFinishLister(LoadHtmlFinishListener loadHtmlFinishListener);
    boolean isLoadHtmlFinish();
    void forbidInputBlankText();
    void setBlankFocus(int position);
    List<ExamAnswerEntity> getAnswer();

}
