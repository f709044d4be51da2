/*
 * Binds one subject group in the mistake list: the wrapper's header shows the group's title, and
 * its nested RecyclerView gets a MistakeInnerContentAdapter built from the context, the group and
 * the type, filled with the group's course list. SubjectHidenTitleHolder reuses this bind and then
 * hides the header.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection.viewholder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.zenvetia.course.R
import com.zenvetia.course.entity.MistakeCourseUIInterface
import com.zenvetia.course.newquestionlibrary.mistakencollection.MistakeInnerContentAdapter

/**
 * Open so a subclass can reuse the subject wrapper layout and binding.
 */
open class SubjectTitleHolder : MistakeBaseHolder<MistakeCourseUIInterface> {

    val parent: ViewGroup
    var type: String

    constructor(parent: ViewGroup, type: String) : super(LayoutInflater.from(parent.context).inflate(R.layout.item_mistake_subject_wrapper, parent, false)) {
        this.parent = parent
        this.type = type
    }

    override fun bindHolder(t: MistakeCourseUIInterface) {
        itemView.findViewById<TextView>(R.id.mistake_title)!!.text = t.getTitle()
        // A new adapter on each bind means a recycled holder shows only the current group's
        // courses.
        val innerAdapter = MistakeInnerContentAdapter(itemView.context, t, type)
        innerAdapter.setList(t.getCourseList())
        itemView.findViewById<RecyclerView>(R.id.item_mistake_recyclerview)!!.adapter = innerAdapter
    }
}
