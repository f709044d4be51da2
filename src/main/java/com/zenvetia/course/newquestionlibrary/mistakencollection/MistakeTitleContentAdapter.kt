/*
 * Renders a mixed list of MistakeCourseUIInterface items and picks the holder class from each
 * item's runtime type. getItemViewType maps an item to one of the view-type constants,
 * onCreateViewHolder maps that constant to a holder, and onBindViewHolder hands the item to that
 * holder. updateData replaces the whole list at once.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.zenvetia.core.utils.CollectionUtil
import com.zenvetia.course.entity.MistakeClassifyBySubject
import com.zenvetia.course.entity.MistakeClassifyByTeam
import com.zenvetia.course.entity.MistakeCourseUIInterface
import com.zenvetia.course.newquestionlibrary.mistakencollection.viewholder.MistakeBaseHolder
import com.zenvetia.course.newquestionlibrary.mistakencollection.viewholder.MistakeUnknownHolder
import com.zenvetia.course.newquestionlibrary.mistakencollection.viewholder.SemesterTitleHolder
import com.zenvetia.course.newquestionlibrary.mistakencollection.viewholder.SubjectEmptyHolder
import com.zenvetia.course.newquestionlibrary.mistakencollection.viewholder.SubjectHidenTitleHolder
import com.zenvetia.course.newquestionlibrary.mistakencollection.viewholder.SubjectTitleHolder

class MistakeTitleContentAdapter(val mContext: Context, var type: String) : RecyclerView.Adapter<MistakeBaseHolder<MistakeCourseUIInterface>>() {

    /**
     * Starts empty, so getItemCount returns 0 before the first updateData.
     */
    private var courseList : List<MistakeCourseUIInterface> = ArrayList()

    override fun getItemCount(): Int {
        return courseList.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when{
            // A lone team item gets the hidden-title layout whatever its course list holds; this
            // check must come before the later team branch, which would otherwise match it.
            // Example: a list holding one MistakeClassifyByTeam yields 4, while two team items
            // yield 1 or 3 each.
            itemCount == 1 && item is MistakeClassifyByTeam -> SUBJECT_HIDEN_TITLE_TYPE
            // A subject item always gets the semester title layout, even when it is the only item.
            item is MistakeClassifyBySubject -> SEMESTER_TITLE_WRAPPER_TYPE
            item is MistakeClassifyByTeam -> {
                // A team item whose course list is empty gets the empty layout instead of the
                // wrapper.
                if(CollectionUtil.isEmpty(item.getCourseList())){
                    SUBJECT_TITLE_EMPTY_TYPE
                }else{
                    SUBJECT_TITLE_WRAPPER_TYPE
                }
            }
            else -> UNKNOWN_TYPE
        }
    }

    override fun onBindViewHolder(holder: MistakeBaseHolder<MistakeCourseUIInterface>, position: Int) {
        val entity = getItem(position)
        holder.bindHolder(entity)
    }

    /**
     * Stores the caller's list reference without copying it and calls no notify method, so the
     * caller must refresh the adapter before new items show.
     */
    fun updateData(data : List<MistakeCourseUIInterface>){
        courseList = data
    }

    private fun getItem(position: Int):MistakeCourseUIInterface{
        return courseList.get(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MistakeBaseHolder<MistakeCourseUIInterface> {
        val holder: MistakeBaseHolder<MistakeCourseUIInterface>
        // Only the subject-title and semester-title holders receive the type string; the other
        // holders are built from the parent alone. The generic casts are unchecked, and each
        // holder then binds whatever items getItemViewType routed to it.
        when(viewType){
            SUBJECT_TITLE_WRAPPER_TYPE -> {
                holder = SubjectTitleHolder(parent, type) as MistakeBaseHolder<MistakeCourseUIInterface>
            }
            SEMESTER_TITLE_WRAPPER_TYPE -> {
                holder = SemesterTitleHolder(parent, type) as MistakeBaseHolder<MistakeCourseUIInterface>
            }
            SUBJECT_TITLE_EMPTY_TYPE -> {
                holder = SubjectEmptyHolder(parent) as MistakeBaseHolder<MistakeCourseUIInterface>
            }
            SUBJECT_HIDEN_TITLE_TYPE -> {
                holder = SubjectHidenTitleHolder(parent) as MistakeBaseHolder<MistakeCourseUIInterface>
            }
            else -> {
                holder = MistakeUnknownHolder(parent) as MistakeBaseHolder<MistakeCourseUIInterface>
            }
        }
        return holder
    }

    /**
     * getItemViewType and onCreateViewHolder both depend on these values, so the two must stay in
     * agreement.
     */
    companion object {
        /**
         * Also used for any item that is neither a team nor a subject, and it falls to the unknown
         * holder.
         */
        const val UNKNOWN_TYPE = 0
        const val SUBJECT_TITLE_WRAPPER_TYPE = 1
        const val SEMESTER_TITLE_WRAPPER_TYPE = 2
        const val SUBJECT_TITLE_EMPTY_TYPE = 3
        const val SUBJECT_HIDEN_TITLE_TYPE = 4
    }
}
