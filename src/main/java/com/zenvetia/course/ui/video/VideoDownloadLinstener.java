/*
 * Callback run when a courseware download completes, with its updated record.
 */
package com.zenvetia.course.ui.video;

import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;

public interface VideoDownloadLinstener {
    void downloadFinish(DownloadCoursewareEntity coursewareEntity);
}
