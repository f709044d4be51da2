/*
 * Base RecyclerView adapter that keeps a single item list and hands subclasses that list, the
 * context, a shared LayoutInflater and an optional item-click listener. The list alone decides
 * getItemCount, and the add, remove and clear methods change it in place. None of these methods
 * notifies the RecyclerView, so callers must call the notify methods themselves after changing the
 * list.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNoHeadRecyclerAdapter<T, Q extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<Q> {

    private Context mContext;
    private List<T> originList = new ArrayList<>();
    private RecycleItemClickListener mListener;
    private LayoutInflater layoutInflater;

    /**
     * If the context is itself a RecycleItemClickListener, such as an activity, it becomes the
     * default listener; setListener replaces it.
     */
    public BaseNoHeadRecyclerAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        if (mContext instanceof RecycleItemClickListener) {
            mListener = (RecycleItemClickListener) mContext;
        }
    }

    public void setListener(RecycleItemClickListener listener) {
        mListener = listener;
    }

    public RecycleItemClickListener getListener() {
        return mListener;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes made through either
     * reference are shared. A null argument leaves the current list as it was.
     */
    public void setList(List<T> data) {
        if (data != null) {
            originList = data;
        }
    }

    /**
     * Appends to the list in place; a null argument is ignored.
     */
    public void addList(List<T> data) {
        if (originList == null) return;
        if (data != null) {
            originList.addAll(data);
        }
    }

    public void clearList() {
        originList.clear();
    }

    @Override
    public int getItemCount() {
        return originList.size();
    }

    /**
     * Uses plain List indexing, so a position outside 0 to getItemCount()-1 throws.
     */
    public T getItem(int position) {
        return originList.get(position);
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getOriginList() {
        return originList;
    }

    public void removeItem(int position) {
        originList.remove(position);
    }

    public void addItem(T t) {
        originList.add(t);
    }

    public void addItem(int position, T t) {
        originList.add(position, t);
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }
}
