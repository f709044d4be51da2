/*
 * Lists the callbacks the presenter makes on the activity: showing the subject list, the time-slot
 * panel and its count, the empty state, and the save result.
 */
package com.zalvarix.comes.ui.exam.choose;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.data.bean.exam.ExamTimeNetResultModel;
import com.zalvarix.comes.ui.exam.choose.model.ExamPlanChooseItemBaseModel;

import java.util.List;

public interface ExamPlanChooseView extends BaseMvpView {
    void showSubjects(List<ExamPlanChooseItemBaseModel> list);
    void showTimeChose(List<ExamTimeNetResultModel.RoundGroupListModel> list,Integer chooseExamArrId,Integer subjectId);
    void showEmpty();
    void showTimeChoseNumber(int count);
    void saveFail();
    void saveSuccess();
}
