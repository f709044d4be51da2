/*
 * Callback receiving a wheel's previous and new value on change.
 */
package com.zenvetia.core.ui.customView.pickerViewWheel;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
