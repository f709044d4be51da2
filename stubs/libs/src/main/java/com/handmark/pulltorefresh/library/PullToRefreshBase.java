// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): a vertical container
// around a scrolling view. Dragging down at its top (or up at its end, as the mode allows) opens a
// header (or footer); letting go past the threshold starts a refresh and tells the listener, and
// onRefreshComplete closes it again. Views declared inside it in a layout go into the scrolling view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private static final float FRICTION = 2.0f;
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    /**
     * There is no MANUAL_REFRESH_ONLY (0x4) as in the library, so a ptrMode attribute naming it
     * falls back to PULL_FROM_START in fromAttribute.
     */
    public enum Mode {
        DISABLED(0x0),
        PULL_FROM_START(0x1),
        PULL_FROM_END(0x2),
        BOTH(0x3);

        private final int intValue;

        Mode(int intValue) {
            this.intValue = intValue;
        }

        boolean permitsPullFromStart() {
            return (intValue & 0x1) != 0;
        }

        boolean permitsPullFromEnd() {
            return (intValue & 0x2) != 0;
        }

        /** The layout attribute ptrMode, given by name ("both") or by its value ("3", "0x3"). */
        static Mode fromAttribute(String value) {
            if (value != null) {
                for (Mode mode : values()) {
                    String name = mode.name().replace("_", "");
                    if (name.equalsIgnoreCase(value.replace("_", "")) || value.equals(String.valueOf(mode.intValue))
                            || value.equalsIgnoreCase("0x" + Integer.toHexString(mode.intValue))) {
                        return mode;
                    }
                }
            }
            return PULL_FROM_START;
        }
    }

    public enum AnimationStyle {
        ROTATE,
        FLIP
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private Mode mMode;
    private Mode mCurrentMode;
    private T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private int mTouchSlop;
    private int mThreshold;
    private float mInitialX, mInitialY, mLastY;
    private boolean mIsBeingDragged;
    private boolean mRefreshing;
    private boolean mOverThreshold;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, Mode.fromAttribute(attrs == null ? null : attrs.getAttributeValue(RES_AUTO, "ptrMode")));
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        init(context, null, mode);
    }

    /**
     * animStyle is ignored here: both styles get the same plain header, whereas the library uses
     * it to choose a rotating or flipping indicator.
     */
    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, mode);
    }

    private void init(Context context, AttributeSet attrs, Mode mode) {
        setOrientation(VERTICAL);
        mMode = mode;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The release threshold is a fixed 60dp (for example 120px at density 2), whereas the
        // library measures it from the header's own size.
        mThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mHeaderLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        super.addView(mRefreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooterLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mHeaderLayout.reset();
        mFooterLayout.reset();
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Views added from a layout go into the scrolling view, not beside it. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    /**
     * Only the field changes; the library also rebuilds its header and footer to suit the new
     * mode.
     */
    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public void setRefreshingLabel(CharSequence refreshingLabel, Mode mode) {
        for (LoadingLayout layout : layouts(mode.permitsPullFromStart(), mode.permitsPullFromEnd())) {
            layout.refreshingLabel = refreshingLabel;
        }
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final List<LoadingLayout> targets = layouts(includeStart, includeEnd);
        return new ILoadingLayout() {
            @Override
            public void setLoadingDrawable(android.graphics.drawable.Drawable drawable) {
                for (LoadingLayout layout : targets) {
                    layout.setLoadingDrawable(drawable);
                }
            }
        };
    }

    private List<LoadingLayout> layouts(boolean start, boolean end) {
        List<LoadingLayout> list = new ArrayList<>();
        if (start) list.add(mHeaderLayout);
        if (end) list.add(mFooterLayout);
        return list;
    }

    /** Ends a refresh: the open header or footer closes. */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mIsBeingDragged = false;
        mOverThreshold = false;
        // The header or footer closes at once, whereas the library scrolls it shut with an
        // animation.
        mHeaderLayout.reset();
        mFooterLayout.reset();
    }

    /**
     * These two checks are concrete here and use canScrollVertically, whereas in the library they
     * are abstract and every subclass must supply its own.
     */
    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = event.getX();
                mInitialY = mLastY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = event.getY() - mInitialY;
                if (!mIsBeingDragged && Math.abs(diff) > mTouchSlop && Math.abs(diff) > Math.abs(event.getX() - mInitialX)) {
                    if (diff > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        mCurrentMode = Mode.PULL_FROM_START;
                        mIsBeingDragged = true;
                    } else if (diff < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        mCurrentMode = Mode.PULL_FROM_END;
                        mIsBeingDragged = true;
                    }
                    mLastY = event.getY();
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = event.getX();
                mInitialY = mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastY = event.getY();
                    pullEvent();
                    return true;
                }
                return onInterceptTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mOverThreshold && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private LoadingLayout currentLayout() {
        return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
    }

    private void pullEvent() {
        float distance = mCurrentMode == Mode.PULL_FROM_END ? mInitialY - mLastY : mLastY - mInitialY;
        int height = Math.max(0, Math.round(distance / FRICTION));
        mOverThreshold = height >= mThreshold;
        LoadingLayout layout = currentLayout();
        // The header grows by changing its height as the finger moves, whereas the library scrolls
        // the whole container to reveal a header of fixed size.
        layout.setOpenHeight(height);
        layout.pulling(mOverThreshold);
    }

    private void startRefresh() {
        mRefreshing = true;
        LoadingLayout layout = currentLayout();
        layout.setOpenHeight(mThreshold);
        layout.refreshing();
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }
}
