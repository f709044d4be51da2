/*
 * Declares the view and presenter pair for the exam-plan screen. The presenter loads a plan or
 * changes its province, and the view shows the result or a failure state. The showLoading and
 * hideLoading methods the presenters call come from MvpView.
 */
package com.zenvetia.course.ui.vip.examplan

import com.zenvetia.core.ui.base.MvpView
import com.zenvetia.course.entity.ExamPlanEntity

class ExamPlanContract {
    interface View : MvpView {
        fun refreshData(entity: ExamPlanEntity?)
        fun showEmptyLayout()
        fun showNoNetLayout()
        fun showFailedLayout(failMessage: String?)

        fun onChangeAreaSuccess()
        fun showAreaFailedTips(failMessage: String?)
    }

    interface Presenter {
        fun getStuExamArrDetail(ordDetailId: Long)

        fun updateExamProvince(ordDetailId: Long, provinceId: Int?)
    }
}
