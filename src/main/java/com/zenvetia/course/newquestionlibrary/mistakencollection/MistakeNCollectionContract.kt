/*
 * Declares both sides of an MVP pair: the view switches between no-network, data and empty states
 * and takes results through updateData or initTitleTab, while the presenter exposes three loading
 * calls.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection

import android.content.Context

import com.zenvetia.core.ui.base.MvpPresenter
import com.zenvetia.core.ui.base.MvpView
import com.zenvetia.course.entity.MistakeClassifyByTeam
import com.zenvetia.course.entity.MistakeCourseUIInterface

interface MistakeNCollectionContract {
    interface View : MvpView {
        //更新ui
        fun updateData(data:List<MistakeCourseUIInterface>)
        /**
         * Nullable; the presenter passes it to AccountUtils to read the student id for every
         * request.
         */
        fun getMyContext(): Context?
        //无网络视图
        fun showNoNetworkView()
        //正常数据显示
        fun showDataView()
        //显示空雷视图
        fun showNoDataView()
        /**
         * Receives the package list from getAllPackage, not course data.
         */
        fun initTitleTab(data:List<MistakeClassifyByTeam>)
    }

    interface Presenter : MvpPresenter<View> {
        fun getDataList(type : String)

        fun getAllPackage()

        fun getAllDataList(type : String,ordDetailId:Int)
    }
}
