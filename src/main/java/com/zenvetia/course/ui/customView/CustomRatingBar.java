/*
 * Shows a rating as a row of five star images and, while clicks are enabled, lets a tap set it.
 * The constructor builds the stars and gives each one a click listener. That listener calls
 * setStar with the star's 1-based number and then reports the number to the listener. setStar on
 * its own only repaints the images and notifies no one, so a rating set from code stays silent.
 */
package com.zenvetia.course.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvetia.course.R;

/**
 * A row of five stars. Tapping a star rates up to it and tells the listener; a bar that is not
 * clickable only shows a rating.
 */
public class CustomRatingBar extends LinearLayout {

    /**
     * Sets both how many star images are built and the upper bound that setStar clamps to.
     */
    private static final int STAR_COUNT = 5;

    private int star;
    /**
     * Only the star click handler reads this flag. When it is false, taps change nothing and
     * report nothing, but the stars keep their click listeners.
     */
    private boolean mClickable = true;
    private OnRatingChangeListener onRatingChangeListener;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Converts 24dp to pixels and truncates the result; for example, density 2.75 gives 66px
        // stars with a 22px right margin.
        int size = (int) (getResources().getDisplayMetrics().density * 24);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView imageView = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 3;
            imageView.setLayoutParams(params);
            // Copied into a final local so that each listener rates its own position, 1 through 5,
            // rather than the loop's last value.
            final int rating = i + 1;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mClickable) {
                        return;
                    }
                    setStar(rating);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(rating);
                    }
                }
            });
            addView(imageView);
        }
        // Starts with every star empty.
        setStar(0);
    }

    public void setStar(int star) {
        // Out-of-range input is clamped rather than rejected: 7 becomes 5 and -1 becomes 0. The
        // stars before index star show full and the rest show empty.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < this.star
                    ? R.drawable.course_rating_star_full : R.drawable.course_rating_star_empty);
        }
    }

    public int getStar() {
        return star;
    }

    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(int ratingCount);
    }
}
