/*
 * Declares a single callback that receives a main view container and a floating view container.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.view.ViewGroup;

public interface NewVideoChangeBaijiaListener {
    void switchMainFloatViewForBaijia(ViewGroup mainView, ViewGroup floatView);
}
