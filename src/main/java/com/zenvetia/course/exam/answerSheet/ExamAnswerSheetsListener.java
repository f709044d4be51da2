/*
 * Single no-argument callback for a listener that reacts to a request to show the answer sheet.
 */
package com.zenvetia.course.exam.answerSheet;

/**
 * 跳转到答题卡界面的监听
 */

public interface ExamAnswerSheetsListener {
    public void answerSheetOnClick();
}
