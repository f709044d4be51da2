/*
 * Shows subject entries in a RecyclerView, one row per SubjectItemEntity, with the subject name
 * and its done and total question counts. The count and the binding both read the list passed to
 * the constructor, and a null list gives zero rows. Taps on a row go to the optional onItemClick
 * callback, also set in the constructor.
 */
package com.zenvetia.course.newquestionlibrary.chapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.course.R
import com.zenvetia.course.entity.SubjectItemEntity

class TermSubjectAdapter : BaseRecyclerAdapter<TermSubjectAdapter.MyViewHolder> {
    private var context : Context
    private var subjectItemList : List<SubjectItemEntity> ?= null
    val onclickListener : onItemClick?

    constructor(context: Context, subjectItemList: List<SubjectItemEntity>?, onclickListener: onItemClick?) {
        this.context = context
        this.subjectItemList = subjectItemList
        this.onclickListener = onclickListener
    }

    override fun _getItemCount(): Int {
        // A null list counts as zero rows.
        return subjectItemList?.size ?: 0
    }

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val mView = LayoutInflater.from(context).inflate(R.layout.new_question_course_cell_layout, parent, false)
        return MyViewHolder(mView)
    }

    override fun _onBindViewHolder(holder: MyViewHolder?, realPosition: Int) {
        // Binding is skipped if the entry is null or no holder is given, so the row keeps its old
        // contents. This check is what makes the later !! hold.
        if (subjectItemList?.get(realPosition) != null && holder != null) {
            val entity = subjectItemList?.get(realPosition)
            holder.bindData(entity!!)
        }
    }

    interface onItemClick {
        fun onItemClick(entity : SubjectItemEntity)
    }

    inner class MyViewHolder(private val mView : View) : RecyclerView.ViewHolder(mView) {

        fun bindData(entity : SubjectItemEntity) {
            mView.findViewById<TextView>(R.id.tv_course_title)?.apply {
                text = entity.subjectName
            }
            mView.findViewById<TextView>(R.id.tv_course_progress)?.apply {
                text = entity.doneQuestionCount.toString()
            }
            mView.findViewById<TextView>(R.id.tv_course_total_progress)?.apply {
                // The slash prefix lets this view read as a total beside the done count, for
                // example 3 then /10.
                text = "/${entity.questionCount}"
            }
            // The listener is replaced on every bind, so a reused row reports its current entity.
            // A null callback makes taps do nothing.
            mView.setOnClickListener {
                onclickListener?.onItemClick(entity)
            }
        }
    }
}
