/*
 * Callbacks PopTestPresenter drives: question and quiz lists (null after a failed load), submit
 * success with its record id, and a live-quiz start signal.
 */
package com.zalvarix.comes.question.poptest;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.question.model.CommonQuestionModel;
import com.zalvarix.comes.question.model.PopTestModel;

import java.util.List;

public interface PopTestView extends BaseMvpView {

    void setQusetions(List<CommonQuestionModel> models, int homeworkId, int pageNo, int pageSize, int id);

    void setHomeWorks(List<PopTestModel> models);

    void submitSuccess(int recordId);

    void suiTangKaoStart();
}
