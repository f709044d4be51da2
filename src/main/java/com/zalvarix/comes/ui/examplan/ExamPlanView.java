/*
 * Callbacks through which the presenter delivers slots, load failure, save success and
 * change-button state.
 */
package com.zalvarix.comes.ui.examplan;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.data.bean.ExamPlan;

import java.util.List;

public interface ExamPlanView extends BaseMvpView {

    void setExamPlans(List<ExamPlan> list);

    void loadError();

    void saveSuccess();

    void setChangeBtnVisibility(boolean changeBtnVisibility);

}
