/*
 * Binds each exam subject to a row that shows its name and message, with a select button that
 * hands the row's entity to an OnSelectListener. The listener is found by casting the constructing
 * context. If the context does not implement the interface, clicks do nothing. refreshAdapter
 * swaps in a whole new list and redraws everything, and a null list shows zero rows.
 */
package com.zenvetia.course.ui.vip.examplan

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.course.R
import com.zenvetia.course.entity.ExamPlanChangeSubjectEntity

class ExamPlanChangeAdapter(var context: Context, private var list: List<ExamPlanChangeSubjectEntity>?): BaseRecyclerAdapter<ExamPlanChangeAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * A safe cast yields null instead of throwing when the context is not a listener.
     */
    internal var listener: OnSelectListener? = context as? OnSelectListener
    override fun _getItemCount(): Int = list?.size ?: 0

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_exam_plan_change, parent, false)
        return ViewHolder(view)
    }

    override fun _onBindViewHolder(holder: ViewHolder?, realPosition: Int) {
        // The position comes from the base adapter, and get throws if it is outside the current
        // list.
        val entity = list?.get(realPosition)
        holder?.bindData(entity)
    }

    /**
     * No diffing is done: the reference is replaced and every row is rebound.
     */
    fun refreshAdapter(list: List<ExamPlanChangeSubjectEntity>?) {
        this.list = list
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * The click listener is set again on every bind, because holders are recycled. Each click
         * therefore reports the entity bound most recently, not the one first shown in that row.
         */
        fun bindData(entity: ExamPlanChangeSubjectEntity?) {
            itemView.findViewById<TextView>(R.id.tv_subject_name)!!.text = entity?.subjectName
            itemView.findViewById<TextView>(R.id.tv_subject_info)!!.text = entity?.message
            itemView.findViewById<Button>(R.id.btn_select)!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    listener?.onSelect(entity)
                }
            })
        }
    }

    interface OnSelectListener {
        fun onSelect(entity: ExamPlanChangeSubjectEntity?)
    }
}
