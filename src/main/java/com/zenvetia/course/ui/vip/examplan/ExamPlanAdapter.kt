/*
 * Shows an exam plan as a list where each row is one exam date with a morning and an afternoon
 * slot. The constructor or refreshAdapter supplies the list, and each bind reads one
 * ExamPlanDateEntity and fills the row's am and pm blocks from its subjects. For each slot,
 * renderItem shows either the subject name or an empty placeholder. It also styles the slot's
 * button red or gray. Button clicks go to the hosting context, but only when that context
 * implements OnItemClickListener.
 */
package com.zenvetia.course.ui.vip.examplan

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.course.R
import com.zenvetia.course.entity.ExamPlanDateEntity
import com.zenvetia.course.entity.ExamPlanSubjectEntity

/**
 * The constructor's list parameter is stored as-is, so a null list gives an empty list view rather
 * than an error.
 */
class ExamPlanAdapter(context: Context, list: List<ExamPlanDateEntity>?) : BaseRecyclerAdapter<ExamPlanAdapter.ViewHolder>() {
    private var list: List<ExamPlanDateEntity>? = null
    private val inflater: LayoutInflater
    var context: Context
    private var listener: OnItemClickListener? = null
    /**
     * A null list counts as zero rows, which keeps the binding code from being reached.
     */
    override fun _getItemCount(): Int {
        return if (list != null) list!!.size else 0
    }

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_exam_plan_course, parent, false)
        return ViewHolder(view)
    }

    /**
     * realPosition comes from BaseRecyclerAdapter. With a null list the entity is null, and
     * bindData then hides both slots.
     */
    override fun _onBindViewHolder(holder: ViewHolder?, realPosition: Int) {
        val entity = if (list != null) list!![realPosition] else null
        holder?.bindData(entity)
    }

    /**
     * Only the reference is replaced and every row is redrawn; no diffing takes place.
     */
    fun refreshAdapter(list: List<ExamPlanDateEntity>?) {
        this.list = list
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(entity: ExamPlanDateEntity?) {
            // Each dash becomes a dot, so "x-y" is shown as "x.y". A null entity passes a null
            // date into the format string.
            val date = entity?.examTime?.replace("-", ".")
            val tvExamDate = itemView.findViewById<View>(R.id.tv_exam_date)!! as TextView
            tvExamDate.text = context.getString(R.string.exam_plan_date, date)
            val subjectList = entity?.subjectArrangeDTOs
            // With exactly one subject, an "am" period shows only the morning block, and any other
            // period shows only the afternoon block. With two or more subjects both blocks show,
            // and with none both are hidden.
            if (subjectList != null && subjectList.size > 0) {
                if (subjectList.size == 1) {
                    if ("am" == subjectList[0].period) {
                        itemView.findViewById<View>(R.id.ll_am)!!.visibility = View.VISIBLE
                        itemView.findViewById<View>(R.id.ll_pm)!!.visibility = View.GONE
                    } else {
                        itemView.findViewById<View>(R.id.ll_am)!!.visibility = View.GONE
                        itemView.findViewById<View>(R.id.ll_pm)!!.visibility = View.VISIBLE
                    }
                } else {
                    itemView.findViewById<View>(R.id.ll_am)!!.visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.ll_pm)!!.visibility = View.VISIBLE
                }
                // entity is non-null here because subjectList was read from it. A later subject
                // with the same period overwrites the views an earlier one set.
                for (item in subjectList) {
                    renderItem(item, entity!!.examTime)
                }
            } else {
                itemView.findViewById<View>(R.id.ll_am)!!.visibility = View.GONE
                itemView.findViewById<View>(R.id.ll_pm)!!.visibility = View.GONE
            }
        }

        /**
         * The period picks which slot's views are filled, and periods other than "am" or "pm"
         * change nothing. Views hidden by bindData keep whatever values a recycled holder had
         * before.
         */
        private fun renderItem(item: ExamPlanSubjectEntity?, examTime: String) {
            val period = item?.period
            val subjectName = item?.subjectName
            val isChangeable = item?.isChangeable
            if ("am" == period) {
                if (!TextUtils.isEmpty(subjectName)) {
                    itemView.findViewById<View>(R.id.rl_am_no_subject)!!.visibility = View.GONE
                    itemView.findViewById<View>(R.id.tv_am_subject_name)!!.visibility = View.VISIBLE
                    (itemView.findViewById<View>(R.id.tv_am_subject_name)!! as TextView).text = subjectName
                    (itemView.findViewById<View>(R.id.btn_am_change)!! as Button).text = context.getString(R.string.exam_plan_change_text)
                    // A null or non-zero isChangeable gives a red button and 0 gives gray. The
                    // gray button still gets a click listener below.
                    if (isChangeable == null || isChangeable != 0) {
                        setRedButton(itemView.findViewById<View>(R.id.btn_am_change)!! as Button)
                    } else {
                        setGrayButton(itemView.findViewById<View>(R.id.btn_am_change)!! as Button)
                    }
                } else {
                    // An empty or null subject name shows the placeholder instead and labels the
                    // button as select, which is always red.
                    itemView.findViewById<View>(R.id.tv_am_subject_name)!!.visibility = View.GONE
                    itemView.findViewById<View>(R.id.rl_am_no_subject)!!.visibility = View.VISIBLE
                    (itemView.findViewById<View>(R.id.btn_am_change)!! as Button).text = context.getString(R.string.exam_plan_select_text)
                    setRedButton(itemView.findViewById<View>(R.id.btn_am_change)!! as Button)
                }
                // The listener is set again on every bind, so a recycled holder reports its
                // current item and date rather than an earlier one.
                itemView.findViewById<View>(R.id.btn_am_change)!!.setOnClickListener {
                    if (listener != null) {
                        listener!!.onItemBtnClick(item, examTime)
                    }
                }
            } else if ("pm" == period) {
                if (!TextUtils.isEmpty(subjectName)) {
                    itemView.findViewById<View>(R.id.rl_pm_no_subject)!!.visibility = View.GONE
                    itemView.findViewById<View>(R.id.tv_pm_subject_name)!!.visibility = View.VISIBLE
                    (itemView.findViewById<View>(R.id.tv_pm_subject_name)!! as TextView).text = subjectName
                    (itemView.findViewById<View>(R.id.btn_pm_change)!! as Button).text = context.getString(R.string.exam_plan_change_text)
                    if (isChangeable == null || isChangeable != 0) {
                        setRedButton(itemView.findViewById<View>(R.id.btn_pm_change)!! as Button)
                    } else {
                        setGrayButton(itemView.findViewById<View>(R.id.btn_pm_change)!! as Button)
                    }
                } else {
                    itemView.findViewById<View>(R.id.tv_pm_subject_name)!!.visibility = View.GONE
                    itemView.findViewById<View>(R.id.rl_pm_no_subject)!!.visibility = View.VISIBLE
                    (itemView.findViewById<View>(R.id.btn_pm_change)!! as Button).text = context.getString(R.string.exam_plan_select_text)
                    setRedButton(itemView.findViewById<View>(R.id.btn_pm_change)!! as Button)
                }
                // This mirrors the morning branch, with the afternoon view ids.
                itemView.findViewById<View>(R.id.btn_pm_change)!!.setOnClickListener {
                    if (listener != null) {
                        listener!!.onItemBtnClick(item, examTime)
                    }
                }
            }
        }

        /**
         * Both helpers set the text color and background together, so the two can't get out of
         * step between binds.
         */
        private fun setRedButton(btn: Button) {
            btn.setTextColor(ContextCompat.getColor(context, R.color.color_red_ce0000))
            btn.setBackgroundResource(R.drawable.exam_plan_btn_red_bg)
        }

        private fun setGrayButton(btn: Button) {
            btn.setTextColor(ContextCompat.getColor(context, R.color.color_gray_999999))
            btn.setBackgroundResource(R.drawable.exam_plan_btn_gray_bg)
        }
    }

    /**
     * The callback receives the slot's subject entity together with the raw examTime string, which
     * still contains its dashes.
     */
    interface OnItemClickListener {
        fun onItemBtnClick(entity: ExamPlanSubjectEntity?, examTime: String)
    }

    init {
        this.context = context
        this.list = list
        // context must be assigned before this line because the inflater is built from it.
        inflater = LayoutInflater.from(this.context)
        // The hosting context receives button clicks when it implements the listener
        if (this.context is OnItemClickListener) {
            // The listener is assigned only here, so clicks do nothing when the context doesn't
            // implement the interface.
            listener = this.context as OnItemClickListener
        }

    }
}
