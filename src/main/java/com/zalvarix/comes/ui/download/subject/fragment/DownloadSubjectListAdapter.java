/*
 * Binds download tasks to rows and registers each bound row with DownloadBKLLUtils, so the holder
 * can redraw itself on download callbacks. In select mode each row shows a checkbox reflecting
 * SubjectDownloadListModel's deletion set, and clicks reach the listener as selection toggles;
 * otherwise they arrive as plain item clicks. After setSelectType the owner must call
 * notifyDataSetChanged for the mode to appear.
 */
package com.zalvarix.comes.ui.download.subject.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.zalvarix.comes.ui.download.subject.SubjectDownloadListModel;
import com.zalvarix.comes.utils.download.DownloadBKLLUtils;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;

import java.util.ArrayList;
import java.util.List;

public class DownloadSubjectListAdapter extends RecyclerView.Adapter<DownloadSubjectListItemViewHolder> {

    private List<DownloadBKLLTask> list;

    private OnItemClickListener itemClickListener;

    private boolean isSelectType = false;
    private boolean isDownloading;

    DownloadSubjectListAdapter(boolean isDownloading) {
        this.isDownloading = isDownloading;
        // Starts as an empty list, so getItemCount and setData never meet null.
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public DownloadSubjectListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_page_subject_item, parent, false);
        return new DownloadSubjectListItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadSubjectListItemViewHolder holder, int position) {
        DownloadBKLLTask bean = list.get(position);
        // The id is set before registering because the holder's callbacks ignore any task whose id
        // differs.
        holder.id = bean.id;
        DownloadBKLLUtils.getInstance().addObserver(holder);
        holder.setImFileType(bean.fileType);
        holder.tvTitle.setText(bean.fileName);
        // The flag is fixed per adapter, so every row of a page either shows or hides the progress
        // ring.
        if (isDownloading) {
            holder.roundSeekBar.setVisibility(View.VISIBLE);
        } else {
            holder.roundSeekBar.setVisibility(View.GONE);
        }
        holder.changeSeekBar(bean);
        if (isSelectType) {
            holder.cbDelete.setVisibility(View.VISIBLE);
            // The check state comes from the model, so selections survive recycling and rebinding.
            holder.cbDelete.setChecked(SubjectDownloadListModel.getInstance().isInRemoveSet(bean));
        } else {
            holder.cbDelete.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (isSelectType) {
                if (itemClickListener != null) {
                    // The checkbox is flipped before the callback so the listener gets the new
                    // state; with no listener set, a click changes nothing.
                    holder.cbDelete.setChecked(!holder.cbDelete.isChecked());
                    itemClickListener.onItemSelectListener(holder, bean, holder.cbDelete.isChecked());
                }
            } else {
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(holder, bean);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull DownloadSubjectListItemViewHolder holder) {
        // A recycled holder stops listening until a bind registers it again for its new row.
        DownloadBKLLUtils.getInstance().removeObserver(holder);
    }

    @Override
    public int getItemCount() {
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    public void setData(List<DownloadBKLLTask> datas) {
        // Null input is ignored; an empty list leaves no rows.
        if (datas != null) {
            this.list.clear();
            this.list.addAll(datas);
            notifyDataSetChanged();
        }
    }

    void setSelectType(boolean selectType) {
        isSelectType = selectType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * In select mode only onItemSelectListener is called; otherwise only onItemClickListener.
     */
    public interface OnItemClickListener {

        void onItemClickListener(DownloadSubjectListItemViewHolder holder, DownloadBKLLTask bean);

        void onItemSelectListener(DownloadSubjectListItemViewHolder holder, DownloadBKLLTask bean, boolean isSelect);
    }

}
