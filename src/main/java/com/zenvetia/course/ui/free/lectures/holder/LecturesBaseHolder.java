/*
 * Abstract base for the lecture-list view holders. Each subclass fills its own views from a
 * LecturesCourseEntity in bindView, and all of them share formatPeople to render head counts.
 */
package com.zenvetia.course.ui.free.lectures.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvetia.course.entity.LecturesCourseEntity;

import java.text.DecimalFormat;

/**
 * 公开课模块的BaseHolder
 */

public abstract class LecturesBaseHolder extends RecyclerView.ViewHolder {


    public LecturesBaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据
     * @param data
     */
    public abstract void bindView(LecturesCourseEntity data);

    /**
     * 格式化人数
     * @param num
     */
    protected String formatPeople(int num){
        String str;
        if (num < 10000){
            str = String.valueOf(num);
        }else{
            // Counts of 10000 or more are divided by ten thousand and shown with at most one
            // decimal plus the 万 suffix, so 12345 prints as "1.2万" and 10000 as "1万". Smaller and
            // negative counts print as plain integers.
            double v = num / 10000.0;
            DecimalFormat format = new DecimalFormat("#.#");
            str = format.format(v)+"万";
        }
        return str;
    }



}
