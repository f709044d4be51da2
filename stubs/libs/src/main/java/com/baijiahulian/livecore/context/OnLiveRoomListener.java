// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): told of errors in a room once entered.
package com.baijiahulian.livecore.context;

public interface OnLiveRoomListener {
    void onError(LPError error);
}
