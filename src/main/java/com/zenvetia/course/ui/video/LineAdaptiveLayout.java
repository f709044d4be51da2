/*
 * Lays out feedback tags as text views in rows that wrap, and keeps track of which tags are
 * selected. setLables rebuilds both the views and the selection from a list. Each view carries its
 * label entity as its tag, so a tap can toggle that entity in the selected list and repaint the
 * view. onMeasure and onLayout walk the children with the same wrapping rule, so the measured
 * height matches where the tags are placed.
 */
package com.zenvetia.course.ui.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetia.core.greendao.entity.FeedBackLabelsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价标签：一行放不下就换行。可点击时点一下选中或取消，getLables 返回选中的标签。
 */
public class LineAdaptiveLayout extends ViewGroup implements View.OnClickListener {

    private static final int COLOR_SELECTED = Color.parseColor("#CE0000");
    private static final int COLOR_NORMAL = Color.parseColor("#888888");

    private final List<FeedBackLabelsEntity> labels = new ArrayList<>();
    private final List<FeedBackLabelsEntity> selected = new ArrayList<>();
    /**
     * Eight dp in pixels, used as the gap between tags in a row, as the gap between rows, and as
     * each tag's padding.
     */
    private final int spacing;

    public LineAdaptiveLayout(Context context) {
        this(context, null);
    }

    public LineAdaptiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    /**
     * @param allSelected 全部显示为选中
     * @param clickable   能否点选
     */
    public void setLables(List<FeedBackLabelsEntity> list, boolean allSelected, boolean clickable) {
        // Everything from an earlier call is dropped first, so the selection only ever holds
        // labels of the current list.
        removeAllViews();
        labels.clear();
        selected.clear();
        if (list != null) {
            labels.addAll(list);
        }
        for (FeedBackLabelsEntity label : labels) {
            TextView view = new TextView(getContext());
            view.setText(label.getLabel());
            view.setGravity(Gravity.CENTER);
            view.setPadding(spacing, spacing / 2, spacing, spacing / 2);
            view.setTag(label);
            if (allSelected) {
                selected.add(label);
            }
            paint(view, allSelected);
            if (clickable) {
                view.setOnClickListener(this);
            }
            addView(view);
        }
    }

    public List<FeedBackLabelsEntity> getLables() {
        return new ArrayList<>(selected);
    }

    @Override
    public void onClick(View v) {
        FeedBackLabelsEntity label = (FeedBackLabelsEntity) v.getTag();
        // remove returns true when the label was selected, so a selected tag turns off, and any
        // other tag is added and turns on; matching uses the entity's equals.
        boolean on = !selected.remove(label);
        if (on) {
            selected.add(label);
        }
        paint((TextView) v, on);
    }

    private void paint(TextView view, boolean on) {
        view.setTextColor(on ? COLOR_SELECTED : COLOR_NORMAL);
        // The selected background is the selected red at low alpha; the unselected one is a light
        // grey.
        view.setBackgroundColor(on ? Color.parseColor("#1ACE0000") : Color.parseColor("#F0F0F0"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A tag wraps only when the row already holds one, so a tag wider than the row takes a
            // row of its own. Example with maxWidth 300, spacing 16 and three tags 120 wide: x
            // goes 0, 136, 272; the third tag needs 392, so it wraps, and widest stays 256.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            // Subtracting spacing drops the gap after the last tag in the row.
            widest = Math.max(widest, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // This has to keep the same rule as onMeasure, or tags would be placed outside the
            // measured height.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
