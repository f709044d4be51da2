/*
 * Shows one row per term: an optional term header, a nested list of that term's subjects, and a
 * footer on the last row. The inner ViewHolder reads the adapter's term list and flags when it
 * binds, so updateAdapter replaces all three and redraws. Exam-plan clicks go to the screen found
 * by casting the context.
 */
package com.zenvetia.course.ui.vip.vipCourse

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.course.R
import com.zenvetia.course.entity.TermSubjectEntity

class CourseListAdapter(context: Context, termList: List<TermSubjectEntity>?, hasExamPlan: Int, canChangeExamPlan: Int): BaseRecyclerAdapter<CourseListAdapter.ViewHolder>(){

    private var context: Context = context
    private val inflater = LayoutInflater.from(context)
    private var termList: List<TermSubjectEntity>? = termList
    /**
     * Null when the context does not implement the contract's View, and then the exam-plan button
     * does nothing when tapped.
     */
    private var view: CourseListContract.View? = context as? CourseListContract.View
    private var hasExamPlan = hasExamPlan
    private var canChangeExamPlan = canChangeExamPlan

    override fun _getItemCount(): Int {
        // A null list counts as empty, so no rows are created.
        return termList?.size ?: 0
    }

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.course_list_term, parent, false)
        return ViewHolder(view)
    }

    override fun _onBindViewHolder(holder: ViewHolder?, realPosition: Int) {
        // Yields null when the list is null, and bindData then shows empty text and an empty
        // nested list.
        val termEntity = this.termList?.get(realPosition)
        holder?.bindData(termEntity, realPosition)
    }

    /**
     * Calling notifyDataSetChanged rebinds every row, so the new flags take effect on rows already
     * on screen.
     */
    fun updateAdapter(termList: List<TermSubjectEntity>?, hasExamPlan: Int, canChangeExamPlan: Int){
        this.termList = termList
        this.hasExamPlan = hasExamPlan
        this.canChangeExamPlan = canChangeExamPlan
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        fun bindData(termEntity: TermSubjectEntity?, position: Int) {
            // Every branch sets visibility explicitly because recycled rows keep whatever state
            // their previous term left them in.
            if(hasExamPlan == 1){
                itemView.findViewById<LinearLayout>(R.id.ll_term)!!.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_term_name)!!.text = termEntity?.termCode

                // The change button appears only when changes are allowed and this is the current
                // term. Any other combination hides it.
                if(canChangeExamPlan == 1 && termEntity != null && termEntity.currentTerm == 1) {

                    itemView.findViewById<TextView>(R.id.tv_exam_plan)!!.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_exam_plan)!!.setOnClickListener {
                        view?.onChangeExamPlan()
                    }

                }else {
                    itemView.findViewById<TextView>(R.id.tv_exam_plan)!!.visibility = View.GONE
                }
            }else {
                itemView.findViewById<LinearLayout>(R.id.ll_term)!!.visibility = View.GONE
            }
            // Missing dates fall back to "" and a missing currentTerm falls back to 0.
            initItemRecyclerView(termEntity)

            // With 3 terms, only position 2 shows the footer. With an empty or null list the
            // target is -1, which no position matches.
            if(position == (termList?.size ?: 0)-1){
                itemView.findViewById<TextView>(R.id.tv_footer)!!.visibility = View.VISIBLE
            }else {
                itemView.findViewById<TextView>(R.id.tv_footer)!!.visibility = View.GONE
            }
        }

        private fun initItemRecyclerView(termEntity: TermSubjectEntity?) {
            // A new layout manager and a new child adapter are created on each bind, so a recycled
            // row never keeps the previous term's subjects.
            itemView.findViewById<RecyclerView>(R.id.rv_item)!!.layoutManager = LinearLayoutManager(context)
            itemView.findViewById<RecyclerView>(R.id.rv_item)!!.adapter = CourseListItemAdapter(context, termEntity?.subjectDTOList,
                    termEntity?.termStart ?: "", termEntity?.termEnd ?: "", termEntity?.currentTerm ?: 0, hasExamPlan)

        }

    }


}
