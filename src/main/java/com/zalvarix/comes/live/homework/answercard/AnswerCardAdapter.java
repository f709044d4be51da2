/*
 * Adapter for the answer-card grid, with one numbered cell per homework question. It keeps its own
 * copy of the question list and marks a cell selected when that question has an answer. A click
 * reports the cell's position to the listener, which the popup window uses to jump to that
 * question.
 */
package com.zalvarix.comes.live.homework.answercard;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.live.homework.HomeWorkQuestionModle;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardAdapter extends RecyclerView.Adapter<AnswerCardViewHolder> {

    /**
     * Starts null, is created on the first setQusetions call, and is reused afterwards.
     */
    private List<HomeWorkQuestionModle> qusetions;
    private AnswerCardItemClickListener itemClickListener;

    public void setItemClickListener(AnswerCardItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public AnswerCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_card, parent, false);
        return new AnswerCardViewHolder(itemview);
    }


    @Override
    public void onBindViewHolder(@NonNull AnswerCardViewHolder holder, int position) {
        HomeWorkQuestionModle modle = qusetions.get(position);
        // A null entry skips binding entirely, so the cell gets no text, selection or listener
        // update.
        if (modle == null) {
            return;
        }
        // Selected state tracks whether an answer exists; null and "" both count as unanswered.
        if (TextUtils.isEmpty(modle.answer)) {
            holder.tvNumber.setSelected(false);
        } else {
            holder.tvNumber.setSelected(true);
        }

        holder.tvNumber.setText(String.valueOf(modle.sequence));
        holder.tvNumber.setOnClickListener(view -> {
            if (itemClickListener != null) {
                // Uses the position captured at bind time, which stays correct because the list is
                // only replaced through notifyDataSetChanged.
                itemClickListener.onAnswerCardItemClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 before the first setQusetions call, when the list is still null.
        if (qusetions == null || qusetions.size() <= 0) {
            return 0;
        }
        return qusetions.size();
    }

    /**
     * Copies the element references into the internal list, so later changes to the caller's list
     * don't change the count; null or empty input leaves the grid empty.
     */
    public void setQusetions(List<HomeWorkQuestionModle> qusetions) {
        if (this.qusetions == null) {
            this.qusetions = new ArrayList<>();
        }
        this.qusetions.clear();
        if (qusetions != null && qusetions.size() > 0) {
            this.qusetions.addAll(qusetions);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, which is null until setQusetions has been called.
     */
    public List<HomeWorkQuestionModle> getQusetions() {
        return qusetions;
    }

    public interface AnswerCardItemClickListener {
        void onAnswerCardItemClickListener(int adapterPosition);
    }


}
