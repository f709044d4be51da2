// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): a room's audio and video player. Nothing
// is played: the calls are taken, and the link type is kept and reported.
package com.baijiahulian.livecore.wrapper;

import android.view.View;

import com.baijiahulian.livecore.context.LPConstants;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class LPPlayer {

    private final BehaviorSubject<LPConstants.LPLinkType> linkType = BehaviorSubject.create(LPConstants.LPLinkType.TCP);

    public void playAudio(String userId) {
    }

    public void playVideo(String userId) {
    }

    public void playAVClose(String userId) {
    }

    public void setVideoView(View view) {
    }

    public void setLinkType(LPConstants.LPLinkType type) {
        linkType.onNext(type);
    }

    public Observable<LPConstants.LPLinkType> getObservableOfLinkType() {
        return linkType;
    }
}
