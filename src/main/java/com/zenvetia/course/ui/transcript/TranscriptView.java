/*
 * Callbacks that deliver data of any type, an error, or an empty result.
 */
package com.zenvetia.course.ui.transcript;

public interface TranscriptView {
    <T> void onBindData(T data);
    void onError();

    void onNoData();
}
