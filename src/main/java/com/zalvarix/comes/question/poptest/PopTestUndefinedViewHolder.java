/*
 * View holder that adds nothing to PopTestBaseViewHolder and only passes the item view through.
 */
package com.zalvarix.comes.question.poptest;

import android.view.View;

import androidx.annotation.NonNull;

class PopTestUndefinedViewHolder extends PopTestBaseViewHolder {

    PopTestUndefinedViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
