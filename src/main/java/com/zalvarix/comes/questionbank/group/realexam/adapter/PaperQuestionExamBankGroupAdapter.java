/*
 * Fills a paper row's done count for the mock exam list. It reads a per-student, per-paper count
 * from shared preferences and falls back to the paper's status when that count is not positive.
 */
package com.zalvarix.comes.questionbank.group.realexam.adapter;

import android.content.res.ColorStateList;

import androidx.annotation.NonNull;

import com.zalvarix.comes.questionbank.group.realexam.model.PaperQuestionPaperListModel;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.SharedPreferencesUtils;

/**
 * 模考页面
 */
public class PaperQuestionExamBankGroupAdapter extends PaperQuestionBankGroupAdapter {

    /**
     * Taken from the first bound row before any colour change, so recycled rows can be reset from
     * the highlight colour.
     */
    private ColorStateList defaultDoneColors;


    @Override
    public void setCacheNumber(@NonNull PaperQuestionBankGroupViewHolder holder, int position) {
        final PaperQuestionPaperListModel model = list.get(position);
        if (defaultDoneColors == null) {
            defaultDoneColors = holder.tvDoneNumber.getTextColors();
        }
        //设置数字
        //1: 先读取缓存
        String cacheKey = "question_cache_exam_" + AccountHelper.getInstance().getStuId() + "_" + model.getPaperCode() + "_number";
        // Key example: student 12 and paper code P1 give question_cache_exam_12_P1_number; a
        // missing entry reads as 0.
        int cacheNumber = SharedPreferencesUtils.getInt(holder.itemView.getContext(), cacheKey, 0);
        // A positive cached count wins and is shown in a fixed highlight colour. Otherwise the
        // default colour is restored, a COMPLETE paper shows its total, and any other status shows
        // 0.
        if (cacheNumber > 0) {
            holder.tvDoneNumber.setText(String.format("%d", cacheNumber));
            holder.tvDoneNumber.setTextColor(0xFFCE0000);
        } else {
            holder.tvDoneNumber.setTextColor(defaultDoneColors);
            if (null != model.getStatusCode() && "COMPLETE".equals(model.getStatusCode())) {
                holder.tvDoneNumber.setText(holder.tvTotalNumber.getText());
            } else {
                holder.tvDoneNumber.setText("0");
            }
        }
    }


}
