// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): an entered room.
package com.baijiahulian.livecore.context;

import com.baijiahulian.livecore.models.LPKVModel;
import com.baijiahulian.livecore.models.imodels.ILoginConflictModel;
import com.baijiahulian.livecore.models.imodels.IUserModel;
import com.baijiahulian.livecore.viewmodels.ChatVM;
import com.baijiahulian.livecore.viewmodels.SpeakQueueVM;
import com.baijiahulian.livecore.wrapper.LPPlayer;

import rx.Observable;

public interface LiveRoom {
    ChatVM getChatVM();

    SpeakQueueVM getSpeakQueueVM();

    LPPlayer getPlayer();

    IUserModel getTeacherUser();

    Observable<String> getObservableOfAnnouncementChange();

    Observable<LPKVModel> getObservableOfBroadcast();

    Observable<Void> getObservableOfClassEnd();

    Observable<Boolean> getObservableOfIsSelfChatForbid();

    Observable<ILoginConflictModel> getObservableOfLoginConflict();

    void setOnLiveRoomListener(OnLiveRoomListener listener);

    void quitRoom();
}
