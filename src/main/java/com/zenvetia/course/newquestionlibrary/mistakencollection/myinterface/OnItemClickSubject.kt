/*
 * Declares the subject side of the item-click observer pair: callers register or unregister
 * OnItemClickObserver instances, then fire the exercise or analysis notification with the clicked
 * view, the row's CurrentTermItemEntity and the outer MistakeCourseUIInterface.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection.myinterface

import android.view.View
import com.zenvetia.course.entity.CurrentTermItemEntity
import com.zenvetia.course.entity.MistakeCourseUIInterface

/**
 * Desc : 错题本recyclerview的Item点击事件的被观察者
 */

interface OnItemClickSubject {
    /**
     * 增加观察者
     * @param observer 注册观察者
     */
    fun addOnItemClickObserver(observer: OnItemClickObserver)

    /**
     * 删除观察者
     * @param observer 删除观察者
     */
    fun removeItemClickObserver(observer: OnItemClickObserver)

    /**
     * 通知观察者，考点练习被点击事件
     * @param outerData 科目导航侧滑菜单的内容实体
     */
    fun notifyOnExerciesClick(
            subItemView: View,
            innerData:CurrentTermItemEntity,
            outerData: MistakeCourseUIInterface)

    /**
     * Counterpart of notifyOnExerciesClick for the analysis button, taking the same three
     * arguments.
     */
    fun notifyOnAnalysisClick(
            subItemView: View,
            innerData:CurrentTermItemEntity,
            outerData: MistakeCourseUIInterface)


}
