package com.zenvetia.core.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Folds the material area of a question up to a strip and opens it again to its full height.
 */
public class QuestionAnimUtil {

    private static final long DURATION = 300;
    /** Height in dp the material area keeps when folded. */
    private static final float FOLDED_HEIGHT_DP = 40;

    public static void closeAnim(Activity activity, View view, int height) {
        animateHeight(view, height, (int) Utils.dip2px(activity, FOLDED_HEIGHT_DP));
    }

    public static void openAnim(View view, int height) {
        animateHeight(view, view.getHeight(), height);
    }

    private static void animateHeight(final View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
