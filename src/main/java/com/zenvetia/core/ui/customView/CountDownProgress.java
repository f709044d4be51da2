/*
 * Everything drawn comes from one value, remainingFraction, which a linear ValueAnimator moves
 * from 1 to 0 over countdownTime milliseconds; each frame stores it and invalidates, and onDraw
 * turns it into both the arc's sweep and the seconds label. setCountdownTime must come before
 * startCountDownTime, because the duration is read when the animator is built. Starting again
 * cancels the running countdown first, and detaching from the window cancels it too, so a
 * cancelled run does not call its listener.
 */
package com.zenvetia.core.ui.customView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zenvetia.core.R;

/**
 * Round countdown: a ring that empties over the countdown time with the seconds left in its
 * middle. The listener hears when the time is up; stopTimer ends the countdown without telling it.
 */
public class CountDownProgress extends View {

    public interface OnCountdownFinishListener {
        void countdownFinished();
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    /**
     * Milliseconds; used as the animator's duration and again by onDraw to work out the label.
     */
    private long countdownTime;
    /**
     * 1 is a full ring. stopTimer leaves it where it was, so a stopped countdown stays drawn at
     * its last value.
     */
    private float remainingFraction = 1f;
    private ValueAnimator animator;

    public CountDownProgress(Context context) {
        this(context, null);
    }

    public CountDownProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(getResources().getColor(R.color.color_gray_e5e5e5));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setColor(getResources().getColor(R.color.course_red));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(getResources().getColor(R.color.color_black_323232));
    }

    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
        invalidate();
    }

    public void startCountDownTime(final OnCountdownFinishListener listener) {
        // Cancelling the old animator first keeps two animators from writing the fraction; the old
        // one's listener sees the cancel and stays silent.
        stopTimer();
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(countdownTime);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator was built with ofFloat, so the animated value is a Float.
                remainingFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // One flag per start: ValueAnimator.cancel calls onAnimationCancel and then
            // onAnimationEnd, so without it stopping would also report countdownFinished.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.countdownFinished();
                }
            }
        });
        animator.start();
    }

    public void stopTimer() {
        if (animator != null) {
            // Cleared so a second stopTimer does nothing.
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A view removed from the window stops counting, so it neither redraws nor calls the
        // listener.
        stopTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the rectangle's edge; insetting by its width keeps the ring
        // from being clipped at the view's bounds.
        float inset = ringPaint.getStrokeWidth();
        ringRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(ringRect, 0, 360, false, ringPaint);
        // -90 degrees is twelve o'clock; at a fraction of 0.25 the arc sweeps 90 degrees, from the
        // top to three o'clock.
        canvas.drawArc(ringRect, -90, 360 * remainingFraction, false, progressPaint);
        // Rounded up: with 10000 ms at fraction 0.42 there are 4200 ms left, 4.2 seconds, shown as
        // 5s; the label reads 1s until the fraction reaches exactly 0.
        long secondsLeft = (long) Math.ceil(countdownTime * remainingFraction / 1000d);
        // ascent is negative and descent positive, so subtracting half their sum puts the text's
        // vertical middle on the view's middle.
        float baseline = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(secondsLeft + "s", getWidth() / 2f, baseline, textPaint);
    }
}
