/*
 * Outcomes a presenter reports: empty data, failure, or a loaded result of type T.
 */
package com.zenvetia.course.ui.studyReport;

public interface StudyReportDataCallback<T> {

    void onNoData();

    void onError(Exception exception);

    void onBindData(T t);
}
