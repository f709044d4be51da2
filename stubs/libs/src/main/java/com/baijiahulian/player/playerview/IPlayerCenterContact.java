// Stand-in for the BaijiaYun playback player (com.baijiahulian.player): the centre overlay a player view drives.
package com.baijiahulian.player.playerview;

import com.baijiahulian.player.bean.VideoItem;

public interface IPlayerCenterContact {

    interface IPlayer {
    }

    interface CenterView {
        void onBind(IPlayer player);

        boolean onBackTouch();

        void setOrientation(int orientation);

        void showProgressSlide(int delta);

        void showLoading(String message);

        void dismissLoading();

        void showVolumeSlide(int volume, int maxVolume);

        void showBrightnessSlide(int brightness);

        void showError(int what, int extra);

        void showError(int code, String message);

        void showWarning(String warn);

        void onShow();

        void onHide();

        void onVideoInfoLoaded(VideoItem videoItem);

        boolean isDialogShowing();
    }
}
