/*
 * Shows a chapter time list as a dialog that slides in from the right edge, 375dp wide and full
 * height, with the chapters in a two-column grid. Everything is built in onCreate from the
 * constructor values: first the window is sized, then the loading, empty or grid view is chosen,
 * then the item at position is marked as selected. The grid only exists when supplier is 1. Any
 * other supplier shows the empty view and creates no adapter, so later calls to refreshSelectTime
 * do nothing.
 */
package com.zenvetia.course.ui.video.newVideo.anchor

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.annotation.StyleRes
import android.support.v7.widget.GridLayoutManager
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.zenvetia.core.utils.Utils
import com.zenvetia.course.R
import com.zalrerex.sdk.module.ChapterEntity

import org.jetbrains.anko.sdk25.coroutines.onClick
import android.support.v7.widget.RecyclerView

/**
 *打点时间列表的dialog
 */
class PointVideoPositionDialog(val mContext: Context,
                               @StyleRes themeRes: Int,
                               var chapterList: List<out ChapterEntity>,
                               var supplier: Int,
                               var presenter: PointVideoPositionContract.View,
                               var position: Int,
                               var teacherUnitId: Long): Dialog(mContext, themeRes) {

    private var mAdapter: PointVideoPositionAdapter? = null

    /**
     * The layout must be set before the other steps, because each of them looks up its views by
     * id. refreshSelectTime runs last because it needs the adapter that initView may create.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_point_video_position)
        setOrientation()
        initView()
        setListeners()
        refreshSelectTime(position)
    }

    /**
     * Reads and writes the window's layout attributes, so it only works once the dialog has a
     * window. The 375dp width is converted to pixels for the current screen density.
     */
    fun setOrientation() {
        val window = window
        val lp = window!!.attributes
        val animationStyle = R.style.rightInRightOut
        window.setWindowAnimations(animationStyle)
        window.setGravity(Gravity.RIGHT)
        lp.width = Utils.dip2px(context, 375f).toInt()
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }

    /**
     * The loading view is shown first and then replaced. A supplier other than 1, for example 2,
     * goes straight to the empty view and builds no adapter.
     */
    fun initView() {
        setLoadingView(true)
        if (supplier != 1) {
            setNoDataView(true)
            setLoadingView(false)
        }else {
            setDataList()
        }
    }

    fun setListeners() {
        findViewById<View>(R.id.dialog_back)!!.onClick { cancel() }
    }


    /**
     * The adapter is created once and reused on later calls. It gets true as its fourth argument,
     * where the fragment passes false. An empty chapter list shows the empty view instead of the
     * grid.
     */
    fun setDataList() {
        if (mAdapter == null) {
            mAdapter = PointVideoPositionAdapter(context!!, chapterList, presenter, true, teacherUnitId)
        }
        setLoadingView(false)
        if (chapterList.size > 0) {
            setDataView(true)
            updateRecycleView()
        } else {
            setNoDataView(true)
        }
    }

    /**
     * Does nothing while no adapter exists.
     */
    fun refreshSelectTime(position: Int) {
        mAdapter?.setSelectTimeItem(position)
    }

    /**
     * Sets a new two-column layout manager on each call before it attaches the adapter.
     */
    fun updateRecycleView() {
        findViewById<RecyclerView>(R.id.dialog_point_video_recyclerview)!!.layoutManager = GridLayoutManager(getContext(), 2)
        findViewById<RecyclerView>(R.id.dialog_point_video_recyclerview)!!.adapter = mAdapter
    }

    private fun setDataView(status: Boolean) {
        findViewById<RecyclerView>(R.id.dialog_point_video_recyclerview)!!.visibility = if (status) View.VISIBLE else View.GONE
    }


    fun setNoDataView(status: Boolean) {
        findViewById<View>(R.id.dialog_point_video_noData_layout)!!.visibility = if (status) View.VISIBLE else View.GONE
    }

    fun setLoadingView(status: Boolean) {
        findViewById<View>(R.id.dialog_point_video_loading_layout)!!.visibility = if (status) View.VISIBLE else View.GONE
    }

}
