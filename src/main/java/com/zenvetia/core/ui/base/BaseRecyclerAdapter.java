package com.zenvetia.core.ui.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with header and footer views around the rows of a subclass. Headers come
 * first, then the subclass's rows, then the footers; the subclass works with positions counted
 * from its own first row (realPosition) through the underscore methods.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types of the headers count down from this one, those of the footers up from TYPE_FOOTER.
     * The first header's type is Integer.MAX_VALUE - 15 (2147483632), the value the answer card's
     * grid gives the whole row.
     */
    private static final int TYPE_HEADER = Integer.MAX_VALUE - 15;
    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 14;
    private static final int MAX_FOOTERS = 15;

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public abstract int _getItemCount();

    public abstract RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void _onBindViewHolder(VH holder, int realPosition);

    public int _getItemViewType(int position) {
        return 0;
    }

    public void addHeader(@NonNull View header) {
        if (!headers.contains(header)) {
            headers.add(header);
            notifyItemInserted(headers.size() - 1);
        }
    }

    public void addFooter(@NonNull View footer) {
        if (!footers.contains(footer) && footers.size() < MAX_FOOTERS) {
            footers.add(footer);
            notifyItemInserted(headers.size() + _getItemCount() + footers.size() - 1);
        }
    }

    public void removeFooter(@NonNull View footer) {
        int index = footers.indexOf(footer);
        if (index >= 0) {
            footers.remove(index);
            notifyItemRemoved(headers.size() + _getItemCount() + index);
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + _getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        int realPosition = position - headers.size();
        if (realPosition < _getItemCount()) {
            return _getItemViewType(realPosition);
        }
        return TYPE_FOOTER + realPosition - _getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER && viewType > TYPE_HEADER - headers.size()) {
            return new FixedViewHolder(detach(headers.get(TYPE_HEADER - viewType)));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new FixedViewHolder(detach(footers.get(viewType - TYPE_FOOTER)));
        }
        return _onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        _onBindViewHolder((VH) holder, position - headers.size());
    }

    /**
     * A header or footer view can only sit in one parent; a view recreated by the list leaves its
     * old one. One that comes without layout params spans the list's width.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
