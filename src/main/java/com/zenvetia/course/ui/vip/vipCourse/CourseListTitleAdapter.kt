/*
 * Shows each package's secondProjName as a title, cut to 8 characters when the entity is selected
 * and to 2 otherwise, with one of four text styles picked by isHeadTitle and isSelect. A tap on a
 * title passes its position and the current list to the context, but only when that context
 * implements CourseListContract.View. updateAdapter swaps in a new list, redraws every row and
 * scrolls the chosen item toward the middle of the screen. It finds that offset by measuring the
 * item's 8-character label with a TextPaint sized to match the adapter mode.
 */
package com.zenvetia.course.ui.vip.vipCourse

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenvetia.core.ui.base.BaseRecyclerAdapter
import com.zenvetia.core.utils.Utils
import com.zenvetia.course.R
import com.zenvetia.course.entity.PackageListEntity

/**
 * 切换套餐的adapter
 */
class CourseListTitleAdapter(private var context: Context,
                             private var isHeadTitle: Boolean,
                             var list: List<PackageListEntity>)
    : BaseRecyclerAdapter<CourseListTitleAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Null when the context does not implement the contract, and taps are then ignored.
     */
    var view: CourseListContract.View? = null
    /**
     * Raw pixel width of the display, read once when the adapter is built and used only to centre
     * titles in updateAdapter.
     */
    private val screenWidth = getScreenWidth()
    private val paint = TextPaint()

    init {
        view = context as? CourseListContract.View
        // The paint only measures text, so its size follows the mode: 25sp for head titles and
        // 16sp for the others.
        paint.textSize = if (isHeadTitle) Utils.sp2px(this.context, 25f).toFloat() else Utils.sp2px(this.context, 16f).toFloat()
    }

    override fun _getItemCount(): Int {
        return list.size
    }

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        val inflate = inflater.inflate(R.layout.course_title_item, parent, false)
        return ViewHolder(inflate)
    }

    override fun _onBindViewHolder(holder: ViewHolder, realPosition: Int) {
        holder.bindData(realPosition)
    }

    /**
     * position must be a valid index in the new list, and the RecyclerView must use a
     * LinearLayoutManager, or this throws.
     */
    fun updateAdapter(recyclerView: RecyclerView, position: Int, list: List<PackageListEntity>) {
        this.list = list
        notifyDataSetChanged()
        // Measures the 8-character cut, the same label bindData shows for a selected item.
        val name = subPackageName(list[position].secondProjName, 8)
        val measureText = paint.measureText(name)
        val manager = recyclerView.layoutManager as LinearLayoutManager
        // Example: screen 1080px and label 200px give totalSpace 880 and an offset of 440, so the
        // item starts 440px in and its text sits centred.
        val totalSpace = (screenWidth - measureText).toInt()
        val padding = totalSpace / 2
        manager.scrollToPositionWithOffset(position, padding)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(position: Int) {
            val entity = list[position]
            if (isHeadTitle) {
                //是头部套餐标题
                if (entity.isSelect) {
                    //选中状态
                    itemView.findViewById<TextView>(R.id.tv_package_name)!!.text = subPackageName(entity.secondProjName, 8)
                    itemView.findViewById<TextView>(R.id.tv_package_name)!!.setTextAppearance(context, R.style.CourseHeadSelectedStyle)
                } else {
                    //未选中状态
                    itemView.findViewById<TextView>(R.id.tv_package_name)!!.text = subPackageName(entity.secondProjName, 2)
                    itemView.findViewById<TextView>(R.id.tv_package_name)!!.setTextAppearance(context, R.style.CourseHeadUnSelectedStyle)
                }
            } else {
                //全部课程套餐标题
                if (entity.isSelect) {
                    //被选中状态
                    itemView.findViewById<TextView>(R.id.tv_package_name)!!.text = subPackageName(entity.secondProjName, 8)
                    itemView.findViewById<TextView>(R.id.tv_package_name)!!.setTextAppearance(context, R.style.CourseTitleSelectedStyle)
                } else {
                    //未选中状态
                    itemView.findViewById<TextView>(R.id.tv_package_name)!!.text = subPackageName(entity.secondProjName, 2)
                    itemView.findViewById<TextView>(R.id.tv_package_name)!!.setTextAppearance(context, R.style.CourseTitleUnSelectedStyle)
                }
            }
            // The listener is set again on every bind and captures this position and the list in
            // use at that moment.
            itemView.findViewById<TextView>(R.id.tv_package_name)!!.setOnClickListener {
                view?.onPackageItem(position, list)
            }
        }
    }

    /**
     * 截取名称,使其字数显示一致
     */
    private fun subPackageName(packageName: String, length: Int): String{
        // Example: a 10-character name with length 2 gives its first 2 characters; names no longer
        // than length come back unchanged.
        if (packageName.length > length){
            return packageName.substring(0,length)
        }
        return packageName
    }
    private fun getScreenWidth(): Int {
        val dm = context.resources.displayMetrics
        return dm.widthPixels
    }
}
