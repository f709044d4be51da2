/*
 * Callbacks the exam plan presenter uses to hand results to its screen: the province row (null
 * hides it), the outcome of a province save (null on failure) and the subject rows.
 */
package com.zalvarix.comes.ui.exam;

import com.zalvarix.comes.core.base.BaseMvpView;
import com.zalvarix.comes.data.bean.Province;
import com.zalvarix.comes.ui.exam.model.ExamPlanItemAddressModel;
import com.zalvarix.comes.ui.exam.model.ExamPlanItemBaseModel;

import java.util.List;

public interface ExamPlanView extends BaseMvpView {

  void setProvinceList(ExamPlanItemAddressModel provinceList);

  void setProvince(Province province);

  void showSubjectList(List<ExamPlanItemBaseModel> subjectList);

}
