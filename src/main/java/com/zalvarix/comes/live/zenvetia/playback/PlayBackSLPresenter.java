/*
 * Starts the SDK for a recorded lesson with the same init call as the live presenter, but with
 * false for the flag and no live-event listener.
 */
package com.zalvarix.comes.live.zenvetia.playback;

import android.content.Context;
import android.view.ViewGroup;

import com.zalvarix.comes.live.zenvetia.PlaySLBasePresenter;

public class PlayBackSLPresenter extends PlaySLBasePresenter<PlayBackSLView> {

    @Override
    protected void initZenveTiaSDK(Context context, ViewGroup playBackVideoContainer, ViewGroup courseWareContainer) {
        mSDK.init(playBackVideoContainer, courseWareContainer, mToken, "melsanor_CGO_bkll", playId, false, "3.2.20", this);
    }



}
