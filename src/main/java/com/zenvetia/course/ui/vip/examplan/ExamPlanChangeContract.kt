/*
 * Defines the two sides of the subject-change screen. The view receives loaded data, empty or
 * failed states and the result of a change. The presenter loads the optional subjects and submits
 * a chosen subject. Every argument is nullable.
 */
package com.zenvetia.course.ui.vip.examplan

import com.zenvetia.core.ui.base.MvpView
import com.zenvetia.course.entity.ExamPlanChangeEntity

class ExamPlanChangeContract {
    interface View: MvpView {
        fun refreshData(entity: ExamPlanChangeEntity?)
        fun showNoNetLayout()
        fun showFailedLayout(failMessage: String?)
        fun onChangeSuccess()
        fun onChangeFailed(failMessage: String?)
    }

    interface Presenter {
        fun getOptionalExamSubjects(ordDetailId: Long?, examTime: String?, period: String?)
        fun updateExamCourse(ordDetailId: Long?, subjectId: Int?, examTime: String?, period: String?)
    }
}
