/*
 * Produces object ids through a replaceable provider. The default provider, created lazily on the
 * first call, returns the current time in milliseconds as a string, so calls within one
 * millisecond return the same id. resetIdProvider makes the next call create the default again.
 */
package com.zalrerex.whiteboard.util;

/**
 * 对象id产生类
 * ClassicName: IdGenerator 
 * */
public final class IdGenerator {

    private static IdProvider providerImpl;

    public static String currentId() {
        if (providerImpl == null) {
            providerImpl = new TimestampIdProvider();
        }
        // Each call asks the provider for a new value, despite the method name.
        return providerImpl.nextId();
    }

    public static void setIdProvider(IdProvider provider) {
        providerImpl = provider;
    }

    public static void resetIdProvider() {
        providerImpl = null;
    }

    static final class TimestampIdProvider implements IdProvider {
        @Override
        public String nextId() {
            return String.valueOf(System.currentTimeMillis());
        }
    }

    public interface IdProvider {
        String nextId();
    }
}
