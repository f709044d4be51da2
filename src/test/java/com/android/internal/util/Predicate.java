package com.android.internal.util;

/**
 * The hidden platform interface that Fresco 1.3's image pipeline implements; android-all for SDK 35
 * no longer has it, so the tests' class path carries it.
 */
public interface Predicate<T> {

    boolean apply(T t);
}
