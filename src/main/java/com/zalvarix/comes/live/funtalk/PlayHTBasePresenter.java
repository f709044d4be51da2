/*
 * Drives the HtSdk singleton for playback and turns its callbacks into view updates. initSDK must
 * run before play, pause or completion handling, because those use the mSDK field it assigns. It
 * passes the containers and token to the SDK, configures it, registers this object and an inner
 * camera listener, and publishes playId to PlayHTBaseActivity.PlayBackId. SDK callbacks then reach
 * the view through ifViewAttached, so nothing touches the view after it detaches.
 */
package com.zalvarix.comes.live.funtalk;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.zalvarix.comes.R;
import com.zalvarix.comes.live.PlayBasePresenter;
import com.zalvarix.comes.live.PlayBaseView;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.consts.TFMode;
import com.zalrerex.sdk.data.PlaybackDataManage;
import com.zalrerex.sdk.event.ErrorEvent;
import com.zalrerex.sdk.event.OnVideoChangeListener;
import com.zalrerex.sdk.event.OnVideoStatusChangeListener;
import com.zalrerex.sdk.event.PlaybackListener;
import com.zalrerex.sdk.module.AlbumItemEntity;
import com.zalrerex.sdk.module.PlaybackInfo;

import java.util.List;

abstract public class PlayHTBasePresenter<V extends PlayHTBaseView>
        extends PlayBasePresenter<V>
        implements ErrorEvent.OnErrorListener, PlaybackListener, OnVideoStatusChangeListener {

    private final String TAG = getClass().getName();

    /**
     * Null until initSDK assigns it.
     */
    private HtSdk mSDK;

    @Override
    public void exchangeVideoAndPPT() {
        HtSdk.getInstance().exchangeVideoAndWhiteboard();
    }

    @Override
    public void play() {
        ifViewAttached(view -> {
            // The SDK resume sits inside ifViewAttached, so with no view attached the playback is
            // not resumed either.
            view.setPlayingStatus();
            mSDK.playbackResume();
            view.seekBarUpdate();

        });
    }

    @Override
    public void pause() {
        ifViewAttached(view -> {
            view.setPauseStatus();
            mSDK.playbackPause();
            view.seekBarStop();
        });

    }

    void initSDK(Context applicationLaunch, ViewGroup mPPTContainer, ViewGroup mVideoViewContainer, ViewGroup mDesktopVideoContainer) {

        mSDK = HtSdk.getInstance();
        // mToken and playId are fields inherited from PlayBasePresenter; the SDK starts in
        // PLAYBACK_NORMAL mode.
        mSDK.init(applicationLaunch, mPPTContainer, mVideoViewContainer, mToken, TFMode.PLAYBACK_NORMAL);

        mSDK.setDesktopVideoContainer(mDesktopVideoContainer);
        mSDK.setFilterQuestionFlag(false);
        mSDK.setPauseInBackground(false);
        mSDK.setWhiteboardLoadFailDrawable(applicationLaunch.getResources().getDrawable(R.mipmap.image_broken));//如需要对ppt加载失败占位图做相应改变可以在初始化前设置

        // Marks playId for offline play, then shares the same id with the activity through the
        // static PlayBackId.
        mSDK.setIsPlayOffline(playId, true);
        PlayHTBaseActivity.PlayBackId = playId;
        // This later call overrides the setPauseInBackground(false) above, so the setting in
        // effect is true.
        mSDK.setPauseInBackground(true);
        mSDK.setPlaybackListener(this); //播放器初始化
        mSDK.setOnVideoStatusChangeListener(this);//播放器回调
        mSDK.setOnVideoChangeListener(new OnPlayVideoChangeLister());
        mSDK.setOnErrorListener(this);
        //设置loading占位图
        ifViewAttached(view -> {
            // If no view is attached at this point, the SDK gets neither a loading view nor a
            // load-fail view.
            mSDK.setLoadingView(view.getLoadingView());
            mSDK.setLoadFailView(view.getLoadFailView());
        });

        //缓冲提示（701：缓冲开始，702：缓冲结束）
        mSDK.setOnPlayerLoadStateChangeListener(i -> {
            if (i == 701) {
                Log.d(TAG, "缓冲开始");
                //这里可以做一些工作如切换到缓冲图片
            } else if (i == 702) {
                Log.d(TAG, "缓冲结束");
            }

        });
    }

    @Override
    public void error(int code, String msg) {
        ifViewAttached(view -> view.showErrorToast(msg));
    }

    @Override
    public void initSuccess() {
        // Relays SDK init success to the view's playInitSuccess, which sets up the seek bar and
        // the watermark.
        ifViewAttached(PlayBaseView::playInitSuccess);
    }

    @Override
    public void onInitFail(String msg) {
        Log.d(TAG, "onInitFail: " + msg);
        ifViewAttached(view -> view.showErrorToast(msg));
    }

    @Override
    public void onVideoStatusChange(int videoStatus, String msg) {
        // Status codes outside 1 to 5 match no case and are ignored.
        switch (videoStatus) {
            case 1: //暂停
                ifViewAttached(PlayBaseView::setPauseStatus);
                break;
            case 2: //播放
                ifViewAttached(PlayBaseView::setPlayingStatus);
                break;
            case 3: //播放完成
                Log.d(TAG, "completed");

                //处理回放专辑播放问题
                if (PlaybackInfo.getInstance().isAlbum()) {
                    int historyIndex = PlaybackInfo.getInstance().getCurrentAlbumIndex();
                    List<AlbumItemEntity> albumList = PlaybackDataManage.getInstance().getAlbumList();
                    //当存在多个视频时，循环播放列表顺序播放，末尾播放列表第一个
                    int index = 0;
                    // The next index wraps to the start of the list. With historyIndex 0 and 3
                    // items the index becomes 1; with historyIndex 2 and 3 items, 2 < 2 fails and
                    // the index stays 0. A one-item list always gives 0.
                    if (albumList.size() > 1 && historyIndex < albumList.size() - 1) {
                        index = historyIndex + 1;
                    }
                    ifViewAttached(PlayBaseView::seekBarReset);
                    // Album playback moves to the chosen item, and this break skips the
                    // single-video replay below.
                    mSDK.playAlbum(albumList.get(index));
                    break;
                }

                // Outside an album, the same video restarts, and the seek bar is reset to the
                // start and restarted.
                mSDK.replayVideo();
                ifViewAttached(view -> {
                    view.seekBarReset();
                    view.seekBarUpdate();
                });
                break;
            case 4: //出错
                ifViewAttached(view -> view.showErrorToast(msg));
                break;
            case 5: //停止
                ifViewAttached(PlayBaseView::setStopStatus);
                break;
        }
    }

    /**
     * Only camera show and hide reach the view; the other video-change callbacks do nothing.
     */
    class OnPlayVideoChangeLister implements OnVideoChangeListener {
        @Override
        public void onCameraShow() {
            //摄像头打开
            ifViewAttached(PlayHTBaseView::showVideoCamera);
        }

        @Override
        public void onCameraHide() {
            //摄像头关闭
            ifViewAttached(PlayHTBaseView::hideVideoCamera);
        }

        @Override
        public void onVideoStart(int i) {

        }

        @Override
        public void onVideoStop(int i) {

        }

        @Override
        public void onVideoModeChanging(int i, int i1) {

        }

        @Override
        public void onVideoModeChanged() {

        }
    }

}
