/*
 * Holds one grid cell and looks up its tv_number text view once at creation, so each bind reuses
 * it instead of searching the layout again.
 */
package com.zalvarix.comes.question.poptest.answerresult;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;

class AnswerResultViewHolder extends RecyclerView.ViewHolder {

    TextView tvNumber;

    AnswerResultViewHolder(@NonNull View itemView) {
        super(itemView);
        tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
    }
}
