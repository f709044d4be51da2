/*
 * Toolbar callbacks: a click, a right-image click and the right image's visibility.
 */
package com.zenvetia.course.ui.transcript;

import android.view.View;

/**
 * <p>actionbar处理事件的接口</p>
 *
 */

public interface TranscriptActionbarHandler {
    void onClick(View view);
    void onRightImageClick(View view);
    boolean getRightImageVisible();
}
