/*
 * Shows the same two-column chapter grid as PointVideoPositionDialog, but as an embedded fragment
 * that receives its data from outside. It reads the supplier and teacherUnitId arguments on
 * attach, inflates the layout with the loading view shown, and fills the grid only when a caller
 * passes a list to setDataList. The caller must register the presenter through
 * setPointvideoPositionListener before the first setDataList call. The view methods must only be
 * called while the fragment's view exists, because they reach it through view!!.
 */
package com.zenvetia.course.ui.video.newVideo.anchor

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.course.R
import com.zalrerex.sdk.module.ChapterEntity
import android.support.v7.widget.RecyclerView


class PointVideoPositioningFragment : BaseFragment() {

    private var mAdapter: PointVideoPositionAdapter? = null
    private var presenter: PointVideoPositionContract.View ? = null
    private var chapterList: List<out ChapterEntity>? = null
    private var supplier: Int = 1
    private var teacherUnitId: Long = 0

    /**
     * The arguments bundle must be set before attach. Missing keys fall back to supplier 1 and
     * teacherUnitId 0.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        supplier = this.arguments!!.getInt("supplier", 1)
        teacherUnitId = this.arguments!!.getLong("teacherUnitId", 0L)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_point_video_position, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * With supplier 1 the loading view stays up until setDataList is called. Any other supplier
     * shows the empty view at once.
     */
    private fun  initView() {
        setLoadingView(true)
        if (supplier != 1) {
            setNoDataView(true)
            setLoadingView(false)
        }
    }

    fun setDataList(dataList: List<out ChapterEntity>) {
        // Lists are compared by reference, not by content. Passing the same list object again
        // after changing its items keeps the old adapter.
        val listChanged = dataList !== this.chapterList
        this.chapterList = dataList
        if (mAdapter == null || listChanged) {
            // Rebuilt whenever a different list arrives, so the grid shows the latest chapters.
            mAdapter = PointVideoPositionAdapter(context!!, dataList, presenter!!, false, teacherUnitId)
        }
        // Each call sets both the grid and the empty view explicitly, so switching between an
        // empty and a non-empty list leaves only one of them visible.
        setLoadingView(false)
        if (dataList.size > 0) {
            setNoDataView(false)
            setDataView(true)
            updateRecycleView()
        } else {
            setDataView(false)
            setNoDataView(true)
        }
    }

    /**
     * Does nothing until setDataList has created an adapter.
     */
    fun refreshSelectTime(position: Int) {
        mAdapter?.setSelectTimeItem(position)
    }

    fun updateRecycleView() {
        view!!.findViewById<RecyclerView>(R.id.fragment_point_video_recyclerview)!!.layoutManager = GridLayoutManager(getContext(), 2)
        view!!.findViewById<RecyclerView>(R.id.fragment_point_video_recyclerview)!!.adapter = mAdapter
    }

    private fun setDataView(status: Boolean) {
        view!!.findViewById<RecyclerView>(R.id.fragment_point_video_recyclerview)!!.visibility = if (status) View.VISIBLE else View.GONE
    }

    fun setPointvideoPositionListener(presenter: PointVideoPositionContract.View) {
        this.presenter = presenter
    }

    fun setNoDataView(status: Boolean) {
        view!!.findViewById<View>(R.id.fragment_point_video_noData_layout)!!.visibility = if (status) View.VISIBLE else View.GONE
    }

    fun setLoadingView(status: Boolean) {
        view!!.findViewById<View>(R.id.fragment_point_video_loading_layout)!!.visibility = if (status) View.VISIBLE else View.GONE
    }

    /**
     * Scrolls the grid with animation to the given adapter position. The fragment's view must
     * exist.
     */
    fun scrollTo(poistion: Int) {
        view!!.findViewById<RecyclerView>(R.id.fragment_point_video_recyclerview)!!.smoothScrollToPosition(poistion)
    }
}
