/*
 * Callbacks the presenter uses to return results to the exercise fragment: libraries, a library's
 * subjects and their counts, each tagged with the left position that requested them, plus
 * loading-dialog toggles.
 */
package com.zenvetia.course.ui.vip;

import com.zenvetia.core.greendao.entity.QuestionLibraryEntity;
import com.zenvetia.core.greendao.entity.SubjectEntity;
import com.zenvetia.core.greendao.entity.SubjectQuestionCountEntity;

import java.util.List;

public interface CoursePackageDetailExerciseInterface {
    void showLeftList(List<QuestionLibraryEntity> bean);
    void showRightList(int lastPosition, List<SubjectEntity> bean);
    void getSubjectCountListAndJump(int lastPosition, boolean isNeededToJump, List<SubjectQuestionCountEntity> list);
    void showLoadingDialog();
    void hideLoadingDialog();
}
