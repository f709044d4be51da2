package com.zalvarix.comes.core.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one data list: subclasses name each row's layout and fill its views; a row
 * whose onBindData returns true reports clicks to the item click listener.
 */
public abstract class RecycleViewAdapter<T> extends RecyclerView.Adapter<RecycleViewAdapter<T>.ItemViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public View findViewById(int id) {
            return itemView.findViewById(id);
        }
    }

    /**
     * Fills the row's views; returns whether the row takes item clicks.
     */
    protected abstract boolean onBindData(ItemViewHolder holder, int position);

    @LayoutRes
    protected abstract int getItemLayout(int viewType);

    public void setDataCollection(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The view of a new row; by default the inflated layout that getItemLayout names.
     */
    protected View getItemLayoutView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(getItemLayoutView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        if (onBindData(holder, position) && onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, holder.getAdapterPosition()));
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
