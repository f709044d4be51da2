// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): the slides of a room, as a support
// Fragment. No slides come without a room server, so it shows nothing and the calls are taken.
package com.baijiahulian.livecore.ppt;

import android.support.v4.app.Fragment;

import com.baijiahulian.livecore.context.LiveRoom;

public class LPPPTFragment extends Fragment {

    public static LPPPTFragment newInstance(LiveRoom liveRoom) {
        LPPPTFragment fragment = new LPPPTFragment();
        fragment.setLiveRoom(liveRoom);
        return fragment;
    }

    public void setLiveRoom(LiveRoom liveRoom) {
    }

    /** Whether a fling turns the page. */
    public void setFlingEnable(boolean flingEnable) {
    }
}
