// Stand-in for the BaijiaYun playback player (com.baijiahulian.player): the bottom bar a player view drives.
package com.baijiahulian.player.playerview;

public interface IPlayerBottomContact {

    interface IPlayer {
    }

    interface BottomView {
        void onBind(IPlayer player);

        void setDuration(int duration);

        void setCurrentPosition(int position);

        void setIsPlaying(boolean isPlaying);

        void setOrientation(int orientation);

        void onBufferingUpdate(int percent);
    }
}
