/*
 * Binds a list of subject entries into RecyclerView cards, styling each card from the subject's
 * status code and from whether the package has an exam plan. The adapter inflates one layout per
 * row and hands each entity, with its index, to the inner ViewHolder. The ViewHolder's bindData
 * sets visibility and texts, and passes the per-status icon, colors and background to
 * initItemView. Term bounds and the term number stay on the adapter and are sent, with the tapped
 * entity, to the CourseListContract.View taken from the constructor context.
 */
package com.zenvetia.course.ui.vip.vipCourse

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.Utils
import com.zenvetia.course.R
import com.zenvetia.course.entity.SubjectListEntity

/**
 * packageHasExamPlan is only compared with 1. Any other value, including 0, takes the layout where
 * the top line hides on the first row and the exam time is always gone.
 */
class CourseListItemAdapter(private var context: Context,
                            private var list: List<SubjectListEntity>?,
                            internal var termStart: String,
                            internal var termEnd: String,
                            internal var currentTerm: Int,
                            private var packageHasExamPlan: Int) : BaseRecyclerAdapter<CourseListItemAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * This is null when the context does not implement CourseListContract.View, and card taps then
     * do nothing because the click handler calls it through a safe call.
     */
    internal var view: CourseListContract.View? = context as? CourseListContract.View

    /**
     * A null list counts as empty, so no rows are created.
     */
    override fun _getItemCount() = list?.size ?: 0

    override fun _onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.course_list_term_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * realPosition from the base adapter indexes straight into list. With a null list the entity
     * is null and bindData still runs with null fields.
     */
    override fun _onBindViewHolder(holder: ViewHolder?, realPosition: Int) {
        val entity = list?.get(realPosition)
        holder?.bindData(entity, realPosition)
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bindData(entity: SubjectListEntity?, position: Int) {

            // A null status is treated like any non-zero status in the checks below, so only 0
            // hides the course date and greys the card.
            val status = entity?.subjectStatus
            if (packageHasExamPlan == 1) {
                itemView.findViewById<View>(R.id.view_top_line)!!.visibility = View.VISIBLE
                // Exam time shows only when this subject has an exam plan and its status is not 0.
                // For example, hasExamPlan 1 with status 0 hides it.
                if (entity?.hasExamPlan == 1 && (status == null || status != 0)) {
                    itemView.findViewById<TextView>(R.id.tv_exam_time)!!.visibility = View.VISIBLE
                } else {
                    itemView.findViewById<TextView>(R.id.tv_exam_time)!!.visibility = View.GONE
                }
            } else {
                // Without a package exam plan, the first row has no top connector line.
                if (position == 0) {
                    itemView.findViewById<View>(R.id.view_top_line)!!.visibility = View.GONE
                } else {
                    itemView.findViewById<View>(R.id.view_top_line)!!.visibility = View.VISIBLE
                }
                itemView.findViewById<TextView>(R.id.tv_exam_time)!!.visibility = View.GONE
            }
            if (status == null || status != 0) {
                itemView.findViewById<TextView>(R.id.tv_course_date)!!.visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tv_course_date)!!.visibility = View.INVISIBLE
            }

            // Status 0 gets the grey card and failed icon, and hides the tips and split line.
            // Status 1 gets the learning icon with red status text. Statuses 2 and 3 share the
            // finished icon with grey text. For null or any other value, initItemView is not
            // called.
            if (status == null || status != 0) {
                if (status == null || status != 1) {
                    if ((status != null && status == 2) || (status != null && status == 3)) {
                        initItemView(R.drawable.course_finish_icon, R.color.color_gray_999999,
                                R.drawable.shadow_study_bg, R.color.color_gray_888888,
                                R.color.color_gray_888888, R.color.color_gray_888888, View.VISIBLE, View.VISIBLE)
                    }
                } else {
                    initItemView(R.drawable.course_learning_icon, R.color.color_black_323232,
                            R.drawable.shadow_study_bg, R.color.color_black_323232,
                            R.color.color_gray_888888, R.color.color_red_ce0000, View.VISIBLE, View.VISIBLE)
                }
            } else {
                initItemView(R.drawable.course_failed_icon, R.color.color_gray_cccccc,
                        R.drawable.course_item_gray_bg, R.color.color_gray_999999,
                        R.color.color_gray_999999, R.color.color_gray_999999, View.GONE, View.GONE)
            }

            itemView.findViewById<TextView>(R.id.tv_course_date)!!.text =
                    context.getString(R.string.course_learn_date, entity?.beginDate ?: "",
                            entity?.endDate ?: "")

            itemView.findViewById<TextView>(R.id.tv_subject_name)!!.text = entity?.subjectName
            itemView.findViewById<TextView>(R.id.tv_exam_time)!!.text = context.getString(
                    R.string.course_exam_time, entity?.examTime ?: "")

            // Each code from 0 to 3 maps to a fixed label. Null and any other code give an empty
            // status text.
            itemView.findViewById<TextView>(R.id.tv_course_status)!!.text = if (status == null || status != 0) {
                if (status == null || status != 1) {
                    if (status == null || status != 2) {
                        if (status == null || status != 3) {
                            ""
                        } else {
                            "已通过"
                        }
                    } else {
                        "已完成"
                    }
                } else {
                    "学习中"
                }
            } else {
                "未开课"
            }

            // Missing counts default to 0, so a subject without data shows 0/0 progress.
            val attendCount = entity?.attendLessonCount ?: 0

            val totalCount = entity?.totalLessonCountOfAll ?: 0

            val score = Utils.getExamScore(entity?.score ?: 0.0)
            // Statuses 1 and 2 show attended/total lessons; for example, 3 attended of 10 gives
            // 3/10. Status 3 shows the score from Utils.getExamScore, and every other status shows
            // nothing.
            itemView.findViewById<TextView>(R.id.tv_status_tips)!!.text =
                    if ((status == null || status != 1) && (status == null || status != 2)) {
                        if (status != 3) {
                            ""
                        } else {
                            "成绩：" + score + "分"
                        }
                    } else {
                        "课程进度：" + attendCount + "/" + totalCount
                    }
            // The listener is replaced on every bind, so it captures this bind's entity rather
            // than one from a recycled row.
            itemView.findViewById<LinearLayout>(R.id.ll_card)!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    view?.onSubjectItem(termStart, termEnd, currentTerm, entity)
                }
            })

        }

        /**
         * Applies one status style in a single place: the icon, the card background, four text
         * colors given as color resource ids and resolved through the context, and the visibility
         * of the tips text and split line.
         */
        private fun initItemView(statusIconDrawableId: Int, courseDateColorId: Int,
                                 cardDrawableId: Int, subjectNameColorId: Int,
                                 examTimeColorId: Int, courseStatusColorId: Int,
                                 statusTipsVisibility: Int, spliteLineVisibility: Int) {
            itemView.findViewById<ImageView>(R.id.iv_status_icon)!!.setImageResource(statusIconDrawableId)
            itemView.findViewById<TextView>(R.id.tv_course_date)!!.setTextColor(
                    ContextCompat.getColor(context, courseDateColorId))
            itemView.findViewById<LinearLayout>(R.id.ll_card)!!.
                    setBackgroundResource(cardDrawableId)
            itemView.findViewById<TextView>(R.id.tv_subject_name)!!.setTextColor(
                    ContextCompat.getColor(context, subjectNameColorId))
            itemView.findViewById<TextView>(R.id.tv_exam_time)!!.setTextColor(
                    ContextCompat.getColor(context, examTimeColorId))
            itemView.findViewById<TextView>(R.id.tv_course_status)!!.setTextColor(
                    ContextCompat.getColor(context, courseStatusColorId))
            itemView.findViewById<TextView>(R.id.tv_status_tips)!!.visibility = statusTipsVisibility
            itemView.findViewById<View>(R.id.view_split_line)!!.visibility = spliteLineVisibility
        }

    }

}
