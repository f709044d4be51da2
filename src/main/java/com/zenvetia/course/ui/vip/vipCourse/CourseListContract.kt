/*
 * Defines the MVP contract for the course list screen. The Presenter loads the user's packages and
 * then subject lists, and the View receives the results and the empty, failed or no-network
 * states. The adapter and header reach the View by casting their context.
 */
package com.zenvetia.course.ui.vip.vipCourse

import android.content.Context

import com.zenvetia.core.ui.base.MvpView
import com.zenvetia.course.entity.CourseListEntity
import com.zenvetia.course.entity.PackageListEntity
import com.zenvetia.course.entity.SubjectListEntity
import com.zenvetia.course.entity.TermSubjectEntity

class CourseListContract {

    interface Presenter {
        fun getUserPackages()
        /**
         * beginDate and endDate may be null.
         */
        fun getSubjectList(orderDetailId: Long, flag: Int, beginDate: String?, endDate: String?)
    }

    interface View: MvpView{
        fun getContext(): Context
        fun showNoNetLayout(isPackage: Boolean, flag: Int)
        fun showEmptyLayout(isPackage: Boolean, flag: Int)
        fun showFailedLayout(isPackage: Boolean, flag: Int)
        fun onPackageItem(position: Int, list: List<PackageListEntity>)
        /**
         * Receives the chosen subject together with its term dates, and the subject itself may be
         * null.
         */
        fun onSubjectItem(termStart: String, termEnd: String, currentTerm: Int, entity: SubjectListEntity?)
        fun onRefreshComplete()
        fun refreshCoursePackageData(list: List<PackageListEntity>)
        fun refreshCourseListData(entity: CourseListEntity?, termList: List<TermSubjectEntity>)
        fun showHelpDialog()
        fun onChangeExamPlan()
    }
}
