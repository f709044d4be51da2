/*
 * Holds the submit image. The adapter gives it a click handler that only asks the listener to move
 * on.
 */
package com.zalvarix.comes.question.poptest.questionpage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

/**
 * @des 题目item ViewHolder
 */
class PopTestItemQuestionSubmitViewHolder extends PopTestItemBaseViewHolder {

    ImageView imSubmit;

    PopTestItemQuestionSubmitViewHolder(@NonNull View itemView) {
        super(itemView);
        imSubmit = itemView.findViewById(R.id.im_submit);
    }

}
