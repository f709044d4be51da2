/*
 * Transformer that replaces a no-data error from upstream with a fixed value, after which the
 * stream completes.
 */
package com.zalvarix.comes.utils.rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class OnNullReturn<T> implements FlowableTransformer<T, T> {
    private final T t;

    public OnNullReturn(T t) {
        this.t = t;
    }

    @Override
    public Publisher<T> apply(final Flowable<T> upstream) {
        final OnNullReturn<T> self = this;
        return upstream.onErrorReturn(new Function<Throwable, T>() {
            @Override
            public T apply(Throwable throwable) throws Exception {
                if (throwable instanceof RxException && ((RxException) throwable).getCode() == RxException.CODE_NO_DATA) {
                    return self.t;
                }
                // Any other error is rethrown as an RxException, with its stack trace printed by
                // create, so downstream sees the mapped code and message.
                throw RxException.create(throwable);
            }
        });

    }
}
