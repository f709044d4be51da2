/*
 * Shows each ChapterEntity in the list as an inflated row with its sequence, its name and its
 * done/total question count. The highlight is read from each entity's own isSelected flag whenever
 * a row is bound; the adapter keeps no selection of its own. To move the highlight, the owner must
 * change those flags and refresh the rows.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.ChapterEntity;

import java.util.List;

/**
 * The chapters (first-level nodes) of a subject, one row each with its progress; the selected
 * chapter is drawn highlighted, and a tap hands the chapter to the listener.
 */
public class ChapterLeftAdapter extends RecyclerView.Adapter<ChapterLeftAdapter.ChapterHolder> {
    private final Context context;
    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder never reads it.
     */
    private final List<ChapterEntity> list;
    private final ChapterItemListener listener;

    public ChapterLeftAdapter(Context context, List<ChapterEntity> list, ChapterItemListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ChapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChapterHolder(LayoutInflater.from(context).inflate(R.layout.chapter_left_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChapterHolder holder, int position) {
        final ChapterEntity entity = list.get(position);
        // Captured when the row is bound; if rows move without being bound again, the listener
        // still receives the old position.
        final int index = position;
        // Sequence and name are joined by a space, so a sequence of 2 and the name Basics show as
        // "2 Basics".
        holder.name.setText(entity.getFirstLevelNodeSequence() + " " + entity.getFirstLevelNodeName());
        // Done count over total, so 3 done out of 20 questions shows as "3/20".
        holder.progress.setText(entity.getDoneQuestionCount() + "/" + entity.getQuestionCount());
        holder.itemView.setSelected(entity.isSelected());
        // The background and text colour are set on every bind, in both branches, because rows are
        // recycled; a row reused after being selected would otherwise keep the white background
        // and red text.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, entity.isSelected() ? R.color.white : R.color.color_white_f9f9f9));
        holder.name.setTextColor(ContextCompat.getColor(context, entity.isSelected() ? R.color.color_ce0000 : R.color.color_black_323232));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftItem(entity, index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class ChapterHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView progress;

        ChapterHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_chapter_left_name);
            progress = itemView.findViewById(R.id.tv_chapter_left_progress);
        }
    }
}
