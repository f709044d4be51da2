/*
 * Fills a grid of numbered result cells, styles each one by the grading code of its question and
 * reports taps by position. setAnswerResultList copies the given entries into an internal list and
 * refreshes the whole grid. Binding reads each entry's sequence number and takes its style from
 * correctFlag when that is present, otherwise from correct. Codes 1, 2 and 3 choose three
 * backgrounds with white text, and 0 or any other value chooses the error background with a fixed
 * custom text color.
 */
package com.zalvarix.comes.question.base.answerresult;

import android.annotation.SuppressLint;
import android.graphics.Color;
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

/**
 * 答题结果的Adapter
 */
public class AnswerResultAdapter extends RecyclerView.Adapter<AnswerResultViewHolder> {
    /**
     * Owned by the adapter: it is created on the first setAnswerResultList and then refilled
     * rather than replaced, so later changes to the caller's list do not reach it.
     */
    private List<AnswerResultModel.AnswerResultQuestionModel> answerResultList;

    //先创建一个接口，需提供一个回调函数设置监听
    private AnswerResultItemClickListener itemClickListener;

    //接口
    public interface AnswerResultItemClickListener {
        void onAnswerResultItemClickListener(int position);
    }

    //提供一个set方法，设置监听，方便调用
    public void setItemClickListener(AnswerResultItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public AnswerResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_result, parent, false);
        return new AnswerResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerResultViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The position indexes the internal list directly, because this grid has no extra trailing
        // cell.
        final AnswerResultModel.AnswerResultQuestionModel model = answerResultList.get(position);
        if (model == null) {
            return;
        }
        holder.tvNumber.setText(String.valueOf(model.getSequence()));
        // correctFlag takes priority, and correct is read only when correctFlag is null. When both
        // are null no style is set, and the holder keeps the background and text color it already
        // has.
        if (model.getCorrectFlag() != null) {
            switch (model.getCorrectFlag()) {
                // Case 0 shares its branch with default, so any code other than 1, 2 or 3 shows as
                // an error cell; for example, a code of 5 gets the error background.
                case 0:
                default:
                    holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_error));
                    holder.tvNumber.setTextColor(0xffFF908F);
                    break;
                case 1:
                    holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_true));
                    holder.tvNumber.setTextColor(Color.WHITE);
                    break;
                case 2:
                    holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_false));
                    holder.tvNumber.setTextColor(Color.WHITE);
                    break;
                case 3:
                    holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_half));
                    holder.tvNumber.setTextColor(Color.WHITE);
                    break;
            }
        } else if (model.getCorrect() != null) {
            // The same mapping from code to style as above, applied to correct.
            switch (model.getCorrect()) {
                case 0:
                default:
                    holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_error));
                    holder.tvNumber.setTextColor(0xffFF908F);
                    break;
                case 1:
                    holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_true));
                    holder.tvNumber.setTextColor(Color.WHITE);
                    break;
                case 2:
                    holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_false));
                    holder.tvNumber.setTextColor(Color.WHITE);
                    break;
                case 3:
                    holder.tvNumber.setBackground(ContextCompat.getDrawable(holder.tvNumber.getContext(), R.drawable.bg_item_result_half));
                    holder.tvNumber.setTextColor(Color.WHITE);
                    break;
            }
        }

        // The lambda keeps the position given to this bind call and reports that value on every
        // tap.
        holder.tvNumber.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onAnswerResultItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 items, so an unloaded grid shows nothing.
        if (answerResultList != null && answerResultList.size() > 0) {
            return answerResultList.size();
        }
        return 0;
    }

    public void setAnswerResultList(List<AnswerResultModel.AnswerResultQuestionModel> list) {
        // The list is created on first use and reused on every later call.
        if (answerResultList == null) {
            answerResultList = new ArrayList<>();
        }
        answerResultList.clear();
        // A null or empty argument leaves the list cleared, which empties the grid.
        if (list != null && list.size() > 0) {
            answerResultList.addAll(list);
        }
        notifyDataSetChanged();
    }
}
