// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): a room's chat. With no chat server, a sent
// message comes back to the sender at once, as the server echoes it to everyone in the room.
package com.baijiahulian.livecore.viewmodels;

import com.baijiahulian.livecore.models.LPMessageModel;
import com.baijiahulian.livecore.models.imodels.IMessageModel;
import com.baijiahulian.livecore.models.imodels.IUserModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ChatVM {

    private final IUserModel self;
    private final List<IMessageModel> messages = new ArrayList<>();
    private final PublishSubject<IMessageModel> receive = PublishSubject.create();
    private final PublishSubject<Void> dataChange = PublishSubject.create();

    public ChatVM(IUserModel self) {
        this.self = self;
    }

    public Observable<IMessageModel> getObservableOfReceiveMessage() {
        return receive;
    }

    public Observable<Void> getObservableOfNotifyDataChange() {
        return dataChange;
    }

    public void sendMessage(String content) {
        IMessageModel message = new LPMessageModel(content, self, new Date());
        messages.add(message);
        receive.onNext(message);
        dataChange.onNext(null);
    }

    public int getMessageCount() {
        return messages.size();
    }

    public IMessageModel getMessage(int position) {
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }
}
