/*
 * Draws group titles over GroupWorkItemEntity rows by handing all measuring and drawing to an
 * anonymous TitleItemDecoration. That decoration's titleAt reads this class's items field, so both
 * lists follow the same rule: a title goes above a row whose tag differs from the row before it.
 */
package com.zenvetia.course.newquestionlibrary.extra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvetia.course.entity.GroupWorkItemEntity;
import com.zenvetia.course.newquestionlibrary.chapter.TitleItemDecoration;

import java.util.List;

/**
 * Draws the date a group of exercises was sent (their tag) above the first exercise of that date,
 * the way the chapter list draws its group titles.
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {
    private List<GroupWorkItemEntity> items;
    /**
     * Receives every getItemOffsets and onDraw call; it reads its titles only through the
     * overridden titleAt.
     */
    private final TitleItemDecoration titles;

    public GroupItemDecoration(Context context, List<GroupWorkItemEntity> items) {
        this.items = items;
        // Passing null as datas is harmless because the overridden titleAt never reads datas.
        titles = new TitleItemDecoration(context, null) {
            @Override
            protected String titleAt(int position) {
                // Reads the outer field on each call, so a list given to setDatas takes effect at
                // the next layout without building a new decoration.
                List<GroupWorkItemEntity> list = GroupItemDecoration.this.items;
                return list != null && position >= 0 && position < list.size() && list.get(position) != null
                        ? list.get(position).getTag() : null;
            }
        };
    }

    public void setDatas(List<GroupWorkItemEntity> items) {
        this.items = items;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Delegating both methods keeps the reserved gap and the drawn bar in step.
        titles.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        titles.onDraw(c, parent, state);
    }
}
