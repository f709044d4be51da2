/*
 * Holds a single mutable flag, hasPackage, set at construction and read or replaced through its
 * accessors.
 */
package com.zenvetia.core.service;

public class FindTeacherShowEvent {
    boolean hasPackage;

    public FindTeacherShowEvent(boolean hasPackage) {
        this.hasPackage = hasPackage;
    }

    public boolean isHasPackage() {
        return hasPackage;
    }

    public void setHasPackage(boolean hasPackage) {
        this.hasPackage = hasPackage;
    }
}
