/*
 * Callback given to the course adapter to report a tapped course item together with its id.
 */
package com.zenvetia.course.newquestionlibrary.homepage;

import com.zenvetia.course.entity.CurrentTermItemEntity;

/**
 * 课程点击
 */

public interface CourseItemClickInterface {
    void onItemClick(int testPaperId, CurrentTermItemEntity currentTermItemEntity);
}
