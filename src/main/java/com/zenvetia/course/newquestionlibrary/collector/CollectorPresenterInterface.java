/*
 * Callbacks the presenter uses to hand a loaded collection list, chapter data, an empty result or
 * a failure to the view.
 */
package com.zenvetia.course.newquestionlibrary.collector;

import com.zenvetia.course.entity.ChapterEntity;
import com.zenvetia.course.entity.CollectorListEntity;

import java.util.List;

public interface CollectorPresenterInterface {

    void bindNewData(CollectorListEntity collectorClassifyEntity);

    void bindNodeData(CollectorListEntity collectorClassifyEntity);

    void bindClassifyData(List<ChapterEntity> list);

    void onNoData();

    void onError();

}
