/*
 * Holds a homework sub-question row inflated from item_homework_sub; every behaviour comes from
 * the base sub-question holder.
 */
package com.zalvarix.comes.question.homework;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalvarix.comes.question.base.QuestionBaseSubQuestionViewHolder;

public class HomeWorkQuestionSubQuestionViewHolder extends QuestionBaseSubQuestionViewHolder {
    public HomeWorkQuestionSubQuestionViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
