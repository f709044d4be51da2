package com.zalvarix.comes.live.homework.questionpage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

/**
 * 选项
 */
public class HomeWorkItemQuestionOptionViewHolder extends HomeWorkItemBaseViewHolder {
    public LinearLayout llOption;
    public TextView tvTitle;
    public TextView tvOption;

    /**
     * llOption is the clickable row whose selected state marks a chosen option; tvTitle shows
     * text, and tvOption shows the HTML in optionContent.
     */
    public HomeWorkItemQuestionOptionViewHolder(@NonNull View itemView) {
        super(itemView);
        llOption=itemView.findViewById(R.id.ll_option);
        tvTitle=itemView.findViewById(R.id.tv_q_option_title);
        tvOption=itemView.findViewById(R.id.tv_q_option_content);
    }
}
