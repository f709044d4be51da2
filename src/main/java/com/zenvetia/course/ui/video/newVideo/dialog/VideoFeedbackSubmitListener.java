/*
 * Callback that hands the chosen feedback options and detail text to submit.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

public interface VideoFeedbackSubmitListener {
    void onSubmit(String options, String detail);
}
