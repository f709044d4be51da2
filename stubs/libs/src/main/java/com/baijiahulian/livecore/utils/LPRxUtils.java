// Stand-in for the BaijiaYun live SDK (com.baijiahulian.livecore): RxJava helpers.
package com.baijiahulian.livecore.utils;

import rx.Subscription;

public final class LPRxUtils {

    private LPRxUtils() {
    }

    public static void unSubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
