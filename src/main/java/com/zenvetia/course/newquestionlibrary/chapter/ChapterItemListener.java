/*
 * Callback for taps on chapter list items: onLeftItem receives a ChapterEntity and onRightItem a
 * NodeEntity, each with its position.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

import com.zenvetia.course.entity.ChapterEntity;
import com.zenvetia.course.entity.NodeEntity;

public interface ChapterItemListener {

  void onLeftItem(ChapterEntity entity, int position);

  void onRightItem(NodeEntity entity, int position);
}
