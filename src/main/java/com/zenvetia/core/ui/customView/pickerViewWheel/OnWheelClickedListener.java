/*
 * Callback told which item index of a wheel was clicked.
 */
package com.zenvetia.core.ui.customView.pickerViewWheel;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}
