// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): the room a stand-in launch enters. There is
// no room server, so it is a quiet room: a teacher who sends nothing, no announcements, broadcasts or
// conflicts, chat open, and only one's own chat messages.
package com.baijiahulian.livecore.context;

import com.baijiahulian.livecore.models.LPKVModel;
import com.baijiahulian.livecore.models.LPUserModel;
import com.baijiahulian.livecore.models.imodels.ILoginConflictModel;
import com.baijiahulian.livecore.models.imodels.IUserModel;
import com.baijiahulian.livecore.viewmodels.ChatVM;
import com.baijiahulian.livecore.viewmodels.SpeakQueueVM;
import com.baijiahulian.livecore.wrapper.LPPlayer;

import rx.Observable;

public class LiveRoomImpl implements LiveRoom {

    private final IUserModel teacher = new LPUserModel("0", "老师", "", LPConstants.LPUserType.Teacher);
    private final ChatVM chatVM;
    private final SpeakQueueVM speakQueueVM = new SpeakQueueVM();
    private final LPPlayer player = new LPPlayer();

    public LiveRoomImpl(IUserModel self) {
        chatVM = new ChatVM(self);
    }

    @Override
    public ChatVM getChatVM() {
        return chatVM;
    }

    @Override
    public SpeakQueueVM getSpeakQueueVM() {
        return speakQueueVM;
    }

    @Override
    public LPPlayer getPlayer() {
        return player;
    }

    @Override
    public IUserModel getTeacherUser() {
        return teacher;
    }

    @Override
    public Observable<String> getObservableOfAnnouncementChange() {
        return Observable.never();
    }

    @Override
    public Observable<LPKVModel> getObservableOfBroadcast() {
        return Observable.never();
    }

    @Override
    public Observable<Void> getObservableOfClassEnd() {
        return Observable.never();
    }

    @Override
    public Observable<Boolean> getObservableOfIsSelfChatForbid() {
        return Observable.just(false);
    }

    @Override
    public Observable<ILoginConflictModel> getObservableOfLoginConflict() {
        return Observable.never();
    }

    @Override
    public void setOnLiveRoomListener(OnLiveRoomListener listener) {
    }

    @Override
    public void quitRoom() {
    }
}
