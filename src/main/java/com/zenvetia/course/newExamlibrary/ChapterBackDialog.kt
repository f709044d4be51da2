/*
 * Shows a confirmation dialog with a close icon, a button labelled for direct exit and a submit
 * button. Any tap on these three closes the dialog first, then reports the choice to an optional
 * ChapterBackListener. The message text comes from the constructor and is written into the layout
 * during onCreate. onCreate must set the layout before it registers the click handlers and fills
 * in the texts, because both steps look up views and assert that they exist.
 */
package com.zenvetia.course.newExamlibrary

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.annotation.StyleRes
import android.view.View
import android.widget.TextView

import com.zenvetia.course.R

class ChapterBackDialog(context: Context, @StyleRes themeResId: Int,
                        private val listener: ChapterBackListener?,
                        private val content: String?)
    : Dialog(context, themeResId), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_new_quizzes_submit_answer)
        registerListener()
        initView()
    }

    /**
     * Runs after setContentView, so the forced non-null lookups find their views; the close icon
     * is made visible here.
     */
    private fun initView() {
        setDialogTitle(context.getString(R.string.dialog_chapter_submit_title))
        setDialogContent(content)
        findViewById<View>(R.id.iv_cancel)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.item_quizzes_submit_cancel)!!.text = "直接退出"
        findViewById<TextView>(R.id.item_quizzes_submit_btn)!!.text = "提交试卷"
    }

    private fun registerListener() {
        findViewById<View>(R.id.iv_cancel)!!.setOnClickListener(this)
        findViewById<View>(R.id.item_quizzes_submit_cancel)!!.setOnClickListener(this)
        findViewById<View>(R.id.item_quizzes_submit_btn)!!.setOnClickListener(this)
    }

    private fun setDialogTitle(title: String?) {
        findViewById<TextView>(R.id.item_quizzes_submit_title)?.text = title
    }

    /**
     * Public so the message can be replaced after the dialog is shown; the safe call makes it do
     * nothing when the view is not found.
     */
    fun setDialogContent(content: String?) {
        findViewById<TextView>(R.id.item_quizzes_submit_content)?.text = content
    }

    /**
     * The dialog is cancelled before the listener runs, so a callback sees it already closing; a
     * null view, an unknown id or a null listener still closes it without a callback.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        this.cancel()
        when {
            id == R.id.iv_cancel ->
                listener?.cancel()
            id == R.id.item_quizzes_submit_cancel ->
                listener?.exitDirect()
            id == R.id.item_quizzes_submit_btn -> //提交试卷
                listener?.submit()
        }
    }

    interface ChapterBackListener {
        fun exitDirect()//直接退出
        fun submit()//交卷
        fun cancel()//取消
    }


}
