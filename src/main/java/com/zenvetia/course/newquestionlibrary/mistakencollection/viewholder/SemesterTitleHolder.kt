/*
 * Shows one semester group in the mistake list: the header takes the group's title, and the nested
 * RecyclerView gets a new MistakeInnerContentAdapter built from the context, the group and the
 * type given at construction, filled with the group's course list.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection.viewholder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.zenvetia.course.R
import com.zenvetia.course.entity.MistakeCourseUIInterface
import com.zenvetia.course.newquestionlibrary.mistakencollection.MistakeInnerContentAdapter

class SemesterTitleHolder : MistakeBaseHolder<MistakeCourseUIInterface> {

    val parent: ViewGroup
    var type: String

    constructor(parent: ViewGroup, type: String) : super(LayoutInflater.from(parent.context).inflate(R.layout.item_mistake_semester_wrapper, parent, false)) {
        this.parent = parent
        this.type = type
    }

    override fun bindHolder(t: MistakeCourseUIInterface) {
        itemView.findViewById<TextView>(R.id.mistake_title)!!.text = t.getTitle()
        // A new inner adapter is built on every bind, so a recycled holder never keeps the
        // previous group's courses.
        val innerAdapter = MistakeInnerContentAdapter(itemView.context, t, type)
        innerAdapter.setList(t.getCourseList())
        itemView.findViewById<RecyclerView>(R.id.item_mistake_recyclerview)!!.adapter = innerAdapter
    }
}
