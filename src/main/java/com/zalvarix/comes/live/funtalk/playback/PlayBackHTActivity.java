/*
 * Concrete HT playback activity. It creates a PlayBackHTPresenter and sets the message view to HT
 * playback type, passing the presenter's teachUnitId and quizzesGroupId. Reloading goes through
 * the SDK singleton, its camera hooks are empty, and it supplies no loading or load-fail views.
 */
package com.zalvarix.comes.live.funtalk.playback;

import android.view.View;

import androidx.annotation.NonNull;

import com.zalvarix.comes.live.PlaybackMessageView;
import com.zalvarix.comes.live.funtalk.PlayHTBaseActivity;
import com.zalrerex.sdk.HtSdk;

public class PlayBackHTActivity extends PlayHTBaseActivity<PlayBackHTView, PlayBackHTPresenter> implements PlayBackHTView{

    @Override
    public void initBase() {
        super.initBase();
    }

    @Override
    protected void initFragment() {
        mPlaybackMessageView.setType(PlaybackMessageView.HT_BACK);
        mPlaybackMessageView.addTokenAndId(getPresenter().teachUnitId, getPresenter().quizzesGroupId);
    }

    @Override
    protected void sdkReload() {
        HtSdk.getInstance().reload();
    }

    @NonNull
    @Override
    public PlayBackHTPresenter createPresenter() {
        return new PlayBackHTPresenter();
    }

    @Override
    public View getLoadingView() {
        // The presenter passes this null return straight to setLoadingView, and the load-fail view
        // below is passed the same way.
        return null;
    }

    @Override
    public View getLoadFailView() {
        return null;
    }

    @Override
    public void hideVideoCamera() {

    }

    @Override
    public void showVideoCamera() {

    }
}
