// Stand-in for the Gensee live/VOD SDK (com.gensee): video events of a live room.
package com.gensee.callback;

import com.gensee.routine.UserInfo;

public interface IVideoCallBack {
    void onVideoJoin(UserInfo userInfo);

    void onVideoLeave(long userId);

    void onVideoActived(UserInfo user, boolean actived);

    void onVideoDataRender(long userId, int width, int height, int videoPixelFormat, float displayRatio, byte[] data);
}
