/*
 * Shows a help dialog about course exam counts. On view creation it first sets up the dialog
 * window so that outside touches do not close it and the background is transparent. It then
 * inflates the layout, wires the button to close the dialog, and fills the text view with a string
 * resource followed by HTML that has highlighted phrases.
 */
package com.zenvetia.course.ui.vip.vipCourse

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.zenvetia.course.R

/**
 * 课程考试次数说明页面
 */
class StudyHelpDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // dialog is null when the fragment is not shown as a dialog, and initDialog then does
        // nothing.
        initDialog()
        val root = inflater.inflate(R.layout.study_help_dialog, container, false)
        initView(root)
        return root
    }

    private fun initView(view: View){
        view.findViewById<Button>(R.id.btn_know)!!.setOnClickListener {
            // Dismisses even if the fragment's state has already been saved, and does not throw in
            // that case.
            dismissAllowingStateLoss()
        }
        // Html.fromHtml turns the br tag into a line break and the font tags into coloured text.
        view.findViewById<TextView>(R.id.tv_help_exam_count_content)!!.text =
                Html.fromHtml(context?.resources?.getString(R.string.study_help_exam_count_content) + "<br/>" +
                        "因每学期各省市自考办考试科目"+"<font color = '#F77878'>可能会有调整</font>" + "，所以总数量" +
                        "<font color = '#F77878'>可能会有增减。</font>")
    }

    private fun initDialog(){
        val mDialog: Dialog? = dialog
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(false)
            val window = mDialog.window
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
}
