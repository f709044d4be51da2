/*
 * Feeds a RecyclerView with one cell per question from the result list. Each cell shows the
 * question's sequence number on a background and in a text colour chosen by its correct code. The
 * activity sets the click listener once and replaces the data through setAnswerResultList, which
 * copies the entries into the adapter's own list and refreshes every cell. A cell tap reports its
 * position to the listener, which the activity turns into an analysis screen launch.
 */
package com.zalvarix.comes.live.homework.answerresult;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;

import java.util.ArrayList;
import java.util.List;

public class AnswerResultAdapter extends RecyclerView.Adapter<AnswerResultViewHolder> {

    /**
     * Null until the first setAnswerResultList call; in the meantime getItemCount reports 0, so
     * onBindViewHolder is not reached.
     */
    private List<AnswerResultModle.AnswerResultQuestionModle> answerResultList;

    public void setItemClickListener(AnswerResultItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private AnswerResultItemClickListener itemClickListener;

    @NonNull
    @Override
    public AnswerResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_result, parent, false);
        return new AnswerResultViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerResultViewHolder holder, int position) {
        AnswerResultModle.AnswerResultQuestionModle modle = answerResultList.get(position);
        // A null entry is skipped, and the cell keeps whatever it showed when inflated or last
        // bound.
        if (modle != null) {
            holder.tvNumber.setText(String.valueOf(modle.sequence));
            // Codes 1, 2 and 3 each get their own background with white text. 0 and any unlisted
            // value fall through to the error background with a different text colour.
            switch (modle.correct) {
                case 1:
                    holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_true));
                    holder.tvNumber.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
                case 2:
                    holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_false));
                    holder.tvNumber.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
                case 3:
                    holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_half));
                    holder.tvNumber.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
                case 0:
                default:
                    holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_error));
                    holder.tvNumber.setTextColor(Color.parseColor("#FF908F"));
                    break;
            }
            // The listener is set again on every bind and passes the position this cell was bound
            // at. Without an item click listener the tap does nothing.
            holder.tvNumber.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onAnswerResultItemClickListener(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 both before the first data set and after an empty one.
        if (answerResultList != null && answerResultList.size() > 0) {
            return answerResultList.size();
        }
        return 0;
    }

    /**
     * Entries are copied, so later changes to the caller's list do not show until this is called
     * again. A null or empty argument clears the grid.
     */
    public void setAnswerResultList(List<AnswerResultModle.AnswerResultQuestionModle> answerResultList) {
        if (this.answerResultList == null)
            this.answerResultList = new ArrayList<>();
        this.answerResultList.clear();
        if (answerResultList != null && answerResultList.size() > 0)
            this.answerResultList.addAll(answerResultList);
        notifyDataSetChanged();
    }

    public interface AnswerResultItemClickListener {

        void onAnswerResultItemClickListener(int position);
    }
}
