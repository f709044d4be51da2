// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): who is speaking in a room. With no room
// server nobody is: the active-user list is empty and no media events come.
package com.baijiahulian.livecore.viewmodels;

import com.baijiahulian.livecore.models.imodels.IMediaModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.observables.ConnectableObservable;
import rx.subjects.PublishSubject;

public class SpeakQueueVM {

    private final PublishSubject<List<IMediaModel>> activeUsers = PublishSubject.create();

    public void requestActiveUsers() {
        activeUsers.onNext(new ArrayList<IMediaModel>());
    }

    public ConnectableObservable<List<IMediaModel>> getObservableOfActiveUsers() {
        return activeUsers.publish();
    }

    public Observable<IMediaModel> getObservableOfMediaNew() {
        return Observable.never();
    }

    public Observable<IMediaModel> getObservableOfMediaChange() {
        return Observable.never();
    }
}
