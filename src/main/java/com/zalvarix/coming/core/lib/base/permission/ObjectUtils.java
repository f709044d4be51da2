/*
 * Treats null, blank or whitespace-only strings, and empty maps, lists or object arrays as empty.
 * Anything else, such as an empty Set or an int array, counts as non-empty.
 */
package com.zalvarix.coming.core.lib.base.permission;

import java.util.List;
import java.util.Map;

public class ObjectUtils {
    public static boolean isEmpty(Object s) {
        if (s == null) {
            return true;
        }
        if ((s instanceof String) && (s.toString().trim().length() == 0)) {
            return true;
        }
        if (s instanceof Map) {
            return ((Map) s).isEmpty();
        }
        if (s instanceof List) {
            return ((List) s).isEmpty();
        }
        if (s instanceof Object[]) {
            return (((Object[]) s).length == 0);
        }
        return false;
    }
}
