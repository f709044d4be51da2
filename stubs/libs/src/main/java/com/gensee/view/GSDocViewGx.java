// Stand-in for the Gensee live/VOD SDK (com.gensee): the view the room's documents are drawn into.
// No documents come without a room server; taps go to the listener as single and double clicks.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.gensee.doc.OnDocViewEventListener;
import com.gensee.pdu.IGSDocView;

public class GSDocViewGx extends View implements IGSDocView {

    private OnDocViewEventListener listener;
    private final GestureDetector detector;

    public GSDocViewGx(Context context) {
        this(context, null);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return listener != null;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return listener != null && listener.onSingleClicked(GSDocViewGx.this);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return listener != null && listener.onDoubleClicked(GSDocViewGx.this);
            }
        });
    }

    public void setOnDocViewClickedListener(OnDocViewEventListener listener) {
        this.listener = listener;
    }

    /** Documents fill the view rather than keep their aspect ratio. */
    public void showFillView() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
