/*
 * Declares moving between exam items: forward, back, or to a given position.
 */
package com.zenvetia.course;

public interface ExamChangeItem {
    void nextItem();

    void preItem();

    void setItem(int position);
}
