/*
 * A Button that behaves as a two-state check box: each click toggles mChecked. The background
 * drawable's level is set to 1 for unchecked and 2 for checked, so the background is expected to
 * be a drawable whose look depends on its level. setChecked notifies an optional CompoundButton
 * listener only when the state really changes. setInitialChecked sets the state and background
 * without notifying.
 */
package com.zenvetia.course.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

/**
 * 自定义多选框
 *
 */
public class CheckBoxInListView extends Button implements View.OnClickListener {

	private boolean mChecked = false; // 用于标志现在是否是选中状态
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;// 选中状态时间监听器

	public CheckBoxInListView(Context context) {
		this(context, null);
	}

	public CheckBoxInListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CheckBoxInListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// The view listens to its own clicks, so a separate click listener set later replaces the
		// toggling.
		setOnClickListener(this);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		setChecked(mChecked);
	}

	/**
	 * 获取选中状态
	 *
	 * @return true表示选中，false表示未选中
	 */
	public boolean isChecked() {
		return mChecked;
	}

	/**
	 * 改变选中状态，状态变化时更新背景并通知监听器
	 *
	 * @param checked
	 */
	public void setChecked(boolean checked) {
		if (checked != mChecked) {
			mChecked = checked;
			setDrawable();

			// The listener receives null as the button because this view is not a CompoundButton;
			// only the boolean state is passed.
			if (onCheckedChangeListener != null)
				onCheckedChangeListener.onCheckedChanged(null, mChecked);
		}
	}

	/**
	 * Applies a state without calling onCheckedChanged, and redraws the background even when the
	 * state is the same.
	 */
	public void setInitialChecked(boolean checked) {
		mChecked = checked;
		setDrawable();
	}

	/**
	 * 设置背景
	 */
	private void setDrawable() {
		Log.i("CheckBoxInListView", "setDrawable");
		if (!mChecked) {
			getBackground().setLevel(1);
		} else {
			getBackground().setLevel(2);
		}
	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		onCheckedChangeListener = listener;
	}

	@Override
	public void onClick(View v) {
		setChecked(!mChecked);
	}

}
