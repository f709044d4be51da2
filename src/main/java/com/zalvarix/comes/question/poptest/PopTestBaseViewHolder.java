/*
 * A holder for the header shared by every quiz item: sequence number, total count, type label,
 * score and the answer-card icon. The constructor finds these views directly, so they are set
 * without a separate bind call, and PopTestAdapter fills them for both holder subtypes.
 */
package com.zalvarix.comes.question.poptest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvarix.comes.R;

/**
 * 加载题目的ViewHolder
 */

class PopTestBaseViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_q_number)
    TextView    tvQNumber;
    @BindView(R.id.tv_q_number_all)
    TextView    tvQNumberAll;
    @BindView(R.id.tv_q_type)
    TextView    tvQType;
    @BindView(R.id.tv_q_mark)
    TextView    tvQMark;
    @BindView(R.id.im_a_card)
    ImageView   imACard;

    /**
     * Each layout used by the subclasses must contain these ids, or the matching field is null
     * when onBindViewHolder writes to it.
     */
    PopTestBaseViewHolder(@NonNull View view) {
        super(view);
        tvQNumber = view.findViewById(R.id.tv_q_number);
        tvQNumberAll = view.findViewById(R.id.tv_q_number_all);
        tvQType = view.findViewById(R.id.tv_q_type);
        tvQMark = view.findViewById(R.id.tv_q_mark);
        imACard = view.findViewById(R.id.im_a_card);
    }
}
