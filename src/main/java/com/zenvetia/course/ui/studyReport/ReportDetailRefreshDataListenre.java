/*
 * Declares one callback that asks an implementer to refresh its shown data.
 */
package com.zenvetia.course.ui.studyReport;

public interface ReportDetailRefreshDataListenre {

    /**
     * 刷新数据接口
     */
    void dataNotifyDataSetChanged();
}
