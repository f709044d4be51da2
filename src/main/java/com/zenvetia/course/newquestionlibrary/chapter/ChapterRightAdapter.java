/*
 * Shows each NodeEntity of the given list as an inflated row holding the node's last-level name
 * and its done/total question count. A tap passes the entity and its bound position to the shared
 * ChapterItemListener's onRightItem.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.NodeEntity;

import java.util.List;

/**
 * The last-level nodes of the selected chapter, one row each with how many of its questions are
 * done; a tap hands the node to the listener.
 */
public class ChapterRightAdapter extends RecyclerView.Adapter<ChapterRightAdapter.NodeHolder> {
    private final Context context;
    /**
     * May be null; getItemCount then returns zero, so binding never reads it.
     */
    private final List<NodeEntity> list;
    private final ChapterItemListener listener;

    public ChapterRightAdapter(Context context, List<NodeEntity> list, ChapterItemListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public NodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NodeHolder(LayoutInflater.from(context).inflate(R.layout.chapter_right_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NodeHolder holder, int position) {
        final NodeEntity entity = list.get(position);
        // Fixed at bind time; if rows shift without being bound again, the reported position is
        // stale.
        final int index = position;
        holder.name.setText(entity.getLastLevelNodeName());
        // Shows done over total, for example "7/15" for 7 of 15 questions done.
        holder.progress.setText(entity.getDoneQuestionCount() + "/" + entity.getQuestionCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps are ignored.
                if (listener != null) {
                    listener.onRightItem(entity, index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return list == null ? 0 : list.size();
    }

    static class NodeHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView progress;

        NodeHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_chapter_right_name);
            progress = itemView.findViewById(R.id.tv_chapter_right_progress);
        }
    }
}
