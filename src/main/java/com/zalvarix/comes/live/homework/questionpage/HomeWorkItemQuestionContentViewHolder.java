/*
 * Holds the question-text row. It looks up the content TextView once and disables it, and the
 * adapter fills it with HTML through TextHtmlUtils on each bind.
 */
package com.zalvarix.comes.live.homework.questionpage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

/**
 * 标题
 */
public class HomeWorkItemQuestionContentViewHolder extends HomeWorkItemBaseViewHolder {
    public TextView tvContent;

    public HomeWorkItemQuestionContentViewHolder(@NonNull View itemView) {
        super(itemView);
        tvContent=itemView.findViewById(R.id.tv_q_content);
        tvContent.setEnabled(false);
    }
}
