/*
 * Supplies CurrentTermItemEntity rows to CourseContentHolder views, and every holder it creates
 * receives the same outer entity and type string the adapter was built with.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection

import android.content.Context
import android.view.ViewGroup

import com.zenvetia.course.entity.CurrentTermItemEntity
import com.zenvetia.course.entity.MistakeCourseUIInterface
import com.zenvetia.course.exam.BaseNoHeadRecyclerAdapter
import com.zenvetia.course.newquestionlibrary.mistakencollection.viewholder.CourseContentHolder

class MistakeInnerContentAdapter(val mContext: Context, val outerData: MistakeCourseUIInterface, var type: String) : BaseNoHeadRecyclerAdapter<CurrentTermItemEntity, CourseContentHolder>(mContext) {
    override fun onBindViewHolder(holder: CourseContentHolder, position: Int) {
        val item = getItem(position)
        holder.bindHolder(item as CurrentTermItemEntity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseContentHolder {
        // Holders read type when they are created, so changing the var type later affects only
        // holders created after the change.
        return CourseContentHolder(parent, outerData, type)
    }

}
