/*
 * Animates the courseware scroll position, a 0 to 100 percentage, one target at a time, calling
 * CourseWareView.scrollImage on each frame. Targets wait in a pending list, and each finished
 * animation starts the next. consumePosition lets the view jump straight to the latest target once
 * an image size is known. reset clears everything on a page change.
 */
package com.melsanor.melsanor_live_sdk.courseware.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import java.util.LinkedList;

/**
 * 页面滚动
 */
public class ScrollController {
    private final CourseWareView view;
    /**
     * Start point of the next animation; it is updated only when an animation ends, not on each
     * frame.
     */
    private int position;
    private LinkedList<Integer> pending = new LinkedList<>();
    private boolean animating;
    private ValueAnimator animator;

    ScrollController(CourseWareView view) {
        this.view = view;
    }

    void setPosition(int position) {
        this.position = position;
    }

    public void scheduleScroll(int scrollPosition) {
        pending.add(scrollPosition);
        if (animating) return;
        animateNext();
    }

    /**
     * 将等待的页面滚动
     */
    public void animateNext() {
        if (pending.size() == 0) return;
        // While the placeholder is showing, nothing animates and targets stay pending for
        // consumePosition.
        if (view.isPlaceholderShown()) return;
        int target = pending.pop();
        // Works out to 16 ms per percentage point, capped at 500 ms: 30 to 50 takes 320 ms, while
        // 0 to 100 would take 1600 ms and is cut to 500.
        int length = 1000 * 16 / 1000;
        int duration = Math.abs(target - position) * length;
        if (duration > 500) duration = 500;
        Log.d("ScrollController", "duration:" + duration + " from:" + position + " to:" + target);
        animator = ValueAnimator.ofInt(position, target)
                .setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                position = target;
                animateNext();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int position = (Integer) animation.getAnimatedValue();
                applyPosition(position);
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * 定位到某个position
     */
    private void applyPosition(int position) {
        view.scrollImage(position);
    }

    /**
     * 在切换页面时应用
     */
    void reset() {
        // Cleared before cancel, whose end callback would otherwise start the next pending target.
        pending.clear();
        if (animator != null) {
            animator.cancel();
        }
        // Runs after cancel, so any position written by the cancel callbacks is replaced by 0.
        this.position = 0;
    }

    /**
     * 如果有存储的移动,应该获取最新一次移动的position
     */
    public int consumePosition() {
        if (pending.size() != 0) {
            // Only the newest target matters for a jump, so earlier ones are discarded, e.g.
            // pending 20, 40, 70 yields 70.
            this.position = pending.getLast();
            pending.clear();
        }
        return this.position;
    }
}
