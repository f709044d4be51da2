// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): a user's audio and video state.
package com.baijiahulian.livecore.models.imodels;

public interface IMediaModel {
    IUserModel getUser();

    boolean isAudioOn();

    boolean isVideoOn();
}
