/*
 * Attaches child records to each parent in the lists emitted by a source Flowable. The chain
 * getKeyByParent, getKeyBySon, map2Parent and qurrySon fills one shared Data holder in that order,
 * and qurrySon then builds the result. For each parent list, the distinct parent keys go to the
 * query function, the returned children are indexed by their key, and every parent is passed to
 * the merge callback with its child or null before the same list is re-emitted.
 */
package com.zalvarix.comes.utils.rx;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 父表与子表数据组合
 */
public class MapSonModel<T1, T2, K> {

    /**
     * Shared by reference across stages; qurrySon reads all three functions, so each earlier stage
     * must have been called first.
     */
    static class Data<T1, T2, K> {
        Flowable<List<T1>> sourceFlowable;
        Function<T1, K> keyByParentFunc;
        Function<T2, K> keyBySonFunc;
        FunctionMerge<T1, T2> map2ParentFunc;
    }

    private Data<T1, T2, K> data = new Data<>();

    public interface FunctionMerge<T1, T2> {
        void merge(T1 t1, T2 t2);
    }

    public MapSonModel(Flowable<List<T1>> sourceFlowable) {
        data.sourceFlowable = sourceFlowable;
    }

    public KeyBySon<T1, T2, K> getKeyByParent(Function<T1, K> keyByParentFunc) {
        data.keyByParentFunc = keyByParentFunc;
        return new KeyBySon<>(data);
    }

    public static class KeyBySon<T1, T2, K> {
        private final Data<T1, T2, K> data;

        public KeyBySon(Data<T1, T2, K> data) {
            this.data = data;
        }

        public MapSon2Parent<T1, T2, K> getKeyBySon(Function<T2, K> keyBySonFunc) {
            data.keyBySonFunc = keyBySonFunc;
            return new MapSon2Parent<>(data);
        }
    }

    public static class MapSon2Parent<T1, T2, K> {

        private final Data<T1, T2, K> data;

        public MapSon2Parent(Data<T1, T2, K> data) {
            this.data = data;
        }

        public QuerySon<T1, T2, K> map2Parent(FunctionMerge<T1, T2> map2ParentFunc) {
            data.map2ParentFunc = map2ParentFunc;
            return new QuerySon<>(data);
        }
    }

    public static class QuerySon<T1, T2, K> {

        private final Data<T1, T2, K> data;

        public QuerySon(Data<T1, T2, K> data) {
            this.data = data;
        }

        public Flowable<List<T1>> qurrySon(Function<Collection<K>, Flowable<List<T2>>> qurrySonFunc) {
            final QuerySon<T1, T2, K> self = this;
            return data.sourceFlowable.flatMap(new io.reactivex.functions.Function<List<T1>, Flowable<List<T1>>>() {
                @Override
                public Flowable<List<T1>> apply(final List<T1> tList) throws Exception {

                    // A set, so parents sharing a key cause that key to be queried once.
                    Set<K> keyList = new HashSet();
                    for (T1 t : tList) {
                        K key = self.data.keyByParentFunc.apply(t);
                        keyList.add(key);
                    }
                    return qurrySonFunc.apply(keyList)
                            .map(new io.reactivex.functions.Function<List<T2>, List<T1>>() {
                                @Override
                                public List<T1> apply(List<T2> t2List) throws Exception {
                                    // Indexed by child key; if two children share a key, the later
                                    // one in t2List replaces the earlier, so each parent receives
                                    // at most one child.
                                    Map<K, T2> t2Map = new HashMap<>();
                                    for (T2 t2 : t2List) {
                                        t2Map.put(self.data.keyBySonFunc.apply(t2), t2);
                                    }

                                    for (T1 t1 : tList) {
                                        final K t1Key = self.data.keyByParentFunc.apply(t1);
                                        // Parents without a matching child are still merged, with
                                        // null as the child; e.g. keys {1, 2} and children only
                                        // for 1 give merge(p2, null).
                                        self.data.map2ParentFunc.merge(t1, t2Map.get(t1Key));
                                    }

                                    return tList;
                                }
                            });
                }
            });
        }

    }

}
