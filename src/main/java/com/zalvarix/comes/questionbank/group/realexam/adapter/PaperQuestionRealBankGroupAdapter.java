/*
 * Fills a paper row's done count for the real exam list the same way as the mock exam list. Counts
 * are read under a key with the real prefix, so the two lists keep separate counts.
 */
package com.zalvarix.comes.questionbank.group.realexam.adapter;

import android.content.res.ColorStateList;

import androidx.annotation.NonNull;

import com.zalvarix.comes.questionbank.group.realexam.model.PaperQuestionPaperListModel;
import com.zalvarix.comes.utils.AccountHelper;
import com.zalvarix.comes.utils.SharedPreferencesUtils;

/**
 * 真题页面
 */
public class PaperQuestionRealBankGroupAdapter extends PaperQuestionBankGroupAdapter {

    /**
     * Holds the done view's original colours so rows recycled after showing the highlight can be
     * reset.
     */
    private ColorStateList defaultDoneColor;

    @Override
    public void setCacheNumber(@NonNull PaperQuestionBankGroupViewHolder holder, int position) {
        final PaperQuestionPaperListModel model = list.get(position);
        //设置数字
        //1: 先读取缓存
        String cacheKey = "question_cache_real_" + AccountHelper.getInstance().getStuId() + "_" + model.getPaperCode() + "_number";
        // Key example: student 12 and paper code P1 give question_cache_real_12_P1_number; a
        // missing entry reads as 0.
        int cacheNumber = SharedPreferencesUtils.getInt(holder.itemView.getContext(), cacheKey, 0);
        // Captured before the first setTextColor below; capturing it after that call would store
        // the highlight colour as the default.
        if (defaultDoneColor == null) {
            defaultDoneColor = holder.tvDoneNumber.getTextColors();
        }
        // A cached count above 0 is shown highlighted. Otherwise the default colour returns, and
        // the done count copies the total for a COMPLETE paper or shows 0.
        if (cacheNumber > 0) {
            holder.tvDoneNumber.setText(String.format("%d", cacheNumber));
            holder.tvDoneNumber.setTextColor(0xFFCE0000);
        } else {
            holder.tvDoneNumber.setTextColor(defaultDoneColor);
            if (null != model.getStatusCode() && "COMPLETE".equals(model.getStatusCode())) {
                holder.tvDoneNumber.setText(holder.tvTotalNumber.getText());
            } else {
                holder.tvDoneNumber.setText("0");
            }
        }
    }


}
