package com.zalvarix.comes.utils.rx;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * RX的事件总线
 */
public class RxBus {
    /**
     * toSerialized lets post be called from several threads. PublishSubject delivers only to
     * current subscribers and replays nothing; sticky events cover that gap.
     */
    private final Subject<RxEvent> mBus = PublishSubject.<RxEvent>create().toSerialized();

    // 粘性事件集合
    private final Map<Class<? extends RxEvent>, RxEvent> mStickyEventMap = new ConcurrentHashMap<>();

    /**
     * Double-checked locking. This depends on mDefaultInstance being volatile.
     */
    public static RxBus getDefault() {
        if (mDefaultInstance == null) {
            synchronized (RxBus.class) {
                if (mDefaultInstance == null) {
                    mDefaultInstance = new RxBus();
                }
            }
        }
        return mDefaultInstance;
    }

    public <T extends RxEvent> void post(T o) {
        mBus.onNext(o);
    }

    public <T> Observable<T> toObservable(Class<T> tClass) {
        return mBus.ofType(tClass);
    }

    public boolean hasObservers() {
        return mBus.hasObservers();
    }

    /**
     * Only drops the singleton. Existing subscribers and sticky events stay on the old instance,
     * and the next getDefault builds a fresh bus.
     */
    public void reset() {
        mDefaultInstance = null;
    }

    //****************************粘性事件begin*************************//


    /**
     * 发布粘性事件
     * 维护一个这种类型的全局变量
     * 然后发送
     * 这种事件只会有一条，再次发送覆盖之前的
     */

    public <T extends RxEvent> void postSticky(T event) {
        // Keyed by the exact runtime class, so a lookup by a superclass does not find it. One
        // event is kept per class, and a newer one replaces the older.
        synchronized (mStickyEventMap) {
            mStickyEventMap.put(event.getClass(), event);
        }
        post(event);
    }

    /**
     * Gets a Flowable that will emit all objects posted to {@link RxBus} that are of the specified type.
     * In addition, sticky objects will be emitted immediately with their latest state.
     *
     * @param eventType the type of objects to Flowable.
     * @param <T>       the objects
     * @return a Flowable that will emit all objects posted to {@link RxBus} that are of the specified type.
     */
    public <T extends RxEvent> Flowable<T> toObservableSticky(Class<T> eventType) {
        // The sticky event is read when this method is called, not when the Flowable is
        // subscribed. Every subscriber receives that same captured event, merged with live posts.
        // BUFFER is unbounded.
        synchronized (mStickyEventMap) {
            Flowable<T> observable = mBus.ofType(eventType).toFlowable(BackpressureStrategy.BUFFER);
            final Object event = mStickyEventMap.get(eventType);

            if (event != null) {
                return observable.mergeWith(Flowable.create(new FlowableOnSubscribe<T>() {
                    @Override
                    public void subscribe(FlowableEmitter<T> e) throws Exception {
                        e.onNext(eventType.cast(event));
                    }
                }, BackpressureStrategy.BUFFER));
            } else {
                return observable;
            }
        }
    }

    /**
     * 获取最新的指定粘性事件
     * 这里始终只会维护一个对应类型的粘性事件
     */
    public <T> T getStickyEvent(Class<T> eventType) {
        // Returns null when no sticky event of that class is stored.
        synchronized (mStickyEventMap) {
            return eventType.cast(mStickyEventMap.get(eventType));
        }
    }

    /**
     * Remove a sticky event and get it.
     *
     * @param eventType the event type
     * @param <T>       the event type
     * @return the removed the specified type. You can use this method to retrieve the latest sticky event.
     */
    public <T> T removeStickyEvent(Class<T> eventType) {
        synchronized (mStickyEventMap) {
            return eventType.cast(mStickyEventMap.remove(eventType));
        }
    }

    /**
     * Remove all sticky events
     */
    public void removeAllStickyEvents() {
        synchronized (mStickyEventMap) {
            mStickyEventMap.clear();
        }
    }
    //****************************粘性事件end*************************//

    private static volatile RxBus mDefaultInstance;

    public static abstract class RxEvent {
    }
}
