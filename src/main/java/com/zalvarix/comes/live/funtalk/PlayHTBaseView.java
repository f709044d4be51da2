/*
 * Adds camera visibility hooks to the base playback view, plus the loading views handed to the
 * SDK.
 */
package com.zalvarix.comes.live.funtalk;

import android.view.View;

import com.zalvarix.comes.live.PlayBaseView;

public interface PlayHTBaseView extends PlayBaseView {
    void showVideoCamera();

    void hideVideoCamera();

    View getLoadingView();

    View getLoadFailView();
}
