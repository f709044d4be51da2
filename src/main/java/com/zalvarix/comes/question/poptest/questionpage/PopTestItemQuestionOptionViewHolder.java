package com.zalvarix.comes.question.poptest.questionpage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

/**
 * @des 题目item ViewHolder
 */
public class PopTestItemQuestionOptionViewHolder extends PopTestItemBaseViewHolder {

    LinearLayout llOption;
    public TextView tvTitle;
    TextView tvOption;

    /**
     * llOption carries the selected state. tvTitle shows firstText, which is also the value stored as
     * the answer when picked, and tvOption shows secondText as HTML.
     */
    PopTestItemQuestionOptionViewHolder(@NonNull View itemView){
        super(itemView);
        llOption = itemView.findViewById(R.id.ll_option);
        tvTitle = itemView.findViewById(R.id.tv_q_option_title);
        tvOption = itemView.findViewById(R.id.tv_q_option_content);
    }

}
