/*
 * Lets one content child be dragged past its top or bottom edge: onInterceptTouchEvent remembers
 * where the touch began and takes over a vertical move once it passes the touch slop toward an
 * edge the content cannot scroll past. While dragged, the content moves by half the finger
 * distance; on release it snaps back and, if the same check still passes, refresh or load runs.
 * The working flag then blocks any new pull until onFinishFreshAndLoad clears it and hides the
 * header and footer.
 */
package com.zalvarix.comes.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling list: pulling it down at its top refreshes, pushing it up at its bottom
 * loads more (when give and push allow). The header or footer shows while the listener works,
 * until onFinishFreshAndLoad.
 */
public class PullRefreshLayout extends FrameLayout {

    public enum Give {
        TOP, BOTTOM, BOTH, NONE
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * Distance in pixels a finger must move before a drag counts as a pull.
     */
    private final int touchSlop;
    private Give give = Give.BOTH;
    /**
     * Checked together with give, so load-more can be switched off while top refresh stays.
     */
    private boolean pushEnable = true;
    private View header;
    private View footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    /**
     * Y of the last down event; both the intercept check and the drag offset are measured from it.
     */
    private float downY;
    /**
     * Set by callRefresh and callLoad, cleared only by onFinishFreshAndLoad.
     */
    private boolean working;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setGive(Give give) {
        this.give = give;
    }

    public void setPushEnable(boolean pushEnable) {
        this.pushEnable = pushEnable;
    }

    public void setHeader(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        // The view must not be null; it stays hidden until a refresh starts.
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setFooter(View footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * Refreshes as if the list had been pulled down.
     */
    public void callRefresh() {
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        // Set before the listener runs, so a pull during the refresh is refused until
        // onFinishFreshAndLoad.
        working = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void callLoad() {
        if (footer != null) {
            footer.setVisibility(VISIBLE);
        }
        working = true;
        if (onLoadListener != null) {
            onLoadListener.onLoad();
        }
    }

    public void onFinishFreshAndLoad() {
        working = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    private View content() {
        // The first child that is not the header or footer counts as the scrolling content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canPull(float dy) {
        View content = content();
        if (working || content == null) {
            return false;
        }
        // Positive dy is a pull down, allowed only at the top of the content:
        // canScrollVertically(-1) false means it cannot scroll further up.
        if (dy > touchSlop) {
            return (give == Give.TOP || give == Give.BOTH) && !content.canScrollVertically(-1);
        }
        if (dy < -touchSlop) {
            return (give == Give.BOTTOM || give == Give.BOTH) && pushEnable && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // Returns false so the content still receives the down and can scroll normally.
            return false;
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    // Half the distance, e.g. a 120px drag moves the content 60px.
                    content.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                // Checked again on release, so moving back within the slop cancels; CANCEL never
                // starts either action.
                if (event.getAction() == MotionEvent.ACTION_UP && canPull(dy)) {
                    if (dy > 0) {
                        callRefresh();
                    } else {
                        callLoad();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
