/*
 * Helpers for building Flowables: a creator that turns thrown exceptions into RxException errors,
 * and a list mapper that drops null results.
 */
package com.zalvarix.comes.utils.rx;

import com.zalvarix.comes.utils.LogUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;

public class RxUtils {

    /**
     * 使用try-catch封装数据请求，以免RxJava的subscribe抛出的错误中断订阅
     */
    public static <T> Flowable<T> create(FlowableOnSubscribe<T> onSubscribe) {
        return Flowable.create(emitter -> {
            try {
                onSubscribe.subscribe(emitter);
            } catch (Exception e) {
                // After cancellation no error is emitted; the exception is only logged.
                if (emitter.isCancelled()) {
                    LogUtils.e(e.getMessage());
                }else{
                    emitter.onError(RxException.create(e));
                }
            }

        }, BackpressureStrategy.BUFFER);
    }


    /**
     * Emits the given value at once when it is non-null; otherwise subscribes the remote Flowable
     * on the io scheduler.
     */
    private <T> Flowable<T> ifNullFlowable(T contact, Flowable<T> remoteFlowable) {
        if (contact != null) {
            return Flowable.just(contact);
        }
        return remoteFlowable.subscribeOn(Schedulers.io());
    }

    public interface OnDataSubscribe<T> {
        T subscribe() throws Exception;
    }

    public static abstract class MapTo<T, R> implements Function<List<T>, List<R>> {

        /**
         * A null input gives an empty list, and null results from action are skipped; e.g. [a, b]
         * with action(b) null gives [action(a)].
         */
        @Override
        public List<R> apply(List<T> tList) {
            List<R> items = new LinkedList<>();
            if (tList == null) return items;

            for (T t : tList) {
                R r = action(t);
                if (r == null) continue;
                items.add(r);
            }

            return items;
        }

        public abstract R action(T t);
    }
}
