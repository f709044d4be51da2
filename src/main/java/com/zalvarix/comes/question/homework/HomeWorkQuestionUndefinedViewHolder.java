/*
 * Wraps a row inflated from item_homework_undefined; every behaviour comes from the base
 * undefined-item holder.
 */
package com.zalvarix.comes.question.homework;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalvarix.comes.question.base.QuestionBaseUndefinedViewHolder;

public class HomeWorkQuestionUndefinedViewHolder extends QuestionBaseUndefinedViewHolder {
    public HomeWorkQuestionUndefinedViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
