/*
 * Implements a bottom action bar for question screens that inflates its own layout and forwards
 * each button tap to a BottomTitleListener. Taps before setTitleListener is called reach no
 * listener and are ignored. initViewByData sets up the bar for one screen: it sets the favorite
 * state, picks the submit label from the question status, then hides or shows groups of buttons
 * based on the from code. The hide and show helpers are also public, so callers can change the
 * same groups later.
 */
package com.zenvetia.course.newExamlibrary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.zenvetia.course.R
import android.widget.TextView
import com.zenvetia.course.newquestionlibrary.mistakencollection.view.BottomTitleButton

class NewExamBottomTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setTitleListener, so every click handler uses a safe call.
     */
    private var listener: BottomTitleListener? = null

    init {
        initView(context, attrs, defStyleAttr)
    }

    /**
     * Runs from init with attachToRoot true, so the layout's views become children of this
     * LinearLayout and findViewById works on them right away.
     */
    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.new_exam_bottom_title, this, true)
        findViewById<View>(R.id.btn_wrong)!!.setOnClickListener { listener?.onReportError() }
        findViewById<View>(R.id.btn_answer_card)!!.setOnClickListener { listener?.onAnswerCard() }
        // Sends the button's isChecked value as it is read when the handler runs; the listener
        // gets a Boolean, not the view.
        findViewById<BottomTitleButton>(R.id.btn_fav)!!.setOnClickListener { listener?.onFavorite(findViewById<BottomTitleButton>(R.id.btn_fav)!!.isChecked) }
        findViewById<TextView>(R.id.submit_have_finished)!!.setOnClickListener {
            listener?.submitExam()
        }
        findViewById<View>(R.id.btn_delete)!!.setOnClickListener { listener?.onRemove() }
        findViewById<View>(R.id.btn_pre_question)!!.setOnClickListener { listener?.goPreQuestion() }
        findViewById<View>(R.id.btn_next_question)!!.setOnClickListener { listener?.goNextQuestion() }
    }

    fun hidenDelete() {
        findViewById<View>(R.id.btn_llyt_delete)!!.visibility = View.GONE
    }

    fun showDelete() {
        findViewById<View>(R.id.btn_llyt_delete)!!.visibility = View.VISIBLE
    }

    fun hidenAnswerCard() {
        findViewById<View>(R.id.btn_llyt_answer_card)!!.visibility = View.GONE
    }

    fun hidenSubmit() {
        findViewById<TextView>(R.id.submit_have_finished)!!.visibility = View.GONE
    }

    fun hidenFav() {
        findViewById<View>(R.id.btn_llyt_fav)!!.visibility = View.GONE
    }

    /**
     * Keeps the checked state and the text in step: true sets the text "已收藏", false sets "收藏".
     */
    fun setFavChecked(status: Boolean) {
        findViewById<BottomTitleButton>(R.id.btn_fav)!!.isChecked = status
        if (status) findViewById<BottomTitleButton>(R.id.btn_fav)!!.setName("已收藏")
        else findViewById<BottomTitleButton>(R.id.btn_fav)!!.setName("收藏")
    }

    fun setTitleListener(t: BottomTitleListener) {
        listener = t
    }

    /**
     * The label check is an exact, case-sensitive string compare against the two exercise
     * statuses; any other status gets the plain label. For from, 0 hides the whole bar, 2 hides
     * answer card and submit, and 3 also hides favorite and shows delete. Any other value changes
     * no visibility.
     */
    fun initViewByData(from: Int, isFavorite: Boolean, questionStatus: String) {
        setFavChecked(isFavorite)
        if (questionStatus == "MISTAKE_EXERCISE" ||
                questionStatus == "COLLECTION_EXERCISE") {
            findViewById<TextView>(R.id.submit_have_finished)!!.text = "提交已做"
        } else {
            findViewById<TextView>(R.id.submit_have_finished)!!.text = "提交"
        }
        // The only visibility this restores is the delete group, so a bar reused for a different
        // from code keeps groups that an earlier call hid.
        when (from) {
            0 -> {
                visibility = GONE
            }
            2 -> {
                hidenAnswerCard()
                hidenSubmit()
            }
            3 -> {
                hidenAnswerCard()
                showDelete()
                hidenFav()
                hidenSubmit()
            }
        }
    }

    /**
     * The other callbacks fired above come from the inherited NewExamTitleView.TitleListener.
     */
    interface BottomTitleListener : NewExamTitleView.TitleListener {
        fun goPreQuestion()
        fun goNextQuestion()
        fun submitExam()
    }
}
