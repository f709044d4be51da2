/*
 * Declares a single callback that receives the main and floating view containers, without the
 * Baijia-specific name.
 */
package com.zenvetia.course.ui.video.newVideo;

import android.view.ViewGroup;

public interface NewVideoChangeViewListener {
    void switchMainFloatView(ViewGroup mainView,ViewGroup floatView);
}
