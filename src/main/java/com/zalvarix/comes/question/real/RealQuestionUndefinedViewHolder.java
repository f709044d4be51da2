/*
 * Fallback row used by both real-paper adapters for undefined items, with all behavior coming from
 * QuestionBaseUndefinedViewHolder.
 */
package com.zalvarix.comes.question.real;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalvarix.comes.question.base.QuestionBaseUndefinedViewHolder;

public class RealQuestionUndefinedViewHolder extends QuestionBaseUndefinedViewHolder {
    public RealQuestionUndefinedViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
