/*
 * Registers a global-layout listener on the activity's decor view, reads the visible display
 * frame's height on each layout pass, and compares it with the last height it kept. The first pass
 * only records the height. A later shrink of more than 200 px reports keyBoardShow and a growth of
 * more than 200 px reports keyBoardHide, each with the difference, and both move the kept height.
 * setListener builds the instance and sets its callback at once; after that, only the registered
 * layout listener refers to it.
 */
package com.zenvetia.course.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over an activity, with its height, from the change
 * of the window's visible height.
 */
public class SoftKeyBoardListener {

    private final View rootView;
    /**
     * Zero means no layout pass has been seen yet; after the first pass it holds the baseline that
     * every later height is compared with.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Example: the first pass sees 1900 and only stores it; a later 1100 is a shrink
                // of 800 > 200, so keyBoardShow(800) is called and 1100 is kept; going back to
                // 1900 gives keyBoardHide(800).
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // a change of more than 200 px is the keyboard, not a bar
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // The callback may be null; the layout listener checks it before each call.
        new SoftKeyBoardListener(activity).onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
