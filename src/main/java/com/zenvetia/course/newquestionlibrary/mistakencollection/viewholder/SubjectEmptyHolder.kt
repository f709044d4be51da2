/*
 * Shows a subject group that has no content: it inflates the empty-subject layout and, on bind,
 * sets only the title text, with no inner list or type.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.zenvetia.course.R
import com.zenvetia.course.entity.MistakeCourseUIInterface

class SubjectEmptyHolder : MistakeBaseHolder<MistakeCourseUIInterface> {
    val parent: ViewGroup

    constructor(parent: ViewGroup) : super(LayoutInflater.from(parent.context).inflate(R.layout.item_mistake_subject_empty, parent, false)) {
        this.parent = parent
    }

    override fun bindHolder(t: MistakeCourseUIInterface) {
        // The !! throws if the inflated layout has no mistake_title view.
        itemView.findViewById<TextView>(R.id.mistake_title)!!.text = t.getTitle()
    }
}
