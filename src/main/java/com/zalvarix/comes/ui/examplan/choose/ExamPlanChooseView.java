/*
 * Callbacks the presenter uses to deliver the subject list or to report that the query failed.
 */
package com.zalvarix.comes.ui.examplan.choose;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.data.bean.StuOptionalSubject;

import java.util.List;

public interface ExamPlanChooseView extends BaseMvpView {
    void setOptionalSubjects(List<StuOptionalSubject> options);

    void loadError();
}
