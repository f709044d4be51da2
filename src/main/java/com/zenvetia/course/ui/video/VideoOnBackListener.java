/*
 * Called when the user confirms leaving in the back dialog.
 */
package com.zenvetia.course.ui.video;

public interface VideoOnBackListener {

    void firmlyOnBack();

}
