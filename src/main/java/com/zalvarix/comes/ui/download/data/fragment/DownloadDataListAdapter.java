/*
 * Binds one category's tasks to item rows: type icon, name, progress ring, and an error label for
 * status 5. Taps go to the single click listener the fragment sets.
 */
package com.zalvarix.comes.ui.download.data.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.utils.download.DownloadBKLLUtils;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one category's tasks. Each bound holder registers itself as a download listener, so its
 * progress ring updates without a rebind, and a recycled holder removes itself.
 */
public class DownloadDataListAdapter extends RecyclerView.Adapter<DownloadDataPageListItemViewHolder> {

    private OnItemClickListener itemClickListener;
    /**
     * Never null. setData copies entries into it.
     */
    private List<DownloadBKLLTask> list = new ArrayList<>();

    DownloadDataListAdapter() {
    }

    @NonNull
    @Override
    public DownloadDataPageListItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_download_page_data_item, viewGroup, false);
        return new DownloadDataPageListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadDataPageListItemViewHolder holder, int i) {
        DownloadBKLLTask task = list.get(i);
        // The id is set before registering, so the holder's callbacks filter on this row's task.
        holder.id = task.id;
        DownloadBKLLUtils.getInstance().addObserver(holder);
        holder.setImFileType(task.fileType);
        holder.tvTitle.setText(task.fileName);
        holder.changeSeekBar(task);
        if (task.downloadStatus == 5) {
            // INVISIBLE rather than GONE keeps the row height the same with or without the label.
            holder.tvError.setVisibility(View.VISIBLE);
        } else {
            holder.tvError.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after binding still works. With none
            // set, taps do nothing.
            if (itemClickListener != null){
                itemClickListener.onItemClickListener(holder, task);
            }

        });
    }

    @Override
    public void onViewRecycled(@NonNull DownloadDataPageListItemViewHolder holder) {
        // A recycled holder stops listening until a bind registers it again for its new row.
        DownloadBKLLUtils.getInstance().removeObserver(holder);
    }
    @Override
    public int getItemCount() {
        // The list is never null, so this is its size, and 0 when empty.
        if (list != null && list.size() > 0)
            return list.size();
        return 0;
    }

    /**
     * Replaces the rows; a null or empty list leaves none.
     */
    public void setData(List<DownloadBKLLTask> ts) {
        list.clear();
        if (ts != null) {
            list.addAll(ts);
        }
        // Redraws every row, since no per-item change is computed.
        notifyDataSetChanged();
    }

    /**
     * Gives the tapped holder and its task so the fragment can act on the task's status.
     */
    public interface OnItemClickListener {
        void onItemClickListener(DownloadDataPageListItemViewHolder holder, DownloadBKLLTask task);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
