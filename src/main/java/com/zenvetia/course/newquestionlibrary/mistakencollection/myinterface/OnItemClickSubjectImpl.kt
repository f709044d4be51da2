/*
 * A single process-wide object holds every registered click observer in one list. Button handlers
 * call its notify methods, and each notify calls the matching callback on every observer in
 * registration order. Because the object lives as long as the process, an observer stays
 * referenced until removeItemClickObserver is called for it.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection.myinterface

import android.view.View
import com.zenvetia.course.entity.CurrentTermItemEntity
import com.zenvetia.course.entity.MistakeCourseUIInterface
import java.util.ArrayList

/**
 * Desc : 错题本的recyclerView的Item点击事件的被观察者的实现类
 *
 */
object OnItemClickSubjectImpl : OnItemClickSubject {
    /**
     * Shared by all callers and only filled through addOnItemClickObserver, so each observer sits
     * in the list at most once.
     */
    private val observers = ArrayList<OnItemClickObserver>()

    /**
     * 添加观察者
     */
    override fun addOnItemClickObserver(observer: OnItemClickObserver) {
        // contains compares with equals, so an observer equal to one already registered is not
        // added a second time.
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    /**
     * 删除观察者
     */
    override fun removeItemClickObserver(observer: OnItemClickObserver) {
        if (observers != null && observers.contains(observer)) {
            observers.remove(observer)
        }
    }

    /**
     * 通知观察者，考点练习被点击事件
     */
    override fun notifyOnExerciesClick(
            subItemView: View,
            innerData: CurrentTermItemEntity,
            outerData: MistakeCourseUIInterface
    ) {
        if (observers != null && observers.size > 0) {
            observers.forEach {
                it.onOnExerciesClick(subItemView, innerData, outerData)
            }
        }
    }

    /**
     * 通知观察者，考点解析被点击事件
     */
    override fun notifyOnAnalysisClick(
            subItemView: View,
            innerData: CurrentTermItemEntity,
            outerData: MistakeCourseUIInterface
    ) {
        if (observers != null && observers.size > 0) {
            observers.forEach {
                it.onOnAnalysisClick(subItemView, innerData, outerData)
            }
        }
    }
}
