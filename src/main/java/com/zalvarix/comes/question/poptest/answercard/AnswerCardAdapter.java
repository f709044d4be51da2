/*
 * Grid adapter for the answer card, with one numbered cell per question. A cell is shown selected
 * when its question has an answer, and a tap reports the cell position through the listener.
 * setQusetions copies questions into the adapter's own list, which AnswerCardPopWindow reads back
 * through getQusetions on submit.
 */
package com.zalvarix.comes.question.poptest.answercard;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.model.CommonQuestionModel;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardAdapter extends RecyclerView.Adapter<AnswerCardViewHolder>{

    private List<CommonQuestionModel> qusetions;
    private AnswerCardItemClickListener itemClickListener;

    void setItemClickListener(AnswerCardItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public AnswerCardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_answer_card, viewGroup, false);
        return new AnswerCardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerCardViewHolder viewHolder, int position) {
        // Null entries are left unbound, so a recycled cell can keep the number and selected state
        // of an earlier question.
        CommonQuestionModel question = qusetions.get(position);
        if (question == null) {
            return;
        }
        // Selected means answered: a null or empty answer leaves the cell unselected.
        if (TextUtils.isEmpty(question.getAnswer())) {
            viewHolder.tvNumber.setSelected(false);
        } else {
            viewHolder.tvNumber.setSelected(true);
        }

        // The label is the question's own sequence number, not position+1.
        viewHolder.tvNumber.setText(String.valueOf(question.getSequence()));
        viewHolder.tvNumber.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is captured at bind time. setQusetions refreshes the whole list, so
                // cells are rebound with current positions.
                itemClickListener.onAnswerCardItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any setQusetions call, while the list is still null.
        if (qusetions != null && qusetions.size() > 0) {
            return qusetions.size();
        } else
            return 0;
    }

    public interface AnswerCardItemClickListener {
        void onAnswerCardItemClickListener(int position);
    }

    /**
     * The same list instance is cleared and refilled, so null or empty input gives an empty card.
     * A list returned earlier by getQusetions reflects later calls.
     */
    void setQusetions(List<CommonQuestionModel> models) {
        if (qusetions == null) {
            qusetions = new ArrayList<>();
        }
        qusetions.clear();
        if (models != null && models.size() > 0) {
            qusetions.addAll(models);
        }
        notifyDataSetChanged();
    }

    List<CommonQuestionModel> getQusetions() {
        return qusetions;
    }
}
