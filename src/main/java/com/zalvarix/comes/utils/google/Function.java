package com.zalvarix.comes.utils.google;

import androidx.annotation.Nullable;

/**
 * A function from {@code F} to {@code T}.
 */
public interface Function<F, T> {

    /**
     * Returns the result of applying this function to {@code input}.
     */
    @Nullable
    T apply(@Nullable F input);

    /**
     * Indicates whether another object is equal to this function.
     */
    @Override
    boolean equals(@Nullable Object object);
}
