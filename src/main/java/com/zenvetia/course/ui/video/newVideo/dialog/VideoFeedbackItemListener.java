/*
 * Callbacks through which the feedback list reports checkbox changes and label-page selections.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

import com.zenvetia.core.greendao.entity.FeedBackLabelsEntity;

public interface VideoFeedbackItemListener {
    void onChangeState(boolean[] checkboxStatus);

    void onSelectPage(FeedBackLabelsEntity entityList);
}
