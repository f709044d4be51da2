/*
 * Holds the next/submit button row. The adapter gives imSubmit a click listener that calls
 * linkNextListener.linkNext() when a listener is set.
 */
package com.zalvarix.comes.live.homework.questionpage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

/**
 * 下一题或提交 按钮
 */
public class HomeWorkItemQuestionSubmitViewHolder extends HomeWorkItemBaseViewHolder {
    public ImageView imSubmit;

    public HomeWorkItemQuestionSubmitViewHolder(@NonNull View itemView) {
        super(itemView);
        imSubmit=itemView.findViewById(R.id.im_submit);
    }
}
