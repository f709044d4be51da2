// Stand-in for the BaijiaYun playback player (com.baijiahulian.player): the top bar a player view drives.
package com.baijiahulian.player.playerview;

import android.view.View;

public interface IPlayerTopContact {

    interface IPlayer {
    }

    interface TopView {
        void onBind(IPlayer player);

        void setTitle(String title);

        void setOrientation(int orientation);

        void setOnBackClickListener(View.OnClickListener listener);
    }
}
