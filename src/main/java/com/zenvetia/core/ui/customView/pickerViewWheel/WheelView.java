/*
 * The wheel keeps a current item index and scrollingOffset, a pixel shift of the drawn strip; the
 * item views live in a LinearLayout that is not a child view, rebuilt around currentItem whenever
 * it changes and drawn translated by the offset. Drags feed doScroll directly; flings run a
 * Scroller whose steps scrollStep posts frame by frame into doScroll; on release, or when the
 * scroller stops, justify snaps the leftover offset with a short scroll. doScroll turns each whole
 * item height of offset into a change of currentItem, so the offset stays below one item height,
 * and at the first and last item it is set to zero.
 */
package com.zenvetia.core.ui.customView.pickerViewWheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.zenvetia.core.R;
import com.zenvetia.core.ui.customView.pickerViewWheelAdapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: the adapter's item views one under another, the current item in the middle
 * between two lines. Dragging or flinging turns the wheel and it comes to rest on an item;
 * tapping an item reports it. Changes of the current item go to the changed listeners.
 */
public class WheelView extends View {

    /**
     * The wheel's height in rows when its height spec is not exact.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Milliseconds of the snap scroll started by justify.
     */
    private static final int SNAP_DURATION = 200;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * Taken from the first item view and used as the height of every row; 0 until measured with
     * items.
     */
    private int itemHeight;
    /**
     * Positive values move the strip down, towards earlier items; the resting position is 0.
     */
    private int scrollingOffset;
    /**
     * True from startScrolling to finishScrolling, so each listener hears one start and one finish
     * per scroll.
     */
    private boolean scrolling;
    private final LinearLayout itemsLayout;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * The Scroller's y at the previous step, so each step applies only the change since then.
     */
    private int lastScrollY;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
            invalidate();
        }
    };

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // Fling and snap both drive the Scroller so that lastScrollY - y has the sign the
            // offset needs; doScroll then moves the items.
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                doScroll(lastScrollY - y);
                lastScrollY = y;
                post(this);
            } else if (scrollingOffset != 0) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        linePaint.setColor(getResources().getColor(R.color.color_gray_e5e5e5));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or snap in progress, so the finger takes over from
                // where the wheel is.
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                // The fling starts at 0 with very wide bounds; the list's ends are kept by
                // doScroll, which forces the Scroller to finish at the first or last item.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                post(scrollStep);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (itemHeight > 0) {
                    int distance = (int) e.getY() - getHeight() / 2;
                    // With a height of 250, items of 50 and a tap at y 230, the distance is 105,
                    // 2.1 rows, rounded to 2, so currentItem + 2 is reported; the current item
                    // itself does not change.
                    int index = currentItem + Math.round((float) distance / itemHeight);
                    if (viewAdapter != null && index >= 0 && index < viewAdapter.getItemsCount()) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(WheelView.this, index);
                        }
                    }
                }
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // The observer moves to the new adapter, so changes in the old one no longer rebuild this
        // wheel.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        rebuildItems();
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuildItems();
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Out-of-range indices are clamped; changed listeners hear the old and new index before
        // the item views are rebuilt.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The new current item sits at the rest position, so the offset starts over at 0.
            scrollingOffset = 0;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            rebuildItems();
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void rebuildItems() {
        itemsLayout.removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // For 5 visible items half is 3, so seven views are built, currentItem - 3 to currentItem
        // + 3: one more row on each side than fits, so a row partly scrolled into view is drawn.
        // Indices outside the adapter get its empty item.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View view = i >= 0 && i < viewAdapter.getItemsCount()
                    ? viewAdapter.getItem(i, null, itemsLayout) : viewAdapter.getEmptyItem(null, itemsLayout);
            if (view != null) {
                itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0).getMeasuredHeight() : 0;
        // With 5 visible items of 40 pixels and no exact height the wheel is 200 pixels tall.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : itemHeight * visibleItems;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // itemsLayout has no parent, so it is laid out and drawn by hand here and in onDraw.
        itemsLayout.layout(0, 0, right - left, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (itemsLayout.getChildCount() == 0) {
            return;
        }
        // rebuildItems after setCurrentItem only invalidates, so the new item views may not be
        // measured yet; they are measured and laid out here before drawing.
        if (itemsLayout.getWidth() != getWidth() || itemsLayout.isLayoutRequested()) {
            itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
        }
        int half = visibleItems / 2 + 1;
        // Puts the current item, row half of the layout, in the band between the lines: height
        // 200, items of 40 and half 3 give 80 - 120 + offset, so the strip starts at -40 when at
        // rest.
        float top = (getHeight() - itemHeight) / 2f - half * itemHeight + scrollingOffset;
        canvas.save();
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();
        float lineTop = (getHeight() - itemHeight) / 2f;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, linePaint);
        canvas.drawLine(0, lineTop + itemHeight, getWidth(), lineTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        // A release with no fling running snaps now; after a fling, scrollStep snaps once the
        // Scroller stops.
        if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            justify();
        }
        return handled || super.onTouchEvent(event);
    }

    /** Moves the wheel by delta pixels; whole items passed change the current item, the rest stays as offset. */
    private void doScroll(int delta) {
        // Before measuring itemHeight is 0, and the division below would fail.
        if (itemHeight == 0 || viewAdapter == null) {
            return;
        }
        scrollingOffset += delta;
        // Truncated toward zero: with items of 40, an offset of 95 and currentItem 5, count is 2,
        // the new item is 3 and 15 pixels of offset stay.
        int count = scrollingOffset / itemHeight;
        int position = currentItem - count;
        int itemsCount = viewAdapter.getItemsCount();
        // Past either end the move is cut to the first or last item and count to the rows actually
        // passed.
        if (position < 0) {
            count = currentItem;
            position = 0;
        } else if (position >= itemsCount) {
            count = currentItem - itemsCount + 1;
            position = itemsCount - 1;
        }
        // setCurrentItem sets scrollingOffset to 0, so the value is saved first and the remainder
        // computed from it.
        int offset = scrollingOffset;
        if (position != currentItem) {
            setCurrentItem(position);
        }
        scrollingOffset = offset - count * itemHeight;
        // Pulling beyond the first or last item leaves no offset and stops a fling there.
        if ((position == 0 && scrollingOffset > 0) || (position == itemsCount - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /** Turns the wheel to rest on the nearest item. */
    private void justify() {
        if (scrollingOffset == 0) {
            finishScrolling();
            return;
        }
        // More than half a row away, the snap goes on to the neighbouring item: offset 30 with
        // items of 40 gives a target of -10, the steps add 10, the offset reaches 40 and doScroll
        // moves to the previous item with offset 0.
        int target = Math.abs(scrollingOffset) > itemHeight / 2
                ? (scrollingOffset < 0 ? scrollingOffset + itemHeight : scrollingOffset - itemHeight) : scrollingOffset;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, target, SNAP_DURATION);
        post(scrollStep);
    }

    private void startScrolling() {
        // Listeners hear the start only once, however many scroll steps follow.
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }
}
