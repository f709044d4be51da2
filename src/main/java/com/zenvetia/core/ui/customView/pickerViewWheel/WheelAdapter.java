/*
 * Supplies a wheel's item count, maximum length and text items.
 */
package com.zenvetia.core.ui.customView.pickerViewWheel;

public interface WheelAdapter {

    int getItemsCount();

    int getMaximumLength();

    String getItem(int index);
}
