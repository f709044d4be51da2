/*
 * Contract, looked up as an ARouter IProvider, for starting a download of a DownloadIndexEntity
 * from a Context; the second method also takes an isExamQuestion flag.
 */
package com.zenvetia.core.service.courseService;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;

public interface CourseDownloadService extends IProvider {

    void startDownloadService(Context context, DownloadIndexEntity entity);

    void startDownloadServiceWithStop(Context context, DownloadIndexEntity downloadIndexEntity, boolean isExamQuestion);
}
