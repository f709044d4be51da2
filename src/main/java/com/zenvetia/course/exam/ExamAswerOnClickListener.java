package com.zenvetia.course.exam;

public interface ExamAswerOnClickListener {
    /**
     * Receives the position of the clicked answer item.
     */
    void answerOnclickItem(int position);
}
