/*
 * Builds a two-level list: each row shows one TermEntity's term title with a nested vertical
 * RecyclerView of its subjects. The nested list uses TermSubjectAdapter and gets the same click
 * listener passed in here. The base adapter calls the underscore-prefixed hooks, and updateData
 * replaces the whole list and redraws every row.
 */
package com.zenvetia.course.newquestionlibrary.chapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.CollectionUtil
import com.zenvetia.course.R
import com.zenvetia.course.entity.SubjectItemEntity
import com.zenvetia.course.entity.TermEntity

class AllSubjectAdapter(private val context: Context, private var subjectList: List<TermEntity>?, private val onclickListener: TermSubjectAdapter.onItemClick?) : BaseRecyclerAdapter<AllSubjectAdapter.MyViewHolder>() {

    /**
     * A null list counts as zero rows.
     */
    override fun _getItemCount(): Int = subjectList?.size ?: 0

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder =
            MyViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_subjects_item, parent, false))

    /**
     * Returns without binding when the list is null or the entry at that position is null.
     */
    override fun _onBindViewHolder(holder: MyViewHolder?, realPosition: Int) {
        val entity = subjectList?.get(realPosition) ?: return
        holder?.bindData(entity)
    }

    fun updateData(subjectList: List<TermEntity>?) {
        this.subjectList = subjectList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(var mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * Recycled holders keep their last nested adapter, so the empty branch sets it to null so
         * that rows from a previous term do not stay visible.
         */
        fun bindData(entity: TermEntity) {
            mView.findViewById<TextView>(R.id.tv_course_cell_row_title)?.text = entity.term
            val subjectItemList: List<SubjectItemEntity> = entity.subjectList
            if (CollectionUtil.isEmpty(subjectItemList)) {
                mView.findViewById<TextView>(R.id.tv_no_course)!!.visibility = View.VISIBLE
                mView.findViewById<RecyclerView>(R.id.rv_course_cell_row)!!.adapter = null
            } else {
                mView.findViewById<TextView>(R.id.tv_no_course)!!.visibility = View.GONE
                initItemRecyclerView(subjectItemList)
            }
        }

        /**
         * Each bind creates a new layout manager and a new TermSubjectAdapter rather than updating
         * an existing one.
         */
        private fun initItemRecyclerView(subjectList: List<SubjectItemEntity>) {
            mView.findViewById<RecyclerView>(R.id.rv_course_cell_row)!!.layoutManager = LinearLayoutManager(context)
            val subjectItemAdapter = TermSubjectAdapter(context, subjectList, onclickListener)
            mView.findViewById<RecyclerView>(R.id.rv_course_cell_row)!!.adapter = subjectItemAdapter
        }

    }

}
