/*
 * Fallback holder that inflates the item_type_unkonow layout for rows of unrecognised type. Its
 * bindHolder does nothing, so the row keeps whatever that layout shows.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvetia.course.R
import com.zenvetia.course.entity.MistakeCourseUIInterface

/**
 * Desc : 错题集全部错题界面的当未知类型的数据出现时的Holder，不参与刷新操作。
 * @param   parent 父容器
 */
class MistakeUnknownHolder(
        val parent: ViewGroup
) : MistakeBaseHolder<MistakeCourseUIInterface>(
        LayoutInflater.from(parent.context).inflate(
                R.layout.item_type_unkonow, parent, false)
) {
    override fun bindHolder(t: MistakeCourseUIInterface) {

    }
}
