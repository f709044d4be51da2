/*
 * Reuses SubjectTitleHolder's wrapper layout and inner list with the type fixed to
 * HomeMistakeNCollectionActivity.MISTAKE_TYPE, but hides the group title.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenvetia.course.R
import com.zenvetia.course.entity.MistakeCourseUIInterface
import com.zenvetia.course.newquestionlibrary.mistakencollection.HomeMistakeNCollectionActivity

class SubjectHidenTitleHolder : SubjectTitleHolder {

    constructor(parent: ViewGroup) : super(parent, HomeMistakeNCollectionActivity.MISTAKE_TYPE) {
    }

    override fun bindHolder(t: MistakeCourseUIInterface) {
        // The parent bind must run first; hiding afterwards keeps its inner adapter, and GONE also
        // frees the header's space.
        super.bindHolder(t)
        itemView.findViewById<TextView>(R.id.mistake_title)!!.visibility = View.GONE
    }
}
