/*
 * Lets a caller hand a downloaded recording's entity to a player control.
 */
package com.zenvetia.course.ui.video.newVideo;

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;

public interface NewBaijiaPointGetDownloadListener {

    void setLocalData(VodDownLoadMyEntity entity);
}
