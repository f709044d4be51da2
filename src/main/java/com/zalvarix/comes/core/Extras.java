package com.zalvarix.comes.core;

import android.os.Bundle;

/**
 * The values a screen was opened with: an activity's intent extras or a fragment's arguments.
 */
public class Extras {

    private final Bundle bundle;

    public Extras(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Object get(String key) {
        return bundle.get(key);
    }

    public boolean containsKey(String key) {
        return bundle.containsKey(key);
    }
}
