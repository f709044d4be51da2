/*
 * Declares one no-argument callback, showEffectsviewForMissed, for an implementer.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

public interface NewVideoMissedOnClickListener {
    void showEffectsviewForMissed();
}
