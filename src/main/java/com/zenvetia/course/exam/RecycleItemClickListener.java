/*
 * Callback for item clicks and long clicks in a RecyclerView, receiving the clicked view and its
 * position.
 */
package com.zenvetia.course.exam;

import android.view.View;

/**
 * RecycleView的ItemClick监听
 */

public interface RecycleItemClickListener {
    public void onItemClick(View view, int position);
    public boolean onItemLongClick(View view, int position);
}
