package com.zenvetia.course.newExamlibrary;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvetia.course.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Five stars showing a 0–10 score, two points per star.
 */
public class StarsView extends LinearLayout {

	private List<View> stars;
	private boolean starClickable = false;
	private OnStarsChangedListener listener;

	public StarsView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		stars = new ArrayList<>();
		this.setOrientation(HORIZONTAL);
		for (int i = 0; i < 5; i++) {
			View v = LayoutInflater.from(context).inflate(R.layout.star_view_layout, null);
			stars.add(v);
			addView(v);
			final int finalI = i;
			v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (starClickable) {
						// Tapping the third star (index 2) sets score 6.
						setScore((finalI + 1) * 2);
						if (listener != null) {
							listener.onStarsChanged((finalI + 1) * 2);
						}
					}
				}
			});
		}
	}

	public void setStarClickable(boolean clickable) {
		this.starClickable = clickable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When not clickable, every touch is intercepted so the stars' click listeners never fire.
		if (starClickable) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return true;
		}
	}

	/**
	 * Star i is shown while i+1 does not exceed round(score/2). Example: 7 gives 3.5, rounded to 4
	 * stars; 5 gives 2.5, rounded up to 3.
	 */
	public void setScore(float score) {
		float half = score / 2;
		int shownStars = Math.round(half);
		for (int i = 0; i < stars.size(); i++) {
			View star = stars.get(i).findViewById(R.id.star);
			if (i + 1 > shownStars) {
				star.setVisibility(GONE);
			} else {
				star.setVisibility(VISIBLE);
			}
		}
		this.invalidate();
	}

	/**
	 * Sets both star views to a square of the given size in pixels.
	 */
	public void setStarWidth(int width) {
		for (View v : stars) {
			View star = v.findViewById(R.id.star);
			View star_ = v.findViewById(R.id.star_);
			ViewGroup.LayoutParams params = star.getLayoutParams();
			params.height = width;
			params.width = width;
			star.setLayoutParams(params);
			ViewGroup.LayoutParams params_ = star_.getLayoutParams();
			params_.height = width;
			params_.width = width;
			star_.setLayoutParams(params_);
		}
	}

	public void setStarPadding(int padding) {
		for (View v : stars) {
			View layout = v.findViewById(R.id.layout);
			layout.setPadding(padding, 0, padding, 0);
		}
	}

	public void setOnStarsChangedListener(OnStarsChangedListener l) {
		this.listener = l;
	}

	interface OnStarsChangedListener {
		void onStarsChanged(int score);
	}
}
