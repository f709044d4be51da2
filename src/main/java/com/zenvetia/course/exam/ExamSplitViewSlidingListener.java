/*
 * Callbacks reporting that a split view slid to the bottom, to the top or elsewhere.
 */
package com.zenvetia.course.exam;

public interface ExamSplitViewSlidingListener {

    void slidingBottom();

    void slidingTop();

    void slidingOther();
}
