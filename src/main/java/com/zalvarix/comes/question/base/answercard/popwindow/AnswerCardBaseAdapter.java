/*
 * Drives an answer-card grid with one numbered cell per question followed by a single trailing
 * submit cell, and relays taps on either to listeners that the pop window in this package sets.
 * Subclasses supply the list through setQusetions, which stores it in qusetions, and decide per
 * position whether a cell shows as finished through getQuestionFinishType. The item count, the
 * view type and the bind steps all rely on the submit cell being the last position.
 */
package com.zalvarix.comes.question.base.answercard.popwindow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.question.model.QuestionBaseModel;

import java.util.List;

/**
 * 答题卡的Adapter
 */
public abstract class AnswerCardBaseAdapter<D extends QuestionBaseModel> extends RecyclerView.Adapter {
    //先创建一个接口，需提供一个回调函数设置监听
    private AnswerCardItemClickListener itemClickListener;
    /**
     * Both listeners may stay null; the click handlers set at bind time check for null and then do
     * nothing.
     */
    private AnswerSubmitClickListener submitClickListener;

    //接口
    public interface AnswerCardItemClickListener {
        /**
         * Receives the adapter position of the tapped question cell, which equals its index in
         * qusetions because the submit cell always comes last.
         */
        void onAnswerCardItemClickListener(int position);
    }

    public interface AnswerSubmitClickListener {
        void onSubmitClickListener();
    }

    //提供一个set方法，设置监听，方便调用
    void setItemClickListener(AnswerCardItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    void setSubmitClickListener(AnswerSubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
    }

    /**
     * Filled by subclasses through setQusetions; while it is null or empty the card shows only the
     * submit cell.
     */
    protected List<D> qusetions;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // View type 0 is a question cell, and every other value, including 1, becomes the submit
        // cell, matching getItemViewType.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_card, parent, false);
                return new AnswerCardViewHolder(view);
            case 1:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_card_submit, parent, false);
                return new AnswerCardSubmitViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 0:
//                查看见顶部接口定义
                final AnswerCardViewHolder questionHolder = (AnswerCardViewHolder) holder;
                // Only positions before the last reach this case, so with a non-empty list the
                // index lies inside qusetions.
                final QuestionBaseModel model = qusetions.get(position);
                if (model == null) {
                    return;
                }
                // A cell is marked selected only when the subclass returns exactly 1 for its
                // position; any other value leaves it unselected.
                questionHolder.tvNumber.setSelected(getQuestionFinishType(position) == 1);
                // The label is the model's own sequence number, not the adapter position.
                questionHolder.tvNumber.setText(String.valueOf(model.getSequence()));
                // The lambda keeps the position given to this bind call and reports that value on
                // every tap.
                questionHolder.tvNumber.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        itemClickListener.onAnswerCardItemClickListener(position);
                    }
                });
                break;
            case 1:
                final AnswerCardSubmitViewHolder submitHolder = (AnswerCardSubmitViewHolder) holder;
                submitHolder.tvSubmit.setOnClickListener(view -> {
                    if (submitClickListener != null) {
                        submitClickListener.onSubmitClickListener();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the submit cell: 10 questions give 11 items, and a null or empty
        // list gives 1, the submit cell alone.
        if (qusetions != null && qusetions.size() > 0) {
            return qusetions.size() + 1;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the submit cell; with 10 questions, positions 0 to 9 are type 0 and
        // position 10 is type 1.
        if (position >= getItemCount() - 1) return 1;
        return 0;
    }

    /**
     * Returns 1 for a question that should display as finished; it is read each time a question
     * cell is bound.
     */
    public abstract int getQuestionFinishType(int position);

    public abstract void setQusetions(List<D> list);

    public List<D> getQusetions() {
        return qusetions;
    }
}
