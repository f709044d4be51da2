/*
 * Holds two flags that record whether package data and welcome info have been fetched, both set
 * through the constructor.
 */
package com.zalvarix.comes.zenvetia.course.item;

public class FetchPackageItem {
    boolean isPackageFetched = false;
    boolean isWelcomeInfoFetched = false;

    public FetchPackageItem(boolean isPackageFetched, boolean isWelcomeInfoFetched) {
        this.isPackageFetched = isPackageFetched;
        this.isWelcomeInfoFetched = isWelcomeInfoFetched;
    }
}
