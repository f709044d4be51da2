package com.zalvarix.comes.question.base.questionpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list that keeps its grandparent view from taking its drags while it can still scroll.
 * It hands the gesture back once the user drags past either end, when it is empty or has no layout
 * manager, and on release or cancel. The view must have a grandparent, and its layout manager must
 * be a LinearLayoutManager.
 */
public class SubRecyclerView extends RecyclerView {

    /**
     * X position of the last press, used to tell the drag direction.
     */
    float downX = 0;

    public SubRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SubRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                // Blocks the grandparent from taking the gesture from the start, so the first
                // moves reach this list.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int itemCount = 0;
                if (getAdapter() != null) itemCount = getAdapter().getItemCount();
                // An empty list has nothing to scroll, so the drag goes to the grandparent.
                if (itemCount == 0) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                } else if (getLayoutManager() == null) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    int firstVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                    int lastVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                    // A leftward drag once the last item is the first visible one, or a rightward
                    // drag once the first item is the last visible one, goes to the grandparent.
                    // For example, with 3 items and a drag from x 300 to 200, the first visible
                    // position of 2 hands the gesture over.
                    if ((downX - e.getX() > 0 && firstVisiblePosition == itemCount - 1) || ((downX - e.getX() < 0) && lastVisiblePosition == 0)) {
                        getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The event is still passed on normally, so the list scrolls whatever the grandparent was
        // told.
        return super.dispatchTouchEvent(e);
    }
}
