/*
 * Shows a full-width dialog at the bottom of the screen that lets the user pick random or ordered
 * practice for a subject and then starts the exercise screen. Its texts and warning image depend
 * on whether mType equals MISTAKE_TYPE; any other type gets the favorite wording. The random and
 * ordered groups form a two-way choice: each click selects one group, clears the other and syncs
 * their Checkable children through setViewGroupChecked. The start button reads which group is
 * selected, launches the exercise intent and dismisses the dialog.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Checkable
import com.zenvetia.core.ui.customView.OutsideClickDialog
import com.zenvetia.core.utils.UserActionStatisticUtil
import com.zenvetia.course.R
import com.zenvetia.course.newExamlibrary.homework.NewHomeworkActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class MistakeExerciseDialog(var mContext: Context,var subjectId:Int,type:String,var ordDetailId:Int) : OutsideClickDialog(mContext, R.style.shareDialogTheme) {

    var mType: String = type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_mistake_exercise)
        // The attributes are edited and assigned back so the window applies the full width;
        // gravity is set on the window directly.
        window!!.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            window!!.setGravity(Gravity.BOTTOM)
            window!!.attributes = this
        }
        initView()
    }

    private fun initView(){
        if(mType == HomeMistakeNCollectionActivity.MISTAKE_TYPE){
            findViewById<TextView>(R.id.mistake_dialog_random_desc)!!.setText(R.string.mistake_dialog_random_wrong_desc)
            findViewById<TextView>(R.id.mistake_dialog_order_desc)!!.setText(R.string.mistake_dialog_order_wrong_desc)
            findViewById<ImageView>(R.id.mistake_dialog_bottom_desc_warn)!!.setImageResource(R.drawable.mistake_dialog_bottom_wrong_warn)
        }else {
            findViewById<TextView>(R.id.mistake_dialog_random_desc)!!.setText(R.string.mistake_dialog_random_fav_desc)
            findViewById<TextView>(R.id.mistake_dialog_order_desc)!!.setText(R.string.mistake_dialog_order_fav_desc)
            findViewById<ImageView>(R.id.mistake_dialog_bottom_desc_warn)!!.setImageResource(R.drawable.mistake_dialog_bottom_fav_warn)
        }
        // Random practice is preselected, and its statistic is recorded once when the dialog
        // opens, even without a click.
        findViewById<ViewGroup>(R.id.mistake_dialog_random_llyt)!!.isSelected = true
        setViewGroupChecked(findViewById<ViewGroup>(R.id.mistake_dialog_random_llyt)!!, true)
        UserActionStatisticUtil.recordAction(mContext,"click_mistakes_random_practice","global_popup_layout",subjectId)
        findViewById<ViewGroup>(R.id.mistake_dialog_random_llyt)!!.setOnClickListener {
            UserActionStatisticUtil.recordAction(mContext,"click_mistakes_random_practice","global_popup_layout",subjectId)
            findViewById<ViewGroup>(R.id.mistake_dialog_random_llyt)!!.isSelected = true
            setViewGroupChecked(findViewById<ViewGroup>(R.id.mistake_dialog_random_llyt)!!, true)
            findViewById<ViewGroup>(R.id.mistake_dialog_order_llyt_two)!!.isSelected = false
            setViewGroupChecked(findViewById<ViewGroup>(R.id.mistake_dialog_order_llyt_two)!!, false)
        }

        findViewById<ViewGroup>(R.id.mistake_dialog_order_llyt_two)!!.setOnClickListener {
            UserActionStatisticUtil.recordAction(mContext,"click_mistakes_order_practice","global_popup_layout",subjectId)
            findViewById<ViewGroup>(R.id.mistake_dialog_random_llyt)!!.isSelected = false
            setViewGroupChecked(findViewById<ViewGroup>(R.id.mistake_dialog_random_llyt)!!, false)
            findViewById<ViewGroup>(R.id.mistake_dialog_order_llyt_two)!!.isSelected = true
            setViewGroupChecked(findViewById<ViewGroup>(R.id.mistake_dialog_order_llyt_two)!!, true)
        }

        // Cancel is recorded without a subject id, unlike the option and start clicks.
        findViewById<View>(R.id.mistake_dialog_cancel)!!.setOnClickListener {
            UserActionStatisticUtil.recordAction(mContext,"click_close_popup_layout","global_popup_layout")
            dismiss()
        }

        findViewById<View>(R.id.mistake_dialog_start)!!.setOnClickListener {
            intentAnswerQuestionPage()
        }
    }

    private fun intentAnswerQuestionPage(){
        // The mistake type maps to MISTAKE_EXERCISE; every other type maps to COLLECTION_EXERCISE.
        val questionStatus = if (mType == HomeMistakeNCollectionActivity.MISTAKE_TYPE)"MISTAKE_EXERCISE"else "COLLECTION_EXERCISE"
        UserActionStatisticUtil.recordAction(mContext,"click_mistakes_start_practice","global_popup_layout",subjectId)
        // The selection state is the only record of the choice: a selected random group passes 0,
        // and anything else passes 1 for ordered practice.
        var intent = NewHomeworkActivity.getMistakeNCollectionExcercise(context,-1,1,questionStatus,subjectId,if(findViewById<ViewGroup>(R.id.mistake_dialog_random_llyt)!!.isSelected) 0 else 1,ordDetailId)
        mContext.startActivity(intent)
        dismiss()
    }

    companion object {
        /**
         * Sets the checked state of each direct child that implements Checkable and skips any
         * other child.
         */
        fun setViewGroupChecked(parent: ViewGroup, status: Boolean) {
            for (i in 0..parent.childCount) {
                val item = parent.getChildAt(i)
                if (item is Checkable) {
                    item.isChecked = status
                }
            }
        }
    }

    /**
     * This override only records the outside tap; it does not call dismiss.
     */
    override fun onTouchOutside() {
        UserActionStatisticUtil.recordAction(mContext,"click_gray_area","global_popup_layout")
    }


}
