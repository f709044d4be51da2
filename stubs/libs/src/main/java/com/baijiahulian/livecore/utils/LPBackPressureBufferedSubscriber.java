// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): a subscriber that asks for one value at a time
// from a buffered stream, hands it to call() and prints errors.
package com.baijiahulian.livecore.utils;

import rx.Subscriber;

public abstract class LPBackPressureBufferedSubscriber<T> extends Subscriber<T> {

    public abstract void call(T t);

    @Override
    public void onStart() {
        request(1);
    }

    @Override
    public void onNext(T t) {
        call(t);
        request(1);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onCompleted() {
    }
}
