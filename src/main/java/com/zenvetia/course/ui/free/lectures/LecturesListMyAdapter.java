/*
 * Lists sign-up entries with two layouts: the living layout for lesson status 2 and the going
 * layout for everything else. Item clicks are passed to the base class listener along with the
 * adapter position.
 */
package com.zenvetia.course.ui.free.lectures;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetia.course.R;
import com.zenvetia.course.entity.LecturesMyEntity;
import com.zenvetia.course.exam.BaseNoHeadRecyclerAdapter;
import com.zenvetia.course.ui.free.lectures.holder.LecturesBaseHolder;
import com.zenvetia.course.ui.free.lectures.holder.LecturesMyGoingHolder;
import com.zenvetia.course.ui.free.lectures.holder.LecturesMyLivingHolder;

public class LecturesListMyAdapter extends BaseNoHeadRecyclerAdapter<LecturesMyEntity,
        LecturesBaseHolder> {
    private static final int MY_LIVING = 1;
    private static final int MY_GOING = 2;

    public LecturesListMyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        LecturesMyEntity item = getItem(position);
        // A status that is neither 2 nor 1 yields 0, which onCreateViewHolder gives the going
        // layout.
        int viewType = 0;
        if (item.getLessonStatus() == 2) {
            viewType = MY_LIVING;
        } else if (item.getLessonStatus() == 1) {
            viewType = MY_GOING;
        }
        return viewType;
    }

    @Override
    public LecturesBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LecturesBaseHolder holder;
        if (viewType == MY_LIVING) {
            holder = new LecturesMyLivingHolder(getLayoutInflater().inflate(R.layout
                    .item_lectures_my_living, parent, false));
        } else {
            holder = new LecturesMyGoingHolder(getLayoutInflater().inflate(R.layout
                    .item_lectures_my_going, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final LecturesBaseHolder holder, final int position) {
        if (holder == null) {return;}
        holder.bindView(getItem(position));
        // The listener is checked at bind time, so a listener set later takes effect only on the
        // next bind.
        if (getListener() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the final captured at bind time, not a position looked up when
                    // the click happens.
                    getListener().onItemClick(holder.itemView, position);
                }
            });
        }
    }
}
