/*
 * Builds an empty-state view: on construction it reads an optional image and text from XML
 * attributes, inflates the no_data layout into itself and fills its image and text views. A
 * missing image falls back to a default picture, and a missing or empty text falls back to
 * 该页面暂无数据; the setters can replace either one later.
 */
package com.zenvetia.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zenvetia.core.R

/**
 *@Description: 无数据页面，图片，文字
 */
class ZenvetiaNoDataLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var noDataImg: ImageView
    private lateinit var noDataText: TextView
    init {
        initView(context,attrs,defStyleAttr)
    }

    /**
     * attrs is null when the view is built from code, so both defaults then apply; a showRes of 0
     * means no drawable was given.
     */
    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        var showText:String?=null
        var showRes = 0
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.NoDataView, defStyleAttr, 0)
            showText = a.getString(R.styleable.NoDataView_no_data_text)
            showRes = a.getResourceId(R.styleable.NoDataView_no_data_img, 0)
            a.recycle()
        }
        LayoutInflater.from(context).inflate(R.layout.no_data,this,true)
        // These lookups must come after the inflate call, or they find nothing and the cast fails.
        noDataImg = findViewById<View>(R.id.no_data_img) as ImageView
        noDataText = findViewById<View>(R.id.no_data_text) as TextView
        if (showRes == 0) {
            showRes = R.drawable.zenvetia_empty_pic
        }
        noDataImg.setImageResource(showRes)
        noDataText.text = if (showText.isNullOrEmpty()) "该页面暂无数据" else showText
    }

    fun setNoDataImg(res:Int){
        noDataImg.setImageResource(res)
    }

    fun setNoDataText(res:Int){
        noDataText.setText(res)
    }

    fun setNoDataText(content:String?){
        noDataText.text = content
    }
}
