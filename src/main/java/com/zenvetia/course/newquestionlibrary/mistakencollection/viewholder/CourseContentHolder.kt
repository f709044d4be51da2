/*
 * ViewHolder for one course row in the mistake or favourites list. bindHolder writes the subject
 * name and count, shows or hides the exercise and analysis controls, and wires both buttons to
 * OnItemClickSubjectImpl. A click passes from the button through that singleton to every
 * registered OnItemClickObserver, carrying the whole item view, the bound entity and the outerData
 * fixed at construction.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenvetia.course.R
import com.zenvetia.course.entity.CurrentTermItemEntity
import com.zenvetia.course.entity.MistakeCourseUIInterface
import com.zenvetia.course.newquestionlibrary.mistakencollection.HomeMistakeNCollectionActivity
import com.zenvetia.course.newquestionlibrary.mistakencollection.myinterface.OnItemClickSubjectImpl
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * Desc :实现课程内容的viewholder
 *
 * @param   parent 父容器
 * @param   outerData 课程导航的界面内容。
 * @param   type 用来区分错题，还是收藏
 */
class CourseContentHolder(
        val parent: ViewGroup,
        private val outerData: MistakeCourseUIInterface,
        var type: String)
    : MistakeBaseHolder<CurrentTermItemEntity>(
        LayoutInflater.from(parent.context).inflate(
                R.layout.item_mistake_course_content, parent, false)
) {

    override fun bindHolder(t: CurrentTermItemEntity) {
        with(itemView) {
            this.findViewById<TextView>(R.id.mistake_course_title)!!.text = t.subjectName

            // Example: a questionCollectionCount of 3 shows the exercise button and the analysis
            // block and formats 3 into the count text. A count of 0 hides the exercise button,
            // picks the no-error or no-favourite text by type, and makes the analysis block
            // INVISIBLE, which keeps its layout space, unlike GONE.
            if (t.questionCollectionCount > 0) {  // 如果含有错题
                findViewById<Button>(R.id.mistake_course_exercise)!!
                        .visibility = View.VISIBLE
                findViewById<TextView>(R.id.mistake_course_num)!!
                        .text = itemView.context.getString(R.string.mistake_content_question_num, t.questionCollectionCount)
                findViewById<RelativeLayout>(R.id.mistake_course_analysis_relyt)!!
                        .visibility = View.VISIBLE
            } else {  // 不包含错题
                // "考点练习"按钮
                findViewById<Button>(R.id.mistake_course_exercise)!!
                        .visibility = View.GONE
                if (type == HomeMistakeNCollectionActivity.MISTAKE_TYPE) {
                    findViewById<TextView>(R.id.mistake_course_num)!!
                            .text = itemView.context.getString(R.string.mistake_content_no_error)
                } else {
                    findViewById<TextView>(R.id.mistake_course_num)!!
                            .text = itemView.context.getString(R.string.mistake_content_no_fav)
                }
                findViewById<RelativeLayout>(R.id.mistake_course_analysis_relyt)!!
                        .visibility = View.INVISIBLE
            }

            // Listeners are set again on every bind and replace the previous ones, so a recycled
            // holder reports the entity it was last bound to. this@with is the item view, not the
            // clicked button.
            findViewById<Button>(R.id.mistake_course_exercise)!!.onClick {
                OnItemClickSubjectImpl.notifyOnExerciesClick(this@with, t, outerData)
            }

            // 考点解析按钮
            findViewById<TextView>(R.id.mistake_course_analysis)!!.onClick {
                OnItemClickSubjectImpl.notifyOnAnalysisClick(this@with, t, outerData)
            }
        }
    }

}
