/*
 * Keeps a process-wide set of contexts in a synchronized WeakHashMap, so registering a context
 * does not keep it alive once nothing else references it. Both register and unregister ignore
 * null.
 */
package com.melsanor.melsanor_live_sdk.utils;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The contexts of the sessions that are running, held weakly.
 */
public class ContextRegistry {
    private static final ContextRegistry INSTANCE = new ContextRegistry();

    private final Map<Context, Boolean> contexts = Collections.synchronizedMap(new WeakHashMap<Context, Boolean>());

    public static ContextRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Context context) {
        if (context != null) {
            contexts.put(context, Boolean.TRUE);
        }
    }

    public void unregister(Context context) {
        if (context != null) {
            contexts.remove(context);
        }
    }
}
