/*
 * Row holder for the submit button. The adapter only sets a click listener on imSubmit, which
 * moves to the next question.
 */
package com.zalvarix.comes.question.base.questionpage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zalvarix.comes.R;

class PopTestItemQuestionSubmitViewHolder extends PopTestItemBaseViewHolder {

    ImageView imSubmit;

    PopTestItemQuestionSubmitViewHolder(@NonNull View itemView) {
        super(itemView);
        imSubmit = itemView.findViewById(R.id.im_submit);
    }
}
