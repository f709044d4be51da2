// Stand-in for the BaijiaYun playback SDK (com.baijia.player.playback): told how playback goes.
package com.baijia.player.playback.mocklive;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;

public interface OnPlayerListener {
    void onVideoInfoInitialized(BJPlayerView playerView, long duration, HttpException exception);

    void onError(BJPlayerView playerView, int code);

    void onUpdatePosition(BJPlayerView playerView, int position);

    void onSeekComplete(BJPlayerView playerView, int position);

    void onSpeedUp(BJPlayerView playerView, float speed);

    void onVideoDefinition(BJPlayerView playerView, int definition);

    void onPlayCompleted(BJPlayerView playerView, VideoItem videoItem, SectionItem sectionItem);

    void onVideoPrepared(BJPlayerView playerView);
}
