/*
 * Completes each list emitted by a source Flowable with items for the keys it lacks. A fluent
 * chain fills one shared Data holder: the constructor sets the source and the expected keys,
 * leftRemote sets the fetch function, getKeyByData sets how an item yields its key, and
 * saveFlowable builds the result. When an emitted list is short of the expected keys, the missing
 * keys are fetched, passed through the save function and appended to that same list.
 */
package com.zalvarix.comes.utils.rx;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class LeftFlowable<T, K> {
    /**
     * Passed by reference to every stage, so saveFlowable sees the fields set by earlier calls;
     * calling it before leftRemote and getKeyByData leaves those fields null.
     */
    static class Data<T, K> {
        Flowable<List<T>> sourceFlowable;
        LeftFlowable<T, K> leftFlowable;
        Collection<K> allKeys;
        Function<T, K> getKeyFunc;
        Function<Collection<K>, Flowable<List<T>>> leftRemote;
    }

    public LeftFlowable(Flowable<List<T>> sourceFlowable, Collection<K> allKeys) {
        mData.sourceFlowable = sourceFlowable;
        mData.allKeys = allKeys;
    }

    private Data<T, K> mData = new Data<>();

    public FuncLeftRemote<T, K> leftRemote(Function<Collection<K>, Flowable<List<T>>> leftRemote) {

        mData.leftRemote = leftRemote;
        mData.leftFlowable = this;
        return new FuncLeftRemote<>(mData);

    }

    public static class FuncLeftRemote<T, K> {
        private final Data<T, K> data;

        public FuncLeftRemote(Data<T, K> data) {
            this.data = data;
        }

        public FuncGetKey<T, K> getKeyByData(Function<T, K> getKey) {
            data.getKeyFunc = getKey;
            return new FuncGetKey<>(data);
        }

    }

    public static class FuncGetKey<T, K> {
        private final Data<T, K> data;

        public FuncGetKey(Data<T, K> data) {
            this.data = data;
        }

        public Flowable<List<T>> saveFlowable(Function<List<T>, Flowable<List<T>>> saveFunction) {
            final FuncGetKey<T, K> self = this;
            return data.sourceFlowable.flatMap(new Function<List<T>, Flowable<List<T>>>() {
                @Override
                public Flowable<List<T>> apply(List<T> tList) throws Exception {
                    Collection<K> allKeys = self.data.allKeys;
                    // Only counts are compared: with three expected keys and three items the list
                    // passes through untouched, whatever keys the items carry.
                    if (allKeys.size() == tList.size()) {
                        return Flowable.just(tList);

                    }
                    Set<K> remoteKeySet = new HashSet<>();
                    for (T t : tList) {
                        K key = self.data.getKeyFunc.apply(t);
                        remoteKeySet.add(key);
                    }

                    // Keys absent from the items, in allKeys order; e.g. keys [a, b, c] with items
                    // keyed a give [b, c].
                    Collection<K> localKeys = new LinkedList<>();
                    for (K key : allKeys) {
                        if (remoteKeySet.contains(key)) continue;
                        localKeys.add(key);
                    }

                    return self.data.leftRemote.apply(localKeys)
                            .flatMap(saveFunction)
                            .map(new Function<List<T>, List<T>>() {
                                @Override
                                public List<T> apply(List<T> localTList) {
                                    // Appends to the upstream list in place, so that list must be
                                    // mutable.
                                    tList.addAll(localTList);
                                    return tList;
                                }
                            });

                }
            });
        }
    }


}
