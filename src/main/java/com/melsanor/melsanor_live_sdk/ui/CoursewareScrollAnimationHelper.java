/*
 * Plays scroll percentages for a CourseWareView as short linear animations, one at a time.
 * Incoming percentages are queued; each animation runs from the last reached percent to the next
 * queued one, passes every frame value to updateScrollPercent, and starts the next one when it
 * ends. lastPercentage can also be set directly for the start of a page, and onDestroy clears the
 * queue and stops the running animation.
 */
package com.melsanor.melsanor_live_sdk.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import java.util.LinkedList;

public class CoursewareScrollAnimationHelper {

    private LinkedList<Integer> mPercentLists = new LinkedList<>();
    private ValueAnimator animator;
    private final CourseWareView mCourseWareView;
    private boolean isAnimaitonRunning;
    private int lastPercentage;

    CoursewareScrollAnimationHelper(CourseWareView courseWareView) {
        mCourseWareView = courseWareView;
    }

    // 重置Percentage
    void setNewPercent(int percentage) {
        lastPercentage = percentage;
    }

    public void addPercentage(int percentage) {
        mPercentLists.add(percentage);
        // While an animation runs, the new value only waits in the queue; onAnimationEnd takes it
        // from there.
        if (isAnimaitonRunning) {
            return;
        }

        consumePercentage();
    }

    public void consumePercentage() {
        if (mPercentLists.size() == 0) {
            return;
        }
        final int percentage = mPercentLists.pop();
        // About 16 ms per percent with a 500 ms cap, e.g. 50 to 55 takes 80 ms and 20 to 80 would
        // take 960 ms, cut to 500.
        int duration = Math.abs(percentage - lastPercentage) * 16;
        duration = duration>500?500:duration;
        Log.d("cheng","duration:" + duration +" from:" + lastPercentage + " to:" + percentage);
         //动画时长约不多于500ms
        animator = ValueAnimator.ofInt(lastPercentage,percentage).setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isAnimaitonRunning = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimaitonRunning = false;
                // Only a finished animation moves the start point; a cancelled one leaves
                // lastPercentage unchanged.
                lastPercentage = percentage;    //动画执行完毕,更新百分比&消耗一个元素
                consumePercentage();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimaitonRunning = true;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                updatePercentage(value);
            }
        });

        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    private void updatePercentage(int percentage) {
        //更新当前percentage
        mCourseWareView.updateScrollPercent(percentage);
    }

    void onDestroy() {
        mPercentLists.clear();
        if (animator != null) {
            animator.cancel();
        }
        // Zero is the start point until setNewPercent gives a new one.
        lastPercentage = 0;
    }

    public int getLastPercent() {
        return lastPercentage;
    }
}
