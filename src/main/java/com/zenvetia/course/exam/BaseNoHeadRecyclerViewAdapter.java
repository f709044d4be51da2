/*
 * Fixes the view holder type of BaseNoHeadRecyclerAdapter to the plain RecyclerView.ViewHolder for
 * adapters that mix holder classes.
 */
package com.zenvetia.course.exam;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public abstract class BaseNoHeadRecyclerViewAdapter<T> extends BaseNoHeadRecyclerAdapter<T, RecyclerView.ViewHolder>{

    public BaseNoHeadRecyclerViewAdapter(Context context) {
        super(context);
    }
}
