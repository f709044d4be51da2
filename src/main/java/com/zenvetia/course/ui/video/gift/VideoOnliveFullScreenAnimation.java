/*
 * Drives a frame animation with a main-looper Handler. start resets the index, reports the start
 * and posts nextFrame, which shows one frame and reposts itself every FRAME_DURATION ms. When the
 * frames run out, it clears the image and reports the stop. stop and detaching from the window
 * only cancel the pending step.
 */
package com.zenvetia.course.ui.video.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plays a gift's full-screen animation: its frames (drawable ids) one after another, then tells
 * the listener it has stopped.
 */
public class VideoOnliveFullScreenAnimation extends ImageView {

    /**
     * Milliseconds per frame, so 30 frames take about three seconds.
     */
    private static final long FRAME_DURATION = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int[] bitmapResoursID;
    private int frame;
    private OnFrameFinishedListener onFrameFinishedListener;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            // A null array also ends here, so calling start on it still reports a start and then a
            // stop.
            if (bitmapResoursID == null || frame >= bitmapResoursID.length) {
                setImageDrawable(null);
                if (onFrameFinishedListener != null) {
                    onFrameFinishedListener.onAnimStop();
                }
                return;
            }
            setImageResource(bitmapResoursID[frame++]);
            handler.postDelayed(this, FRAME_DURATION);
        }
    };

    public VideoOnliveFullScreenAnimation(Context context) {
        super(context);
    }

    public VideoOnliveFullScreenAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmapResoursID(int[] bitmapResoursID) {
        // The array is kept by reference, so changing it during play changes the frames still to
        // come.
        this.bitmapResoursID = bitmapResoursID;
    }

    public void setOnFrameFinisedListener(OnFrameFinishedListener onFrameFinishedListener) {
        this.onFrameFinishedListener = onFrameFinishedListener;
    }

    /** Plays the frames from the first. */
    public void start() {
        // Cancelling first keeps a restart from running two chains at once, which would show
        // frames twice as fast.
        handler.removeCallbacks(nextFrame);
        frame = 0;
        if (onFrameFinishedListener != null) {
            onFrameFinishedListener.onAnimStart();
        }
        handler.post(nextFrame);
    }

    /** Stops on the current frame without telling the listener. */
    public void stop() {
        handler.removeCallbacks(nextFrame);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextFrame);
        super.onDetachedFromWindow();
    }

    public interface OnFrameFinishedListener {
        void onAnimStart();

        void onAnimStop();
    }
}
