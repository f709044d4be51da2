/*
 * Callback that adds a draw item to a page and switches from an old page to a new page index, with
 * a reset flag plus progress and total-time values.
 */
package com.zalrerex.whiteboard.listener;

import com.zalrerex.whiteboard.item.DrawItem;
import com.zalrerex.whiteboard.data.Page2;

/**
 * ClassicName: DrawListener 
 * Interface
 * Function: 绘制监听
 */
public interface DrawListener {

    void addDrawData(int page, DrawItem drawItem);

    void gotoPage(final Page2 oldPage, final int newPageIndex, final boolean isReset, final float curProgress, float totalTime);
}
