// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): told how entering a room goes.
package com.baijiahulian.livecore.launch;

import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.context.LiveRoom;

public interface LPLaunchListener {
    void onLaunchSteps(int step, int totalStep);

    void onLaunchError(LPError error);

    void onLaunchSuccess(LiveRoom liveRoom);
}
