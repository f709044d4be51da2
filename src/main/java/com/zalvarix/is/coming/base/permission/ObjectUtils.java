/*
 * Null-or-empty check for strings, maps, lists and object arrays; any other non-null object counts
 * as non-empty.
 */
package com.zalvarix.is.coming.base.permission;

import java.util.List;
import java.util.Map;

public class ObjectUtils {
    /**
     * 判断对象是否为Empty(null或元素为0)<br>
     * 实用于对如下对象做判断:String List及其子类 Map及其子类 数组
     *
     * @param pObj 待检查对象
     * @return boolean 返回的布尔值
     */
    public static boolean isEmpty(Object pObj) {
        if (pObj == null)
            return true;
        if (pObj instanceof String) {
            // Whitespace-only text counts as empty, so "  " returns true.
            if (((String) pObj).trim().length() == 0) {
                return true;
            }
        } else if (pObj instanceof Map) {
            if (((Map) pObj).isEmpty()) {
                return true;
            }
        } else if (pObj instanceof List) {
            if (((List) pObj).isEmpty()) {
                return true;
            }
        } else if (pObj instanceof Object[]) {
            // Primitive arrays such as int[] are not Object[], so they return false even with
            // length 0.
            if (((Object[]) pObj).length == 0) {
                return true;
            }
        }
        return false;
    }
}
