/*
 * Callback reporting a delete request for the item at a given position.
 */
package com.zenvetia.course.ui.vip.exercise;

public interface OnClickRightButtonListener {

    void onDeleteItem(int position);

}
