/*
 * Feeds a ListView single-line comment rows that never run out. When it holds at least one comment
 * it reports Integer.MAX_VALUE items and maps each position back onto its own copy of the comments
 * by remainder, so the list reads as the comments repeated end to end.
 */
package com.zenvetia.course.ui.free;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费课卡片上滚动的评论：评论首尾相接重复排列，列表一直往上滚也不会到头。
 */
public class CommentRollingAdapter extends BaseAdapter {

    private final Context context;
    /**
     * A private copy; later changes to the caller's list do not reach the adapter.
     */
    private final List<String> comments = new ArrayList<>();

    public CommentRollingAdapter(Context context, List<String> comments) {
        this.context = context;
        if (comments != null) {
            this.comments.addAll(comments);
        }
    }

    @Override
    public int getCount() {
        // Reporting 0 for no comments keeps the list from ever asking getItem, which would divide
        // by zero.
        return comments.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // With 3 comments, position 7 maps to index 1 and position 9 maps back to index 0.
        return comments.get(position % comments.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        // The text style is set only when a new row is built; recycled rows keep it and only get
        // new text.
        if (view == null) {
            view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setTextColor(Color.parseColor("#666666"));
            view.setSingleLine(true);
            // 3dp of vertical padding converted to pixels for the current screen.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
            view.setPadding(0, padding, 0, padding);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.setText((String) getItem(position));
        return view;
    }
}
