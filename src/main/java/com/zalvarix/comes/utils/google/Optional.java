package com.zalvarix.comes.utils.google;

/**
 * A value that may be absent, with a fallback for the absent case.
 */
public final class Optional<T> {

    private final T reference;

    private Optional(T reference) {
        this.reference = reference;
    }

    public static <T> Optional<T> fromNullable(T nullableReference) {
        return new Optional<>(nullableReference);
    }


    public T or(T defaultValue) {
        return reference != null ? reference : defaultValue;
    }
}
