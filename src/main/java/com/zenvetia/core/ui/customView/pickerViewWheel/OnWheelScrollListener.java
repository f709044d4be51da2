/*
 * Callbacks marking when a wheel starts and stops scrolling.
 */
package com.zenvetia.core.ui.customView.pickerViewWheel;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
