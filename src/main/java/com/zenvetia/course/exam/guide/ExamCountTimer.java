/*
 * A CountDownTimer that writes the remaining time into a TextView as minutes and seconds, in the
 * form mm:ss. Each constructor first blanks the view. Every tick shows the remaining milliseconds.
 * onFinish shows 00:00 in finishColor and then calls the optional CountDownListener. All view
 * updates are posted to the view, and a null view makes every update a no-op.
 */
package com.zenvetia.course.exam.guide;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class ExamCountTimer extends CountDownTimer {
    private static final String DEFAULT_TIME_FORMAT = "ss";
    private static final char C_COLON = ':';
    private static final char C_ZERO = '0';

    private TextView btn;

    /**
     * The one-argument constructor uses these defaults: 60 seconds, ticking each second.
     */
    public static final long DEFAULT_TIME_COUNT = 60 * 1000;
    public static final long DEFAULT_TIME_INTERVAL = 1000;
    private String timeFormat = DEFAULT_TIME_FORMAT;

    /**
     * This color is applied only when the value shown is 0, which is the onFinish path.
     */
    private int finishColor = Color.parseColor("#CE0000");

    private CountDownListener mListener;

    public ExamCountTimer(long millisInFuture, long countDownInterval,
                          TextView btn) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        clearBtnText();
    }

    public ExamCountTimer(long mInFuture, long coundDown, TextView btn, String timeFormat) {
        super(mInFuture, coundDown);
        this.btn = btn;
        this.timeFormat = timeFormat;
        clearBtnText();
    }

    public ExamCountTimer(TextView btn) {
        super(DEFAULT_TIME_COUNT, DEFAULT_TIME_INTERVAL);
        this.btn = btn;
        clearBtnText();
    }

    public void setListener(CountDownListener listener) {
        mListener = listener;
    }

    @Override
    public void onFinish() {
        // 0 formats as "00:00" and triggers the finish color before the listener runs.
        updateBtnText(0);
        if (mListener != null) {
            mListener.finishCountDown();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long time = millisUntilFinished;
        updateBtnText(time);
    }

    private void updateBtnText(final long time) {
        if (btn == null) {
            return;
        }
        // The text change is posted to the view's queue, and time is captured as a final value for
        // the Runnable.
        btn.post(new Runnable() {
            @Override
            public void run() {
                if (time == 0) {
                    btn.setTextColor(finishColor);
                }
                btn.setText(formateTime(time));
            }
        });

    }

    private static String formateTime(long time) {
        StringBuilder sb = new StringBuilder();
        // Example: 125,400 ms gives min = floor(2.09) = 2 and sec = floor(5,400 / 1000) = 5, so
        // the text is "02:05". Flooring means 59,999 ms shows "00:59". Minutes above 99 print
        // every digit, for example 100:00.
        int min = (int) Math.floor(time / 1000.0f / 60.0f);
        int sec = (int) Math.floor((time - (min * 60 * 1000)) / 1000.0f);

        // Values below 10 get a leading '0' so each part is at least two digits.
        if (min < 10) {
            sb.append(C_ZERO);
        }
        sb.append(min);
        sb.append(C_COLON);

        if (sec < 10) {
            sb.append(C_ZERO);
        }
        sb.append(sec);

        return sb.toString();
    }

    private void clearBtnText() {
        if (btn == null) {
            return;
        }
        btn.post(new Runnable() {
            @Override
            public void run() {
                btn.setText(null);
            }
        });
    }

    /**
     * Implemented by callers that need notice when the countdown reaches zero.
     */
    public interface CountDownListener {
        void finishCountDown();
    }
}
