package com.zenvetia.course.newquestionlibrary.mistakencollection.myinterface

import android.view.View
import com.zenvetia.course.entity.CurrentTermItemEntity
import com.zenvetia.course.entity.MistakeCourseUIInterface

/**
 * Desc : 错题本recyclerView的itemClick的观察者
 */
interface OnItemClickObserver {
    /**
     * 考点练习按钮点击事件
     * @param outerData 科目导航侧滑菜单的内容实体
     */
    fun onOnExerciesClick(
            itemView: View,
            innerData: CurrentTermItemEntity,
            outerData: MistakeCourseUIInterface)

    /**
     * 考点解析按钮点击事件
     * @param outerData 科目导航侧滑菜单的内容实体
     */
    fun onOnAnalysisClick(
            itemView: View,
            innerData: CurrentTermItemEntity,
            outerData: MistakeCourseUIInterface)
}
