/*
 * Feeds download records to a RecyclerView in two modes: normal rows show progress through the
 * view holder, while select mode shows checkboxes and records checked rows in checkedItems.
 * Select-all and cancel-all set flags that the next bind of each row applies, rather than walking
 * the data. Each bind also registers the holder with the SDK that owns the record so progress
 * updates reach it, unless the status is the one skipped for that SDK.
 */
package com.zalvarix.comes.ui.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarix.comes.R;
import com.melsanor.melsanor_live_sdk.offline.OfflineManager;
import com.zalrerex.cloudlive.util.DimensionUtils;
import com.zalrerex.sdk.offline.PlaybackDownloader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadListAdapter extends RecyclerView.Adapter<DownloadListViewHolder> {


    /**
     * Receives both the holder and the record so the listener can toggle the row's checkbox
     * directly.
     */
    public interface OnItemClickListener {
        void onItemClickListener(DownloadListViewHolder holder, DownloadInfoImp data);
    }


    /**
     * 是否是选择删除模式
     */
    public boolean isSelectType = false;
    /**
     * When true, every bind forces the checkbox to clickAllSelect; a single item tap in the
     * activity sets it back to false.
     */
    public boolean clickAll = false;
    public boolean clickAllSelect = false;
    private List<DownloadInfoImp> datas = new ArrayList<>();
    /**
     * The wrappers shown do not override equals, so entries match by identity, and records rebuilt
     * through setDatas count as new keys.
     */
    private final Set<DownloadInfoImp> checkedItems = new HashSet<>();
    private OnItemClickListener itemClickListener;


    public void setDatas(List<DownloadInfoImp> data){
        // Copies into the adapter's own list, so later changes to the caller's list do not reach
        // the rows; null is treated as empty.
        this.datas.clear();
        if(data != null) {
            this.datas.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DownloadListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_list,parent,false);
        return new DownloadListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadListViewHolder holder, int position) {
        DownloadInfoImp data = datas.get(position);
        // Holders are reused across positions, so the id is reset on every bind.
        holder.id = data.getID();
        holder.tvTitle.setText(data.getTitle());
        holder.tvSize.setText(DimensionUtils.formatBytes(data.getTotalSize()));
        if(isSelectType){
            holder.cbDelete.setVisibility(View.VISIBLE);
            // When clickAll is false, the checkbox shows the state last recorded for this item.
            holder.cbDelete.setOnCheckedChangeListener(null);
            if(clickAll) {
                holder.cbDelete.setChecked(clickAllSelect);
                // Select-all only reaches rows that get bound, so checkedItems holds just the rows
                // laid out since selectAll, e.g. 5 of 20 if only 5 have been on screen.
                if(clickAllSelect) checkedItems.add(data); else checkedItems.remove(data);
            } else {
                holder.cbDelete.setChecked(checkedItems.contains(data));
            }
            holder.cbDelete.setOnCheckedChangeListener((button, checked) -> {
                if(checked) checkedItems.add(data); else checkedItems.remove(data);
            });
            holder.layoutRight.setVisibility(View.GONE);
        }else{
            holder.cbDelete.setVisibility(View.GONE);
            holder.layoutRight.setVisibility(View.VISIBLE);
            holder.changeViewStatus(data);
        }

        // The click listener is set in both modes; the activity decides what a tap means from
        // isSelectType.
        holder.itemView.setOnClickListener(view -> {
            if(itemClickListener !=null){
                itemClickListener.onItemClickListener(holder,data);
            }
        });

        // Observers are added on every bind, except for status 5 on HT records and 32 on SL
        // records.
        if(data instanceof DownloadInfoHT){
            if(data.getStatus() != 5) {
                PlaybackDownloader.getInstance().addDownLoadObserver(data.getID(), holder);
            }
        }else if(data instanceof DownloadInfoSL){
            if(data.getStatus() != 32) {
                OfflineManager.getInstance().addDownLoadObserver(data.getID(), holder);
            }
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public void cancelAll(){
        // Only sets flags and rebinds; checked entries are dropped one row at a time as each row
        // is bound.
        clickAll = true;
        clickAllSelect = false;
        this.notifyDataSetChanged();
    }

    public void selectAll(){
        clickAll = true;
        clickAllSelect = true;
        this.notifyDataSetChanged();
    }

    /**
     * Rebinding every row shows or hides the checkbox and the right-hand layout together.
     */
    public void setSelectType(boolean selectType){
        this.isSelectType = selectType;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // datas is never null here, so this reduces to its size; an empty list gives 0.
        if(this.datas != null && this.datas.size()>0){
            return this.datas.size();
        }
        return 0;
    }
}
