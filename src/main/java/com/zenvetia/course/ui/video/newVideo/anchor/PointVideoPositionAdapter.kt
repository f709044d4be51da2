/*
 * Lists a video's chapters as anchor rows, each with its one-based index, its timestamp and a
 * thumbnail, and keeps one row highlighted. The adapter holds the chapter list and a single
 * selected index, and onBindViewHolder passes each row its chapter, its position, whether it is
 * the selected one, and the adapter itself. A tap on a row asks the contract's view to seek to
 * that chapter's time, moves the selection through setSelectTimeItem, which redraws every row, and
 * records a click statistic.
 */
package com.zenvetia.course.ui.video.newVideo.anchor

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenvetia.core.utils.AndroidUtils
import com.zenvetia.core.utils.UserActionStatisticUtil
import com.zenvetia.course.R
import com.zenvetia.course.util.VIdeoUtils
import com.zalrerex.sdk.module.ChapterEntity

import org.jetbrains.anko.sdk25.coroutines.onClick
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * isDilaog picks the dialog row layout in onCreateViewHolder; teacherUnitId is used only in the
 * click statistic.
 */
class PointVideoPositionAdapter(
        context: Context, dataList: List<ChapterEntity>,
        presenter: PointVideoPositionContract.View,
        var isDilaog: Boolean,
        var teacherUnitId: Long) : RecyclerView.Adapter<PointVideoPositionAdapter.PointVideoPositionViewHolder>() {
    /**
     * Index of the highlighted row; it starts at 0, so the first chapter is highlighted before any
     * tap.
     */
    var selectPosition = 0

    var list: List<ChapterEntity>
    private var mInflater: LayoutInflater
    val context: Context
    private var positionContract: PointVideoPositionContract.View

    init {
        this.context = context
        this.list = dataList
        mInflater = LayoutInflater.from(context)
        positionContract = presenter
    }

    override fun getItemCount(): Int {
        return this.list.size
    }

    override fun onBindViewHolder(holder: PointVideoPositionViewHolder, position: Int) {
        holder.bindData(list.get(position), position, selectPosition == position, context, positionContract, this, teacherUnitId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointVideoPositionViewHolder {
        // Both branches build the same holder type, so both layouts need every view id that
        // bindData looks up.
        if (isDilaog) {
            var view = mInflater.inflate(R.layout.item_point_video_position_for_dialog, parent, false)
            return PointVideoPositionViewHolder(view);
        } else {
            var view = mInflater.inflate(R.layout.item_point_video_position, parent, false);
            return PointVideoPositionViewHolder(view);
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old row loses its highlight and the new one
     * gains it.
     */
    fun setSelectTimeItem(position: Int) {
        this.selectPosition = position
        notifyDataSetChanged()
    }

    class PointVideoPositionViewHolder : RecyclerView.ViewHolder {
        var view: View;

        constructor(viewGroup: View) : super(viewGroup) {
            view = viewGroup;
        }

        fun bindData(chapterEntity: ChapterEntity, position: Int, status: Boolean,
                     context: Context, presenter: PointVideoPositionContract.View,
                     pointVideoPositionAdapter: PointVideoPositionAdapter, teacherUnitId: Long) {

            // The chapter's time string is parsed as a float and truncated to Int for display. For
            // example, "75.9" becomes 75.9f and is shown through getTimeForMock(75). A time that
            // is not numeric throws NumberFormatException here.
            var seekTime = chapterEntity.time.toFloat()

            // Labels are one-based: position 0 shows P1, and position 2 shows P3.
            view.findViewById<TextView>(R.id.item_point_video_position_num_textview)!!.setText("P" + (position + 1));
            view.findViewById<TextView>(R.id.item_point_video_position_time)!!.text = VIdeoUtils.getTimeForMock(seekTime.toInt())
            // Each branch sets every styled property, so a recycled view never keeps the other
            // state's colours, play icon or background.
            if (status) {
                view.findViewById<View>(R.id.item_point_video_position_time_layout)!!.setBackgroundColor(Color.parseColor("#fff0f0"))
                view.findViewById<View>(R.id.item_point_video_position_play)!!.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.item_point_video_position_time)!!.setTextColor(AndroidUtils.getColor(context, R.color.color_ce0000))
                view.findViewById<TextView>(R.id.item_point_video_position_num_textview)!!.setTextColor(AndroidUtils.getColor(context, R.color.color_4cce0000))
                view.findViewById<View>(R.id.item_point_video_position_layout)!!.setBackgroundResource(R.drawable.point_video_position_bg)
            } else {
                view.findViewById<View>(R.id.item_point_video_position_time_layout)!!.setBackgroundColor(Color.parseColor("#f5f5f5"))
                view.findViewById<View>(R.id.item_point_video_position_play)!!.visibility = View.GONE
                view.findViewById<TextView>(R.id.item_point_video_position_time)!!.setTextColor(AndroidUtils.getColor(context, R.color.color_gray_666666))
                view.findViewById<TextView>(R.id.item_point_video_position_num_textview)!!.setTextColor(AndroidUtils.getColor(context, R.color.color_gray_cccccc))
                view.findViewById<View>(R.id.item_point_video_position_layout)!!.setBackgroundResource(R.drawable.point_video_position_unselect_bg)
            }
            view.findViewById<SimpleDraweeView>(R.id.item_point_video_position_image)!!.setImageURI(chapterEntity.getThumb())
            // The listener captures this bind's chapter, position and adapter, and the next bind
            // replaces it.
            view.findViewById<View>(R.id.item_point_video_position_layout)!!.onClick {
                presenter.seekToAnchorTime(chapterEntity.time);
                // The seek runs before the selection changes, and both run on every tap, even when
                // the row is already selected.
                pointVideoPositionAdapter.setSelectTimeItem(position)
                // The recorded value joins teacherUnitId and the displayed time with a semicolon.
                UserActionStatisticUtil.recordAction(context, "click_anchor", "replaypage",
                        teacherUnitId.toString() +";" + VIdeoUtils.getTimeForMock(seekTime.toInt()))
            }

        }
    }
}
