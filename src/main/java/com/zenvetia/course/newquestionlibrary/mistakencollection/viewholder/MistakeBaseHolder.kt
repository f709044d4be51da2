/*
 * Abstract ViewHolder whose subclasses fill their item view in bindHolder; T is contravariant
 * because it is only consumed.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Desc : 错题集全部错题界面的数据的ViewHolder基类
 * @param   itemView 条目视图
 */
abstract class MistakeBaseHolder<in T>(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindHolder(t: T)
}
