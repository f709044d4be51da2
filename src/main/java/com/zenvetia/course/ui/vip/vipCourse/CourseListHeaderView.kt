/*
 * Builds the header above the course list. It holds a horizontal strip of package titles, a
 * progress line and bar, a term tip, an exam-plan row, a help icon and an empty-state view. The
 * hosting screen calls initProgressData and updateAdapter as data arrives, and calls showEmptyView
 * or hideEmptyView when there is nothing to list. Help taps go to the screen found by casting the
 * context.
 */
package com.zenvetia.course.ui.vip.vipCourse

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout
import com.zenvetia.course.R
import com.zenvetia.course.entity.CourseListEntity
import com.zenvetia.course.entity.PackageListEntity

class CourseListHeaderView: RelativeLayout {

    private lateinit var contentView: View
    private var adapter: CourseListTitleAdapter? = null
    /**
     * Starts empty and is handed to the title adapter once. Later package lists arrive through
     * updateAdapter.
     */
    private var packageList: MutableList<PackageListEntity> = ArrayList()
    /**
     * Null when the context does not implement the contract's View, and then help taps are
     * ignored.
     */
    private var view: CourseListContract.View? = null

    constructor(context: Context) : super(context) {
        view = context as? CourseListContract.View
        initView()
        registerListener()
    }

    private fun initView() {
        // Inflating with attachToRoot true returns this layout itself, so contentView.findViewById
        // and plain findViewById search the same tree.
        contentView = LayoutInflater.from(context).inflate(R.layout.course_list_head_view, this, true)
        contentView.findViewById<RecyclerView>(R.id.rv_head_title)!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = CourseListTitleAdapter(context, true, packageList)
        contentView.findViewById<RecyclerView>(R.id.rv_head_title)!!.adapter = adapter
    }

    private fun registerListener() {
        contentView.findViewById<ImageView>(R.id.iv_help)!!.setOnClickListener {
            view?.showHelpDialog()
        }
    }

    /**
     * 初始化进度数据
     */
    fun initProgressData(entity: CourseListEntity?){
        // A null entity shows 0 passed out of 0.
        val passedCount = entity?.passSubjectCount ?: 0
        val totalCount = entity?.totalSubjectCount ?: 0

        // For 3 passed of 10, this renders 已通过3科/共10科. The count and its unit are red and
        // enlarged, and the total is grey.
        val source = "已通过<font color='#CE0000'><big>${passedCount}</big>科</font>" +
                "<font color='#999999'>/共${totalCount}科</font>"
        contentView.findViewById<TextView>(R.id.tv_course_progress)!!.text = Html.fromHtml(source)

        // The bar receives the same two counts as the text, so the bar and the text always agree.
        contentView.findViewById<UpBarView>(R.id.up_bar_view)!!.setData(passedCount, totalCount)

        contentView.findViewById<TextView>(R.id.tv_term_tips)!!.text = entity?.termDesp
    }

    /**
     * The position must be a valid index into the list, because list[position] throws otherwise.
     */
    fun updateAdapter(position: Int, list: List<PackageListEntity>) {
        // The exam-plan row follows the selected package's hasExamPlan flag. The flag must equal 1
        // for the row to show.
        contentView.findViewById<LinearLayout>(R.id.ll_exam_plan)!!.visibility = if(list[position].hasExamPlan == 1) VISIBLE else GONE
        adapter?.let {
            // The title adapter receives the RecyclerView itself along with the selected position
            // and the new list.
            it.updateAdapter(contentView.findViewById<RecyclerView>(R.id.rv_head_title)!!, position, list)
        }
    }

    /**
     * 显示空布局
     */
    fun showEmptyView(resId: Int, tips: String) {
        // The exam-plan row is hidden while the empty view shows. hideEmptyView does not bring it
        // back, so the next updateAdapter call decides its visibility.
        contentView.findViewById<LinearLayout>(R.id.ll_exam_plan)!!.visibility = GONE
        findViewById<ZenvetiaNoNetworkLayout>(R.id.course_empty_view)!!.visibility = VISIBLE
        findViewById<ZenvetiaNoNetworkLayout>(R.id.course_empty_view)!!.setBackground(ContextCompat.getColor(context, R.color.white))
        findViewById<ZenvetiaNoNetworkLayout>(R.id.course_empty_view)!!.setNoNetworkPicture(resId)
        findViewById<ZenvetiaNoNetworkLayout>(R.id.course_empty_view)!!.setNoNetworkTips(tips)
        // The empty state hides its button, so this view only displays the picture and the tips.
        findViewById<ZenvetiaNoNetworkLayout>(R.id.course_empty_view)!!.setButtonVisible(false)
    }

    fun hideEmptyView() {
        findViewById<ZenvetiaNoNetworkLayout>(R.id.course_empty_view)!!.visibility = GONE
    }

}
