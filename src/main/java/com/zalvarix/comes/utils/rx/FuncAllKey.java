/*
 * Yields, from a call with no arguments, a collection of keys of type K.
 */
package com.zalvarix.comes.utils.rx;

import java.util.Collection;

public interface FuncAllKey<T, K> {
    Collection<K> apply();
}
