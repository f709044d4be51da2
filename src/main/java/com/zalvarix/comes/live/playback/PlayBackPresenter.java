/*
 * Connects the playback screen to the live-class SDK. getIntentData reads the token, playback id
 * and unit/quiz ids from the launching Intent. initSDK then sets up the SDK singleton around the
 * given containers and registers this presenter for init, status and error callbacks. User actions
 * (play, pause) and SDK callbacks both end as calls on the PlayBackView, routed through
 * ifViewAttached from the base presenter. The playback id is also copied into the static
 * MainConsts.PlayBackID, which other code can read.
 */
package com.zalvarix.comes.live.playback;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpPresenter;
import com.zalrerex.cloudlive.consts.MainConsts;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.consts.TFMode;
import com.zalrerex.sdk.data.PlaybackDataManage;
import com.zalrerex.sdk.event.ErrorEvent;
import com.zalrerex.sdk.event.OnPlayerLoadStateChangeListener;
import com.zalrerex.sdk.event.OnVideoChangeListener;
import com.zalrerex.sdk.event.OnVideoStatusChangeListener;
import com.zalrerex.sdk.event.PlaybackListener;
import com.zalrerex.sdk.module.AlbumItemEntity;
import com.zalrerex.sdk.module.PlaybackInfo;

import java.util.List;

public class PlayBackPresenter extends BaseMvpPresenter<PlayBackView> implements ErrorEvent.OnErrorListener, PlaybackListener, OnVideoStatusChangeListener {
    /**
     * Filled by getIntentData and read by initSDK. They stay null or zero until an Intent has been
     * read.
     */
    public String playBackId;
    public String mToken;
    public int teachUnitId;
    public int quizzesGroupId;
    private HtSdk mHtSdk;
    private final String TAG= getClass().getName();
    /**
     * 获取intent中传来的参数值
     */
    public void getIntentData(Intent data) {
        // With a null Intent every field keeps its earlier value, so a fresh presenter reaches
        // initSDK with a null token and playback id.
        if (data == null) {
            return;
        }
        mToken = data.getStringExtra("token");//token
        playBackId = data.getStringExtra("playBackId");//回放ID
        teachUnitId = data.getIntExtra("teachUnitId",0);
        quizzesGroupId = data.getIntExtra("quizzesGroupId",0);
        MainConsts.PlayBackID=playBackId; //保存回放id
    }

    /**
     * Must run after getIntentData, because mToken and playBackId are read here. play, pause and
     * the status callbacks use mHtSdk, so they depend on this having run first.
     */
    public void initSDK(Context playbackActivity, ViewGroup courseContainer, ViewGroup videoContainer, ViewGroup cameraContainer) {
        mHtSdk = HtSdk.getInstance();
        mHtSdk.init(playbackActivity, courseContainer, videoContainer, mToken, TFMode.PLAYBACK_NORMAL);
        mHtSdk.setDesktopVideoContainer(cameraContainer); //配置视频布局
        mHtSdk.setFilterQuestionFlag(false);//是否过滤问题
        mHtSdk.setPauseInBackground(false);//是否需要再切到后台的事后停止播放

        mHtSdk.setWhiteboardLoadFailDrawable(playbackActivity.getResources().getDrawable(R.mipmap.image_broken));
        mHtSdk.setIsPlayOffline(playBackId, true);
        MainConsts.PlayBackID=playBackId;
        //在后台的时候暂停播放
        mHtSdk.setPauseInBackground(true);
        mHtSdk.setPlaybackListener(this);//注册回调:播放初始化结果回调，回放状态回调
        mHtSdk.setOnVideoStatusChangeListener(this);//视频状态回调
        mHtSdk.setOnVideoChangeListener(new OnPlayVideoChangeLister());//视频模式回调，摄像头的显示与隐藏在这里处理
        mHtSdk.setOnErrorListener(this);//错误回调：错误的捕捉回调
        // The loading and failure views are supplied by the view itself, so they are handed to the
        // SDK inside the ifViewAttached lambda.
        ifViewAttached(playBackView -> {
            mHtSdk.setLoadingView(playBackView.getLoadingView());//设置加载view
            mHtSdk.setLoadFailView(playBackView.getLoadFailView());//设置加载错误的view
        });
        // Buffering start and end are only logged; no UI change follows.
        mHtSdk.setOnPlayerLoadStateChangeListener(new OnPlayerLoadStateChangeListener() {
            @Override
            public void onPlayerLoadStateChange(int state) {
                //视频课的缓冲提示
                if (state == 701) {//缓冲开始
                    Log.d(TAG, "缓冲开始");

                } else if (state == 702) {//缓冲结束
                    Log.d(TAG, "缓冲结束");
                }

            }
        });
    }

    public void play() {
        // The resume call sits inside the view lambda, so the SDK resumes only when that lambda
        // runs. It runs together with the button UI change and the seek bar restart.
        ifViewAttached(playBackView -> {
            playBackView.setPlayingStatus();//设置播放按钮以及指导栏操作的UI变化
            mHtSdk.playbackResume();//播放恢复
            playBackView.seekBarUpdate();//进度条开始更新
        });

    }

    public void pause() {
        ifViewAttached(playBackView -> {
            playBackView.setPauseStatus();//暂停按钮UI变化
            mHtSdk.playbackPause();//暂停播放
            playBackView.seekBarStop();
        });
    }

    /**
     * The error code is ignored; only the message reaches the view, as a toast.
     */
    @Override
    public void error(int code,String msg) {//错误信息
        ifViewAttached(playBackView -> {
            playBackView.showErrorToast(msg);//信息提示
        });
    }

    @Override
    public void initSuccess() {
        ifViewAttached(playBackView -> {
            playBackView.playInitSuccess();//初始化成功的一些内容上的操作
        });
    }

    @Override
    public void onInitFail(String msg) {
        Log.d(TAG, "onInitFail: " + msg);
        ifViewAttached(playBackView -> {
            playBackView.showErrorToast(msg);//信息提示
        });
    }

    @Override
    public void onVideoStatusChange(int status, String msg) {
        // Status 1 shows the paused UI, 2 the playing UI, 3 moves on after completion, 4 toasts
        // the message and 5 shows the stopped UI; any other value is ignored.
        switch (status) {
            case 1:
                ifViewAttached(playBackView -> playBackView.setPauseStatus());
                break;
            case 2:
                ifViewAttached(playBackView -> playBackView.setPlayingStatus());
                break;
            case 3://播放完成
                Log.d(TAG,"completed");
                // For an album the next item wraps around. With 3 items, current index 1 gives 2
                // and current index 2 gives 0. With a single item nextIndex stays 0, so the same
                // item plays again.
                if(PlaybackInfo.getInstance().isAlbum()){
                    final int index = PlaybackInfo.getInstance().getCurrentAlbumIndex();
                    List<AlbumItemEntity> albumItems = PlaybackDataManage.getInstance().getAlbumList();
                    int nextIndex = 0;
                    if(albumItems.size() >1){
                        nextIndex = index < (albumItems.size()-1) ? index + 1 : 0;
                    }

                    // The seek bar is reset before the next album item is started.
                    ifViewAttached(playBackView -> {
                        playBackView.seekBarReset();
                    });
                    mHtSdk.playAlbum(albumItems.get(nextIndex));
                }else{
                    //普通录播播放结束后重新播放
                    mHtSdk.replayVideo();
                    // After a plain replay the seek bar is reset to the start and updating
                    // resumes.
                    ifViewAttached(playBackView -> {
                        playBackView.seekBarReset();
                        playBackView.seekBarUpdate();
                    });
                }
                break;
            case 4:
                ifViewAttached(playBackView -> {
                    playBackView.showErrorToast(msg);//信息提示
                });
                break;
            case 5:
                ifViewAttached(playBackView -> playBackView.setStopStatus());
                break;
            default:
                break;
        }


    }

    /**
     * Only the camera show and hide events act, toggling the camera area on the view; the
     * mode-change and start/stop callbacks are empty.
     */
    class OnPlayVideoChangeLister implements OnVideoChangeListener {
        @Override
        public void onVideoModeChanged() {
        }

        @Override
        public void onVideoModeChanging(int newModel, int preModel) {
        }

        @Override
        public void onVideoStart(int width) {
        }

        @Override
        public void onVideoStop(int model) {
        }

        @Override
        public void onCameraShow() {
            ifViewAttached(playBackView -> {
                playBackView.showVideoCamera();
            });
        }

        @Override
        public void onCameraHide() {
            ifViewAttached(playBackView -> {
                playBackView.hideVideoCamera();
            });
        }
    }
}
