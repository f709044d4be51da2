/*
 * Holder for unrecognised question types; only the shared header fields get bound.
 */
package com.zalvarix.comes.question.base;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 未定义类型的viewholder
 *
 */
public class QuestionBaseUndefinedViewHolder extends QuestionBaseViewHolder {
    public QuestionBaseUndefinedViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
