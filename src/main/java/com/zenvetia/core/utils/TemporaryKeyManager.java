/*
 * Keeps one in-memory flag in a lazily created singleton; it starts false and is not persisted, so
 * it resets when the process ends.
 */
package com.zenvetia.core.utils;

public class TemporaryKeyManager {
    /**
     * 是否显示版主
     */
    private boolean isShowDutyTeacher;

    private TemporaryKeyManager() {}

    public static TemporaryKeyManager getInstance() {
        return TemporaryKeyHolder.INSTANCE;
    }

    public boolean isShowDutyTeacher() {
        return isShowDutyTeacher;
    }

    public void setShowDutyTeacher(boolean showDutyTeacher) {
        isShowDutyTeacher = showDutyTeacher;
    }

    /**
     * The JVM initializes this holder only on the first getInstance call, which makes creation
     * lazy and thread-safe without explicit locking.
     */
    private static class TemporaryKeyHolder {
        private static TemporaryKeyManager INSTANCE = new TemporaryKeyManager();
    }
}
