/*
 * Receives the choice made in the mode dialog. One pair of methods takes a CourseEntity and the
 * other a schedule DataEntity, and each also gets the live provider string and the module name.
 */
package com.zenvetia.course.ui.video;

import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.course.entity.NewScheduleListEntity;

public interface VideoMakeMissdLessonLintener {

    void hightMarksModeOnClick(String LiveProvider,CourseEntity entity, String moduleName);

    void MakeMissedModeOnclick(String LiveProvider,CourseEntity entity, String moduleName);

    void hightMarksModeOnClickForCalendar(String LiveProvider,NewScheduleListEntity.DataEntity entity, String moduleName);

    void MakeMissedModeOnclickForCalendar(String LiveProvider,NewScheduleListEntity.DataEntity  entity, String moduleName);
}
