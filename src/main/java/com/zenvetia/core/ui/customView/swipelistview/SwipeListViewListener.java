/*
 * Callback contract a swipeable list reports to: rows opening and closing, finger moves, taps on a
 * row's front or back view, dismissals, and a per-position swipe-mode lookup.
 */
package com.zenvetia.core.ui.customView.swipelistview;

/**
 * SwipeListView listener
 *
 */
public interface SwipeListViewListener {

	void onOpened(int position, boolean toRight);

	void onClosed(int position, boolean fromRight);

	void onListChanged();

	void onMove(int position, float x);

	void onStartOpen(int position, int action, boolean right);

	void onStartClose(int position, boolean right);

	void onClickFrontView(int position);

	void onClickBackView(int position);

	void onDismiss(int[] reverseSortedPositions);

	int onChangeSwipeMode(int position);

	void onActionDownPosition(int position);
}
