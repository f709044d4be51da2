/*
 * Reserves space above the first row of each group of equal tags and paints a title bar there.
 * getItemOffsets and onDraw share one rule, startsGroup, which compares the title of a row with
 * the title of the row before it. titleAt is the only way that rule reads data, so a subclass can
 * override it to group any list. The sizes and colours are resolved once in the constructor.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.NodeEntity;

import java.util.List;

/**
 * Draws a group title above the first row of each group of a list of last-level nodes; a group is
 * a run of rows with the same tag (the second-level node's "sequence：name").
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Replaceable through setDatas; the decoration does not refresh the list itself, so the owner
     * must have the RecyclerView lay out again.
     */
    private List<NodeEntity> datas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private final int paddingLeft;
    private final int background;
    private final int textColor;

    public TitleItemDecoration(Context context, List<NodeEntity> datas) {
        this.datas = datas;
        // The 32 dp bar height, 12 dp text indent and 13 dp text size are converted to pixels
        // once, here.
        titleHeight = (int) Utils.dip2px(context, 32);
        paddingLeft = (int) Utils.dip2px(context, 12);
        paint.setTextSize(Utils.dip2px(context, 13));
        background = ContextCompat.getColor(context, R.color.course_library_page);
        textColor = ContextCompat.getColor(context, R.color.color_gray_999999);
    }

    public void setDatas(List<NodeEntity> datas) {
        this.datas = datas;
    }

    /**
     * The group title of the row at this adapter position, or null where there is none.
     */
    protected String titleAt(int position) {
        // Covers NO_POSITION (-1), indexes past the end, null lists and null entries by returning
        // null, which startsGroup treats as no title.
        return datas != null && position >= 0 && position < datas.size() && datas.get(position) != null
                ? datas.get(position).getTag() : null;
    }

    private boolean startsGroup(int position) {
        String title = titleAt(position);
        // With tags A, A, B the titles appear above positions 0 and 2; position 1 matches its
        // predecessor. A row with a null title never starts a group.
        return title != null && (position == 0 || !title.equals(titleAt(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (startsGroup(parent.getChildAdapterPosition(view))) {
            // Pushes the row down by one bar height so the bar drawn in onDraw has room above it.
            outRect.set(0, titleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!startsGroup(position)) {
                continue;
            }
            // The bar ends where the row's top margin begins, so it sits inside the gap reserved
            // by getItemOffsets.
            int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            int top = bottom - titleHeight;
            paint.setColor(background);
            // The bar spans the list's width inside its left and right padding.
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
            paint.setColor(textColor);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Centres the text in the bar: with a 96 px bar, metrics.top of -30 and metrics.bottom
            // of 8, the baseline is top + (96 - 8 + 30) / 2 = top + 59.
            float baseline = top + (titleHeight - metrics.bottom - metrics.top) / 2;
            c.drawText(titleAt(position), parent.getPaddingLeft() + paddingLeft, baseline, paint);
        }
    }
}
