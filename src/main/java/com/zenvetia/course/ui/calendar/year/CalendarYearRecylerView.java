/*
 * Shows a vertical list backed by YearAdapter and switches the controller to its year view when
 * the user drags upward at the end of the list. The constructor sizes the view from the display
 * and installs a LinearLayoutManager. setController() then builds the adapter with the controller,
 * the styled attributes and the stored entity list, and scrolls to the middle of the adapter's
 * range. dispatchTouchEvent records the raw down position before onTouchEvent handles move events,
 * and transferEvent measures the drag against that position.
 */
package com.zenvetia.course.ui.calendar.year;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.zenvetia.core.greendao.dao.ClassDateEntity;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;

import java.util.List;

public class CalendarYearRecylerView extends RecyclerView {

	private ScrollerCalendarController scrollerCalendarController;

	/**
	 * Attributes from the ScrollerCalendar styleable, obtained once in the constructor. Both
	 * places that build a YearAdapter pass them in, and getTypedArray() exposes them.
	 */
	private TypedArray typedArray;
	private YearAdapter yearAdapter;
	/**
	 * Raw screen x and y in pixels of the latest ACTION_DOWN, written in dispatchTouchEvent. Only
	 * the y value is read, by transferEvent.
	 */
	private float[] mDownPosition = new float[2];
	private Context mContext;
	private List<ClassDateEntity> entities;

	public CalendarYearRecylerView(Context context) {
		this(context, null);
		mContext = context;
	}

	public CalendarYearRecylerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		mContext = context;
	}

	public CalendarYearRecylerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		// In the layout editor no attributes, sizing, layout manager or adapter are set up.
		if (!isInEditMode()) {

			typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollerCalendar);
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			// Display width and height in pixels.
			int width = wm.getDefaultDisplay().getWidth();
			int height = wm.getDefaultDisplay().getHeight();
			// Fills the display width. The height is the display height less 74 dip in pixels.
			// This replaces any layout params given in XML.
			height = (int) (height - Utils.dip2px(context, 74));
			setLayoutParams(new RecyclerView.LayoutParams(width, height));
			init(context);
		}
	}

	public void init(Context context) {
		// The default LinearLayoutManager orientation is vertical, which the scroll checks in
		// transferEvent rely on.
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		setLayoutManager(layoutManager);
		setUpListView();

	}

	public void setController(ScrollerCalendarController scrollerCalendarController) {
		this.scrollerCalendarController = scrollerCalendarController;
		// setUpAdapter() must run before setAdapter(), because it creates yearAdapter with this
		// controller.
		setUpAdapter();
		setAdapter(yearAdapter);
	}

	public void setClassDateEntityList(List<ClassDateEntity> entities) {
		this.entities = entities;
		// The adapter is built here if setController() has not run yet, and rebuilt with the
		// controller by setController(). The entity list is passed in both places.
		if(yearAdapter == null && mContext != null) {
			yearAdapter = new YearAdapter(mContext, scrollerCalendarController, typedArray, entities);
		}
		// The list also goes to an adapter that already existed, so a later call refreshes the
		// current adapter.
		yearAdapter.setList(entities);
	}

	public YearAdapter.CalendarMonth getSelectedMonths() {
		return yearAdapter.getSelectedMonths();
	}

	public ScrollerCalendarController getController() {
		return scrollerCalendarController;
	}

	public TypedArray getTypedArray() {
		return typedArray;
	}

	private void setUpAdapter() {
		// A new adapter is built whenever a controller is set or none exists yet. An adapter made
		// earlier in setClassDateEntityList without a controller is therefore replaced.
		if (yearAdapter == null || scrollerCalendarController != null) {
			yearAdapter = new YearAdapter(mContext, scrollerCalendarController, typedArray, entities);
		}
		// Starts at the middle position, e.g. a range of 200 scrolls to position 100.
		scrollToPosition(yearAdapter.getYearRange()/2);
		yearAdapter.notifyDataSetChanged();
	}

	private void setUpListView() {
		setVerticalScrollBarEnabled(false);
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// ACTION_MOVE is checked for the year view switch; all actions then go to
		// RecyclerView's own handling.
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				transferEvent(event);
				break;
			case MotionEvent.ACTION_DOWN:
				break;
			default:
				return super.onTouchEvent(event);

		}
		return super.onTouchEvent(event);
	}


	/**
	 * 上滑超过阈值且已滚动到底部时，切换到年视图
	 */
	private void transferEvent(MotionEvent event) {
		float moveY = event.getRawY();
		LinearLayoutManager linearLayoutManager = (LinearLayoutManager)getLayoutManager();
		// Needs an upward drag of more than 150 px since ACTION_DOWN, and extent plus offset must
		// have reached the full range, meaning the list is at its bottom. For example, down at
		// y=900 and move at y=700 gives 200 > 150.
		if(mDownPosition[1] - moveY > 150 && computeVerticalScrollExtent() + computeVerticalScrollOffset() >= computeVerticalScrollRange()) {
			scrollerCalendarController.setYearViewVisible();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()){
			case MotionEvent.ACTION_DOWN:
				// Captured here because dispatchTouchEvent sees the down event before onTouchEvent
				// and any child do.
				mDownPosition[0] = ev.getRawX();
				mDownPosition[1] = ev.getRawY();
				break;
			default:break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
