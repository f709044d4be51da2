/*
 * Hosts a nested list of the user's lectures inside one row of the outer list. The constructor
 * binds the inner RecyclerView, gives it a LecturesListMyAdapter that lives as long as the holder,
 * adds 12dp item spacing and turns off nested scrolling. bindView then pushes new lists into that
 * adapter, while setOnItemClickListener or the two-argument bindView sets its click listener.
 */
package com.zenvetia.course.ui.free.lectures.holder;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.utils.CollectionUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.entity.LecturesMyEntity;
import com.zenvetia.course.exam.LecturesSpacingDecoration;
import com.zenvetia.course.exam.RecycleItemClickListener;
import com.zenvetia.course.ui.free.lectures.LecturesListMyAdapter;

import java.util.List;

/**
 *  顶部水平recycleview holder
 */

public class LecturesMyHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.lectures_my_recycleview)
    RecyclerView lecturesMyRecycleview;


    private LecturesListMyAdapter recycleAdapter;

    public LecturesMyHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        recycleAdapter = new LecturesListMyAdapter(itemView.getContext());
        lecturesMyRecycleview.setAdapter(recycleAdapter);
        // 设置item 间距
        lecturesMyRecycleview.addItemDecoration(new LecturesSpacingDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, itemView.getResources().getDisplayMetrics())));

        lecturesMyRecycleview.setNestedScrollingEnabled(false);
    };


    public void bindView(List<LecturesMyEntity> list){

        // A list that CollectionUtil reports as empty is skipped, leaving the adapter's previous
        // items in place.
        if (!CollectionUtil.isEmpty(list)){
            recycleAdapter.setList(list);
            // notifyDataSetChanged makes the inner list rebind all rows after setList hands over
            // the data.
            recycleAdapter.notifyDataSetChanged();
        }
    }

    public void bindView(List<LecturesMyEntity> list, RecycleItemClickListener listener){
        // The listener is set before the data so it is in place when the rows are rebound. Unlike
        // setOnItemClickListener, a null listener is passed straight through here.
        recycleAdapter.setListener(listener);
        bindView(list);
    }

    /**
     * 设置点击监听事件
     * @param itemClickListener
     */
    public void setOnItemClickListener(RecycleItemClickListener itemClickListener) {
        // A null listener is ignored, keeping any listener set earlier.
        if (itemClickListener != null)
            recycleAdapter.setListener(itemClickListener);
    }
}
