/*
 * Builds a checkable compound widget: a RelativeLayout inflates a layout holding an
 * AppCompatCheckBox image and a CheckedTextView label, and fills both from the bottom_title XML
 * attributes. It keeps one checked flag and pushes it to both children. The children are made
 * non-clickable, so their checked state changes only through setChecked or toggle on the outer
 * view. The setters look the children up by id on every call.
 */
package com.zenvetia.course.newquestionlibrary.mistakencollection.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.support.v7.widget.AppCompatCheckBox
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.CheckedTextView
import android.widget.RelativeLayout
import com.zenvetia.course.R
import com.zenvetia.course.util.AndroidUtils
import kotlin.jvm.JvmOverloads

/**
 * Desc : 底部标题按钮，包含一个图片CheckBox和一个文字CheckedTextView，二者本身不可点击，
 * 选中状态由整个控件统一设置
 */
class BottomTitleButton @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), Checkable {
    /**
     * 保存现在的选中状态
     */
    private var checkStatus = false

    @SuppressLint("CustomViewStyleable")
    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        var text: String? = null
        var imgResourse: Int = 0
        var colorsList: ColorStateList? = null

        if (attrs != null) {
            // Reads the text, image resource and text colour list. getResourceId returns 0 when
            // the image attribute is absent, and the check below treats 0 as no image; the
            // TypedArray is recycled right after reading.
            val ts = context.obtainStyledAttributes(attrs, R.styleable.bottom_title, defStyleAttr, 0)
            text = ts.getString(R.styleable.bottom_title_my_button_text)
            imgResourse = ts.getResourceId(R.styleable.bottom_title_my_button_src, 0)
            colorsList = ts.getColorStateList(R.styleable.bottom_title_my_text_color)
            ts.recycle()
        }
        // Inflation must run before the setters below, because they find the children by id with
        // !! and would throw if the views were not yet attached.
        LayoutInflater.from(context).inflate(R.layout.new_exam_bottom_title_button, this, true)
        if (imgResourse != 0) {
            setImgResourse(imgResourse)
        }
        if (colorsList != null) {
            findViewById<CheckedTextView>(R.id.bottom_title_button_text)!!.setTextColor(colorsList)
        }
        if (!TextUtils.isEmpty(text)) {
            setName(text)
        }

        // With both children non-clickable, touches go to this layout, so tapping the image or the
        // label cannot toggle just that one child.
        findViewById<AppCompatCheckBox>(R.id.bottom_title_button_img)!!.isClickable = false
        findViewById<CheckedTextView>(R.id.bottom_title_button_text)!!.isClickable = false
    }

    /**
     * Runs after checkStatus is set to false, because property initialisers and init blocks run in
     * declaration order.
     */
    init {
        initView(context, attrs, defStyleAttr)
    }

    /**
     * 设置图片资源
     * @param resourse 图片资源
     */
    fun setImgResourse(resourse: Int) {
        findViewById<AppCompatCheckBox>(R.id.bottom_title_button_img)!!.setButtonDrawable(resourse)
    }

    /**
     * 设置文本标题
     * @param stringRes 文本标题
     * @attention stringRes 必须是strings.xml文件当中存在的
     */
    fun setName(stringRes: Int) {
        findViewById<CheckedTextView>(R.id.bottom_title_button_text)!!.setText(stringRes)
    }

    /**
     * 设置文本标题
     * @param content 文本标题
     */
    fun setName(content: String?) {
        findViewById<CheckedTextView>(R.id.bottom_title_button_text)!!.text = content
    }

    /**
     * 设置整个选中文本的颜色
     * @param colorRes 色值(R.color.**)
     */
    fun setColorRes(colorRes: Int) {
        findViewById<CheckedTextView>(R.id.bottom_title_button_text)!!.setTextColor(
                AndroidUtils.getColor(context, colorRes))
    }

    /**
     * 设置选中状态，同时调用其中的img和text两个实例的setChecked成员，更改其选中状态
     */
    override fun setChecked(status: Boolean) {
        checkStatus = status
        findViewById<AppCompatCheckBox>(R.id.bottom_title_button_img)!!.isChecked = checkStatus
        findViewById<CheckedTextView>(R.id.bottom_title_button_text)!!.isChecked = checkStatus
    }

    override fun isChecked() = checkStatus

    override fun toggle() {
        setChecked(!checkStatus)
    }
}
