/*
 * Transformer that reduces each emitted collection to its first element and each map to its first
 * value, passing other values through by cast.
 */
package com.zalvarix.comes.utils.rx;

import com.zalvarix.comes.utils.CollectionUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.Map;

import org.reactivestreams.Publisher;

public class ToReturnFirstItem<T, R> implements FlowableTransformer<T, R> {
    @Override
    public Publisher<R> apply(Flowable<T> upstream) {
        return upstream.map(new Function<T, R>() {
            @Override
            public R apply(T t) throws Exception {
                if (t instanceof Collection) {
                    Collection tList = (Collection) t;
                    // An empty collection fails with the CODE_NO_DATA error, which OnNullReturn
                    // can replace with a default.
                    if (CollectionUtils.isEmpty(tList)) {
                        throw RxException.createNullException();
                    }

                    // First element by iterator order; for a list, index 0.
                    return (R) tList.iterator().next();

                }

                if (t instanceof Map) {
                    Map map = (Map) t;
                    if (CollectionUtils.isEmpty(map)) {
                        throw RxException.createNullException();
                    }
                    // First value in the map's iteration order, which for a HashMap is
                    // unspecified.
                    Object value = map.values().iterator().next();
                    return (R) value;

                }

                return (R) t;
            }
        });
    }

}
