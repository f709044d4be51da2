/*
 * Asks the user to confirm switching to one subject, showing its name and its start and end times.
 * The constructing context supplies the OnConfirmListener. onCreate sets the content first, then
 * sizes the window, fills the texts and wires the buttons; the later steps need the views from
 * setContentView. Confirming does not close the dialog; the owner must cancel it, as the activity
 * does after a successful change.
 */
package com.zenvetia.course.ui.vip.examplan

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.annotation.StyleRes
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.zenvetia.core.utils.UserActionStatisticUtil
import com.zenvetia.course.R

class ExamPlanChangeDialog(context: Context, @StyleRes themeResId: Int, private var subjectId: Int?, private var subjectName: String?, private var startTime: String?, private var endTime: String?): Dialog(context, themeResId) {

    /**
     * Null when the context does not implement OnConfirmListener, in which case confirm does
     * nothing.
     */
    private var listener: OnConfirmListener? = context as? OnConfirmListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_exam_plan_change)
        initDialog()
        initView()
        registerListeners()
    }

    /**
     * The dialog is centred and wraps its content. Touches outside it do not cancel it, but the
     * back key still can.
     */
    private fun initDialog() {
        window?.let {
            it.setGravity(Gravity.CENTER)
            val attributes = it.attributes
            attributes.apply {
                height = WindowManager.LayoutParams.WRAP_CONTENT
                width = WindowManager.LayoutParams.WRAP_CONTENT
            }
            it.attributes = attributes
            setCanceledOnTouchOutside(false)

        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_subject_name)?.let {
            it.text = subjectName
        }
        // Dashes become dots in the shown range, so "09-30" displays as "09.30". The fields
        // themselves are overwritten.
        startTime = startTime?.replace("-", ".")
        endTime = endTime?.replace("-", ".")
        findViewById<TextView>(R.id.tv_time)?.let {
            it.text = context.getString(R.string.exam_plan_change_dialog_time, startTime, endTime)
        }
    }

    private fun registerListeners() {
        // `!!` throws if the layout lacks the cancel or confirm view.
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                UserActionStatisticUtil.recordAction(context, "cancel_change", "confirm_sub_popup")
                cancel()
            }
        })
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The dialog stays open here. After a failed change it remains visible behind the
                // toast, so the user can retry.
                listener?.onConfirm(subjectId)
            }
        })
    }

    interface OnConfirmListener {
        fun onConfirm(subjectId: Int?)
    }
}
