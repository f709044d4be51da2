// Stand-in for the BaijiaYun playback SDK (com.baijia.player.playback): a recorded room, played in a bound player view.
package com.baijia.player.playback;

import com.baijia.player.playback.mocklive.OnPlayerListener;
import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.launch.LPLaunchListener;
import com.baijiahulian.player.BJPlayerView;

public interface PBRoom extends LiveRoom {
    void enterRoom(LPLaunchListener listener);

    void bindPlayerView(BJPlayerView playerView);

    void setOnPlayerListener(OnPlayerListener listener);
}
