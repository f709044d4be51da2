/*
 * Callbacks through which a host hears load counts per list kind, or a failure.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

public interface LoadListener {
    void onLoadChapterSuccess(int count);
    void onLoadExamSuccess(int count);
    void onLoadMockSuccess(int count);
    void onLoadFailed();
}
