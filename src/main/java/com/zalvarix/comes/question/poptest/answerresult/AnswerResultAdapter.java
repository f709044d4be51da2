/*
 * Feeds the result grid. setAnswerResultList copies the questions into the adapter's own list and
 * redraws, and getItemCount reports that list's size. onBindViewHolder shows each question's
 * sequence number on a cell styled by its correctness code, and it wires the cell's click to the
 * listener the activity registered.
 */
package com.zalvarix.comes.question.poptest.answerresult;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.model.AnswerResultModel;

import java.util.ArrayList;
import java.util.List;

public class AnswerResultAdapter extends RecyclerView.Adapter<AnswerResultViewHolder> {

    /**
     * Created lazily by setAnswerResultList and only refilled after that. It is null until then,
     * which getItemCount treats as empty.
     */
    private List<AnswerResultModel.AnswerResultQuestionModel> answerResultList;
    private AnswerResultItemClickListener itemClickListener;

    /**
     * Callback that receives the adapter position of a tapped cell.
     */
    public interface AnswerResultItemClickListener {
        void onAnswerResultItemClickListener(int position);
    }

    void setItemClickListener(AnswerResultItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public AnswerResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_result, parent, false);
        return new AnswerResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerResultViewHolder holder, final int position) {
        // Only reached for positions below getItemCount, so the list is non-null here. A null
        // element leaves the cell as the recycled holder had it.
        AnswerResultModel.AnswerResultQuestionModel questionModel = answerResultList.get(position);
        if (questionModel != null) {
            holder.tvNumber.setText(String.valueOf(questionModel.getSequence()));
            // correctFlag takes precedence, and correct is read only when correctFlag is null. For
            // either code, 1, 2 and 3 select the true, false and half backgrounds with white text.
            // Any other value, such as 0, selects the error background with a different text
            // colour.
            if (questionModel.getCorrectFlag() != null) {
                switch (questionModel.getCorrectFlag()) {
                    case 1:
                        holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_true));
                        holder.tvNumber.setTextColor(0xFFFFFFFF);
                        break;
                    case 2:
                        holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_false));
                        holder.tvNumber.setTextColor(0xFFFFFFFF);
                        break;
                    case 3:
                        holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_half));
                        holder.tvNumber.setTextColor(0xFFFFFFFF);
                        break;
                    default:
                        holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_error));
                        holder.tvNumber.setTextColor(0xFFFF908F);
                        break;
                }
            } else if (questionModel.getCorrect() != null) {
                switch (questionModel.getCorrect()) {
                    case 1:
                        holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_true));
                        holder.tvNumber.setTextColor(0xFFFFFFFF);
                        break;
                    case 2:
                        holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_false));
                        holder.tvNumber.setTextColor(0xFFFFFFFF);
                        break;
                    case 3:
                        holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_half));
                        holder.tvNumber.setTextColor(0xFFFFFFFF);
                        break;
                    default:
                        holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_error));
                        holder.tvNumber.setTextColor(0xFFFF908F);
                        break;
                }
            }


            // The listener captures the position as it was when bound and is replaced on each
            // rebind. If no listener is set, the tap does nothing.
            holder.tvNumber.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onAnswerResultItemClickListener(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (answerResultList != null && answerResultList.size() > 0) {
            return answerResultList.size();
        }
        return 0;
    }

    /**
     * Null or empty input clears the grid. The caller's list is copied in, so later changes to it
     * are not seen here.
     */
    void setAnswerResultList(List<AnswerResultModel.AnswerResultQuestionModel> questionModelList) {
        if (this.answerResultList == null) {
            this.answerResultList = new ArrayList<>();
        }

        this.answerResultList.clear();
        if (questionModelList != null && questionModelList.size() > 0) {
            this.answerResultList.addAll(questionModelList);
        }

        // Redraws every cell, since the whole list may have changed.
        notifyDataSetChanged();
    }
}
