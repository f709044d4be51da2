/*
 * Emptiness checks that treat null the same as an empty collection, map or array, so callers need
 * no separate null test.
 */
package com.zenvetia.core.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Collection checks shared by the modules.
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
