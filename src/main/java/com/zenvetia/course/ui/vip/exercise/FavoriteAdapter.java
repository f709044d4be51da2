/*
 * Shows the favourite questions of one QuestionDetailEntity as rows and tracks which rows are
 * checked in edit mode. Binding reads the question at a row's position. The row's listeners look
 * up the holder's current adapter position when tapped, then either toggle it in the checked set
 * or pass it to the item or remove listener. The checked set holds positions into the current
 * question list, so replacing the entity, leaving edit mode and getPositions all empty it.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.QuestionDetailEntity;
import com.zenvetia.course.R;
import com.zenvetia.course.util.CourseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The favourite questions, one row each: its type and title, a check box shown in edit mode and a
 * button that removes the row. A tap on a row outside edit mode opens it; in edit mode it checks
 * the row.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    private final LayoutInflater inflater;
    /**
     * May be null or hold a null question list; getItemCount then reports 0 rows.
     */
    private QuestionDetailEntity entity;
    private boolean showCheckbox;
    /**
     * A sorted set, so getPositions returns ascending positions and no position is ever held
     * twice.
     */
    private final TreeSet<Integer> checked = new TreeSet<>();
    private OnClickRightButtonListener rightButtonListener;
    private OnItemClickListener itemClickListener;

    public FavoriteAdapter(Context context, QuestionDetailEntity entity) {
        this.inflater = LayoutInflater.from(context);
        this.entity = entity;
    }

    public void setEntity(QuestionDetailEntity entity) {
        this.entity = entity;
        // Old checks are dropped because they index the previous list and could point past the end
        // of the new one.
        checked.clear();
        notifyDataSetChanged();
    }

    public void setOnClickRightButtonListener(OnClickRightButtonListener listener) {
        this.rightButtonListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Edit mode on or off; leaving it drops the checks.
     */
    public void isShowCheckbox(boolean show) {
        showCheckbox = show;
        if (!show) {
            checked.clear();
        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean all) {
        checked.clear();
        if (all) {
            for (int i = 0; i < getItemCount(); i++) {
                checked.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The checked positions in ascending order, taken out of the selection; null when none is
     * checked.
     */
    public List<Integer> getPositions() {
        if (checked.isEmpty()) {
            return null;
        }
        // The copy goes to the caller and the set is emptied, so a second call with no new checks
        // returns null.
        List<Integer> positions = new ArrayList<>(checked);
        checked.clear();
        return positions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_favorite_question, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Not null-checked: a bind is only requested for positions below getItemCount, which is 0
        // when the entity or its list is null.
        QuestionDetailEntity.QuestionListEntity question = entity.getQuestionList().get(position);
        holder.type.setText(CourseUtils.getQuestionType(question.getQuestionType()));
        // A null title shows as empty; otherwise HTML markup is reduced to text and trimmed.
        holder.title.setText(question.getTitle() == null ? "" : Html.fromHtml(question.getTitle()).toString().trim());
        holder.check.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        holder.check.setChecked(checked.contains(position));
        // The check box and the remove button never show together: edit mode shows only the check
        // box.
        holder.remove.setVisibility(showCheckbox ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, so it still matches if
                // rows have moved since.
                int at = holder.getAdapterPosition();
                if (showCheckbox) {
                    // Toggle: with {1,3} checked, tapping row 3 removes it, leaving {1}; tapping
                    // row 2 finds nothing to remove and adds it, giving {1,2}.
                    if (!checked.remove(at)) {
                        checked.add(at);
                    }
                    // Rebinds only this row so its check box shows the new state.
                    notifyItemChanged(at);
                } else if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(at);
                }
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightButtonListener != null) {
                    rightButtonListener.onDeleteItem(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return entity == null || entity.getQuestionList() == null ? 0 : entity.getQuestionList().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView type;
        final TextView title;
        final TextView remove;

        ViewHolder(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.cb_favorite_item);
            type = (TextView) itemView.findViewById(R.id.tv_favorite_item_type);
            title = (TextView) itemView.findViewById(R.id.tv_favorite_item_title);
            remove = (TextView) itemView.findViewById(R.id.tv_favorite_item_remove);
        }
    }
}
