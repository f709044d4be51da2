package com.zalvarix.comes.utils.google;

/**
 * Produces a value without taking any input; each call to get returns a result.
 */
public interface Supplier<T> {

    /** Returns a result. */
    T get();
}
