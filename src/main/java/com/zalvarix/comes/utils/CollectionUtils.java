/*
 * Null-tolerant helpers for collections and arrays: emptiness checks, string prefixing, list
 * conversion, binary search over sorted lists or arrays with a comparison the caller supplies, and
 * projection of a collection into a list or map through small callback interfaces.
 */
package com.zalvarix.comes.utils;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CollectionUtils {
    public static boolean isEmpty(Collection collection){
        return collection == null || collection.isEmpty();
    }
    public static boolean isEmpty(Map map){
        return map == null || map.isEmpty();
    }
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length < 1;
    }


    /**
     * 构建一个包含前缀的数组
     */
    public static final String[] buildArray(String prefix, String[] array) {
        // A null or empty prefix returns the same array object, not a copy; otherwise prefix "a"
        // with {"x","y"} gives {"a_x","a_y"}.
        if(TextUtils.isEmpty(prefix))
            return array;
        String[] newArray = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            newArray[i] = String.format("%s_%s", prefix, array[i]);
        }
        return newArray;
    }
    @SafeVarargs
    public static <T> T[] buildArray(T ...array) {
        return array;
    }

    /**
     * 数组转List
     * @param array 参数
     */
    public static <T> List<T> toList(T ...array) {
        // Returns a LinkedList, so the result can grow or shrink, unlike Arrays.asList.
        List<T> list = new LinkedList<>();
        Collections.addAll(list, array);
        return list;
    }






    /**
     * 二分法查找,只能从小达大
     * @param source 原数据
     * @param item 查找关键词
     * @return 返回-1查找失败, 否则返回下标
     */
    public static <T> int binarySearch(List<T> source, Object item, BinaryComparator<? super T> comparator) {
        // source must be sorted ascending by the comparator, which returns below zero when the
        // element is smaller than item. For {1,3,5,7} and 5: mid 1 holds 3, so left becomes 2; mid
        // 2 holds 5 and 2 is returned. With duplicates any matching index may come back, and an
        // empty list returns -1 at once.
        int left = 0;
        int right = source.size() - 1;
        while (left <= right) {
            int mid = (left + right) / 2;
            if (comparator.compare(source.get(mid), item) == 0) {
                return mid;
            }
            if (comparator.compare(source.get(mid), item) < 0) {
                left = mid + 1;
            } else {
                right = mid - 1;
            }
        }
        return -1;
    }

    /**
     * The same search over an array, under the same ordering rule.
     */
    public static <T> int binarySearch(T[] source, Object item, BinaryComparator<? super T> comparator) {
        int left = 0;
        int right = source.length - 1;
        while (left <= right) {
            int mid = (left + right) / 2;
            if (comparator.compare(source[mid], item) == 0) {
                return mid;
            }
            if (comparator.compare(source[mid], item) < 0) {
                left = mid + 1;
            } else {
                right = mid - 1;
            }
        }
        return -1;
    }

    public static <K, T> List<K> map(Collection<T> collection, Function<K, T> function) {
        List<K> items = new LinkedList<>();
        // A null collection gives an empty list, never null.
        if (collection == null)
            return items;
        for (T t : collection) {
            items.add(function.getKey(t));
        }
        return items;
    }

    public static <K,T> Map<K,T> toMap(Collection<T> collection, Function<K, T> function) {
        Map<K,T> items = new HashMap<>();
        if (collection == null)
            return items;
        for (T t : collection) {
            // Keys come from the callback; when two elements share a key, the later one replaces
            // the earlier.
            items.put(function.getKey(t),t);
        }
        return items;
    }

    public static <K,T,R> Map<K,R> toMap(Collection<T> collection, Function<K, T> functionKey, BiFunction<T, R> functionValue) {
        Map<K,R> items = new HashMap<>();
        if (collection == null)
            return items;
        for (T t : collection) {
            items.put(functionKey.getKey(t), functionValue.getValue(t));
        }
        return items;
    }

    public interface Function<K, T> {
        K getKey(T item);
    }

    public interface BiFunction<T, R> {
        R getValue(T item);
    }

    /**
     * item is typed Object, so an element can be compared with a search key of another type.
     */
    public interface BinaryComparator<T> {
        int compare(T source, Object item);
    }
}
